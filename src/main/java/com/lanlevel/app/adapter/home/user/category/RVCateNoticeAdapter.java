/*
 * Shows a flat list of books in a RecyclerView, one row per entry of the list passed in, where the
 * adapter position equals the list index. onCreateViewHolder always inflates the same book-row
 * layout. onBindViewHolder fills cover, author, title, description, word count and tags from the
 * BookTable at that position. Row clicks reach OnRecyclerViewListener with the bound index. The
 * list is kept by reference, so changes to it need a notify call on the adapter.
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
import com.lanlevel.tframework.utils.Utils;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 书籍列表
 */
public class RVCateNoticeAdapter extends RecyclerView.Adapter {
    private static final String TAG = RVCateNoticeAdapter.class.getSimpleName();

    private List<BookTable> mNewBooks;
    private OnRecyclerViewListener onRecyclerViewListener;
    private OnRecyclerViewItemListener onRecyclerViewItemListener;
    private Context mContext;
    /**
     * Every bind replaces this with a new tag adapter, so it only refers to the row bound last.
     */
    private BookTypeTagAdapter bookTypeTagAdapter;

    public RVCateNoticeAdapter(List<BookTable> books, Context context) {
        this.mNewBooks = books;
        this.mContext = context;
    }


    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on the row layout's root view are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_novel_cate_notice, null);
        PersonViewHolder personViewHolder = new PersonViewHolder(view);
        return personViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //显示数据
        PersonViewHolder personViewHolder = ((PersonViewHolder) holder);
        // The adapter position and the list index are the same here, so onClick reports this value
        // unchanged.
        personViewHolder.position = position;

        //书籍封面
        if (!TextUtils.isEmpty(mNewBooks.get(position).img)) {
            ImageUtil.loadImage(personViewHolder.ivBookPic, mNewBooks.get(position).img);
        } else {
            // Clears a recycled holder's cover when this book has no image.
            personViewHolder.ivBookPic.setImageDrawable(null);
        }

        //作者
        personViewHolder.tvBookAuthor.setText(mNewBooks.get(position).author);
        //书籍名称
        personViewHolder.tvBookName.setText(mNewBooks.get(position).title);
        //描述
        personViewHolder.tvBookDesc.setText(mNewBooks.get(position).abst);
        //字数
        if (!TextUtils.isEmpty(mNewBooks.get(position).words)) {
            // The word count shows blank when it is missing or "0"; otherwise the string must
            // parse as an int, or Integer.parseInt throws NumberFormatException.
            if ("0".equals(mNewBooks.get(position).words)) {
                personViewHolder.tvBookWords.setText("");
            } else {
                personViewHolder.tvBookWords.setText(Utils.getWords(Integer.parseInt(mNewBooks.get(position).words)));
            }
        } else {
            personViewHolder.tvBookWords.setText("");
        }
        //标签
        if (!TextUtils.isEmpty(mNewBooks.get(position).tags)) {

            if (!mNewBooks.get(position).tags.equals("") && mNewBooks.get(position).tags != null) {
                // A value with no comma is one tag; a value with commas is split, so "x,y" gives
                // two tags, and a trailing comma adds no empty tag.
                if (!mNewBooks.get(position).tags.contains(",")) {
                    bookTypeTagAdapter = new BookTypeTagAdapter<String>(mContext);
                    List<String> tags = new ArrayList<>();
                    tags.add(mNewBooks.get(position).tags);
                    personViewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                    personViewHolder.flowTagLayout.clearAllOption();
                    bookTypeTagAdapter.clearAndAddAll(tags);
                } else {
                    String[] tags = mNewBooks.get(position).tags.split(",");
                    bookTypeTagAdapter = new BookTypeTagAdapter<String>(mContext);
                    personViewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                    personViewHolder.flowTagLayout.clearAllOption();
                    bookTypeTagAdapter.clearAndAddAll(Arrays.asList(tags));
                }
            }
        } else {
            // An empty list still goes through a fresh adapter, so tags from the row's previous
            // book are cleared.
            bookTypeTagAdapter = new BookTypeTagAdapter<String>(mContext);
            personViewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
            personViewHolder.flowTagLayout.clearAllOption();
            bookTypeTagAdapter.clearAndAddAll(new ArrayList<String>());
        }
    }

    //返回数据的总个数
    @Override
    public int getItemCount() {
        // There is no header slot, so the count equals the list size and an empty list shows no
        // rows.
        return mNewBooks.size();
    }


    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        ImageView ivBookPic;
        TextView tvBookName;
        TextView tvBookDesc;
        TextView tvBookAuthor;
        TextView tvBookWords;
        FlowTagLayout flowTagLayout;

        /**
         * Set on each bind and read by onClick.
         */
        public int position;

        public PersonViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.ll_root_new);
            ivBookPic = (ImageView) view.findViewById(R.id.iv_book_pic);
            tvBookName = (TextView) view.findViewById(R.id.tv_book_title);
            tvBookDesc = (TextView) view.findViewById(R.id.tv_book_desc);
            tvBookAuthor = (TextView) view.findViewById(R.id.tv_book_author);
            tvBookWords = (TextView) view.findViewById(R.id.tv_book_words);
            flowTagLayout = (FlowTagLayout) view.findViewById(R.id.fl_book_tag);

            rootView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // A click that happens before setOnRecyclerViewListener is called is dropped.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }


    /**
     * 对外开放的回调接口
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    public interface OnRecyclerViewItemListener {
    }
}
