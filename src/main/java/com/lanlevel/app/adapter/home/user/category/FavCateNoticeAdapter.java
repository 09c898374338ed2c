/*
 * Shows a RecyclerView list of books, each row with a cover, title and abstract, and passes taps
 * and long presses on a row to listeners the caller sets. onCreateViewHolder inflates a row and
 * builds a PersonViewHolder that finds its views and hooks its root layout's click and long-click;
 * onBindViewHolder fills the row and records its adapter position in the holder. The click
 * handlers report that recorded position, so a listener receives the position from the row's
 * latest bind. Listeners may be set or replaced at any time; while one is null, that gesture is
 * ignored.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.quyudu.app.R;

import java.util.List;

/**
 * 描述：我关注的书本更新 Adapter
 */

public class FavCateNoticeAdapter extends RecyclerView.Adapter {
    private static final String TAG = FavCateNoticeAdapter.class.getSimpleName();
    private BookTypeTagAdapter bookTypeTagAdapter;

    public interface OnRecyclerItemLongListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Set on every bind and read by both click handlers; it is the position of the last bind,
         * not a live lookup.
         */
        public int position;
        public View rootView;
        ImageView ivBookPic;
        TextView tvBookName;
        TextView tvBookDesc;
        TextView tvBookAuthor;
        TextView tvBookWords;
        FlowTagLayout flowTagLayout;

        public PersonViewHolder(View view) {
            super(view);
            this.rootView = view.findViewById(R.id.ll_root_new);
            this.ivBookPic = (ImageView) view.findViewById(R.id.iv_book_pic);
            this.tvBookName = (TextView) view.findViewById(R.id.tv_book_title);
            this.tvBookDesc = (TextView) view.findViewById(R.id.tv_book_desc);
            this.tvBookAuthor = (TextView) view.findViewById(R.id.tv_book_author);
            this.tvBookWords = (TextView) view.findViewById(R.id.tv_book_words);
            this.flowTagLayout = (FlowTagLayout) view.findViewById(R.id.fl_book_tag);
            // The handlers go on the ll_root_new view found inside the row, so gestures are caught
            // there rather than on the holder's itemView.
            this.rootView.setOnClickListener(this);
            this.rootView.setOnLongClickListener(this);
        }

        public void onClick(View v) {
            if (FavCateNoticeAdapter.this.onRecyclerViewListener != null) {
                FavCateNoticeAdapter.this.onRecyclerViewListener.onItemClick(this.position);
            }
        }

        public boolean onLongClick(View v) {
            if (FavCateNoticeAdapter.this.onRecyclerItemLongListener != null) {
                FavCateNoticeAdapter.this.onRecyclerItemLongListener.onItemLongClick(v, this.position);
            }
            // Returning true consumes the long press, so no ordinary click is sent after it,
            // whether or not a listener is set.
            return true;
        }
    }

    private List<BookTable> mNewBooks;
    private Context mContext;
    private OnRecyclerItemLongListener onRecyclerItemLongListener;
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void setOnRecyclerItemLongListener(OnRecyclerItemLongListener onRecyclerItemLongListener) {
        this.onRecyclerItemLongListener = onRecyclerItemLongListener;
    }

    public FavCateNoticeAdapter(List<BookTable> newBooks, Context mContext) {
        this.mNewBooks = newBooks;
        this.mContext = mContext;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is not read, so every row uses the same layout.
        return new PersonViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_novel_cate_notice, null));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PersonViewHolder personHolder = (PersonViewHolder) viewHolder;
        personHolder.position = position;

        // A null or empty img clears the cover so a recycled holder does not keep the previous
        // book's picture.
        if (!TextUtils.isEmpty(this.mNewBooks.get(position).img)) {
            ImageUtil.loadImage(personHolder.ivBookPic, this.mNewBooks.get(position).img);
        } else {
            personHolder.ivBookPic.setImageDrawable(null);
        }
        // The author view is hidden on each bind, so rows show only cover, title and abstract
        // text.
        personHolder.tvBookAuthor.setVisibility(View.GONE);
        personHolder.tvBookName.setText(this.mNewBooks.get(position).title);
        personHolder.tvBookDesc.setText(this.mNewBooks.get(position).abst);
    }

    public int getItemCount() {
        return this.mNewBooks.size();
    }
}
