/*
 * Shows coin spending records (CoinTable) in a RecyclerView. Each row shows the coin amount with a
 * unit suffix, the book title, the item title and the time. Every bind stores the position in the
 * holder, and a click on the row root passes that position to onRecyclerViewListener when one is
 * set.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.CoinTable;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.quyudu.app.R;

import java.util.List;

public class ConsumeAdapter extends RecyclerView.Adapter{
    //得到一个TAG
    private static final String TAG = RVCateNoticeAdapter.class.getSimpleName();

    /**
     * The list is kept by reference and must be non-null, because getItemCount calls size() on it
     * directly.
     */
    public ConsumeAdapter(List<CoinTable> mNewBooks, Context mContext) {
        this.mNewBooks = mNewBooks;
        this.mContext = mContext;
    }

    private List<CoinTable> mNewBooks;
    private Context mContext;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // A single item type is inflated with the parent's context and no parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_novel_consume_list_, null);
        RecyclerView.ViewHolder holder = new PersonViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PersonViewHolder holder = (PersonViewHolder) viewHolder;
        // The position is refreshed on each bind, so a recycled holder reports its current row
        // when clicked.
        holder.position = i;

        // For example, coin "12" renders as 12 followed by the unit suffix.
        holder.tvCoinNum.setText(mNewBooks.get(i).coin+"趣豆");
        holder.tvBookTitle.setText(mNewBooks.get(i).book_title);
        holder.tvBookItemTitle.setText(mNewBooks.get(i).item_title);
        holder.tvTime.setText(mNewBooks.get(i).add_time);

    }

    @Override
    public int getItemCount() {
        // Throws if the list is null.
        return mNewBooks.size();
    }

    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public PersonViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.ll_root_new);
            tvCoinNum = view.findViewById(R.id.tv_coin_num);
            tvBookTitle = view.findViewById(R.id.tv_novel_title);
            tvBookItemTitle = view.findViewById(R.id.tv_item_name);
            tvTime = view.findViewById(R.id.tv_order_time);
            // The holder itself listens for clicks on the row root.
            rootView.setOnClickListener(this);
        }

        //通过控件的Id获取对于的控件，如果没有加上findViewById找不到控件，会报空指针
        public View rootView;
        TextView tvCoinNum,tvBookTitle,tvBookItemTitle,tvTime;
        public int position;

        @Override
        public void onClick(View v) {
            // While no listener is set, clicks are ignored.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    /**
     * Receives row clicks with the bound position; it may be null.
     */
    private OnRecyclerViewListener onRecyclerViewListener;

    /**
     * Callback with the adapter position stored at bind time.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
