/*
 * Shows recharge records (CoinTable) in a RecyclerView. Each row shows the paid money, the coins
 * received, the gift coins and the time. The layout reuses view ids whose names refer to other
 * fields: tv_coin_num shows money, tv_novel_title shows coins and tv_item_name shows gift coins.
 * Clicks on the row root pass the bound position to onRecyclerViewListener when one is set.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.CoinTable;
import com.quyudu.app.R;

import java.util.List;

public class ReChargeAdapter extends RecyclerView.Adapter{

    /**
     * The list is kept by reference and must be non-null, because getItemCount calls size() on it.
     */
    public ReChargeAdapter(List<CoinTable> mNewBooks, Context mContext) {
        this.mNewBooks = mNewBooks;
        this.mContext = mContext;
    }

    private List<CoinTable> mNewBooks;
    private Context mContext;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // A single item type is inflated with the parent's context and no parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_novel_charge_list_, null);
        RecyclerView.ViewHolder holder = new PersonViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PersonViewHolder holder = (PersonViewHolder) viewHolder;
        // The position is stored on every bind so onClick reports the holder's current row.
        holder.position = i;

        // The money string is shown as is, with no currency prefix.
        holder.tvChargeMoney.setText(mNewBooks.get(i).money);
        // Coins and gift coins get the unit suffix; for example, gift "5" renders as 5 plus the
        // suffix.
        holder.tvQudou.setText(mNewBooks.get(i).coin+"趣豆");
        holder.tvGiftQudou.setText(mNewBooks.get(i).gift+"趣豆");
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
            // tv_coin_num shows the charged money here, not a coin count.
            tvChargeMoney = view.findViewById(R.id.tv_coin_num);
            tvQudou = view.findViewById(R.id.tv_novel_title);
            tvGiftQudou = view.findViewById(R.id.tv_item_name);
            tvTime = view.findViewById(R.id.tv_order_time);
            // The holder itself handles clicks on the row root.
            rootView.setOnClickListener(this);
        }

        //通过控件的Id获取对于的控件，如果没有加上findViewById找不到控件，会报空指针
        public View rootView;
        TextView tvChargeMoney,tvQudou,tvGiftQudou,tvTime;
        public int position;

        @Override
        public void onClick(View v) {
            // Clicks do nothing while no listener is set.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    /**
     * Click callback for rows; it may be null.
     */
    private ReChargeAdapter.OnRecyclerViewListener onRecyclerViewListener;

    /**
     * Callback with the adapter position stored at bind time.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
