/*
 * Binds a list of BookTable records to RecyclerView rows that show a cover image, title, author
 * and last-read time. The caller passes the list to the constructor and keeps owning it.
 * getItemCount reads its size on every call, so edits to the list show only after the caller
 * notifies the adapter. Each holder records the position it was last bound to. A tap on the row
 * root reports that position to the optional listener set through setOnRecyclerViewListener.
 */
package com.lanlevel.app.adapter.home.user.read;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.quyudu.app.R;

import java.util.List;

public class NewReadListAdapter extends RecyclerView.Adapter {

    private static final String TAG = RVCateNoticeAdapter.class.getSimpleName();

    /**
     * Kept by reference, not copied, so the adapter always reads the caller's current contents; a
     * null list makes getItemCount throw.
     */
    private List<BookTable> mNewBooks;

    private Context mContext;

    /**
     * May stay null; taps are then ignored.
     */
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(
            OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public NewReadListAdapter(List<BookTable> mNewBooks, Context mContext) {
        this.mNewBooks = mNewBooks;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_layout_novel_read_list_, null);
        PersonViewHolder vh = new PersonViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PersonViewHolder personHolder = (PersonViewHolder) holder;
        // The click handler reports this field, so it is refreshed on every bind; otherwise a
        // recycled holder would report the row it showed before.
        personHolder.position = position;
        // A null or empty img skips the image load, and the ImageView is cleared.
        if (!TextUtils.isEmpty(mNewBooks.get(position).img)) {
            ImageUtil.loadImage(personHolder.ivBookPic, mNewBooks.get(position).img);
        } else {
            personHolder.ivBookPic.setImageDrawable(null);
        }
        // Author, title and last_time are set on every bind, so a recycled holder never keeps text
        // from its previous record.
        personHolder.tvBookAuthor.setText(mNewBooks.get(position).author);
        personHolder.tvBookName.setText(mNewBooks.get(position).title);
        personHolder.tvReadTime.setText(mNewBooks.get(position).last_time);
    }

    @Override
    public int getItemCount() {
        return mNewBooks.size();
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    /**
     * Serves as its own click listener for its lifetime, which is why it keeps the bound position
     * instead of capturing it per bind.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public View rootView;
        ImageView ivBookPic;
        TextView tvBookName, tvBookAuthor, tvReadTime;

        public PersonViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.ll_root_new);
            ivBookPic = (ImageView) view.findViewById(R.id.iv_book_pic);
            tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
            tvBookAuthor = (TextView) view.findViewById(R.id.tv_book_author);
            tvReadTime = (TextView) view.findViewById(R.id.tv_read_time);
            // Only taps inside the ll_root_new view reach onClick, not the whole inflated item.
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set after rows were bound still receives
            // clicks.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }
}
