/*
 * Shows a list of books below a single navigation header in a RecyclerView. Adapter position 0 is
 * the header, and every later position shows the book at index position minus one in the list
 * passed in. onCreateViewHolder inflates one of two layouts, chosen by the type that
 * getItemViewType returns. onBindViewHolder either fills a book row with cover, author, title,
 * description, word count and tags, or tints two header labels according to isIndex. Book-row
 * clicks reach OnRecyclerViewListener with the list index, and header clicks reach
 * OnRecyclerViewItemListener with the tapped View. The list is kept by reference, so callers who
 * change it must notify the adapter.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 带导航头部的书籍列表
 */
public class RVCateBangAdapter extends RecyclerView.Adapter {
    private static final String TAG = RVCateBangAdapter.class.getSimpleName();

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder checks only for TYPE_HEADER,
     * so any other value builds a book row.
     */
    private static final int TYPE_HEADER = 1;  //说明是带有Header的
    private static final int TYPE_NORMAL = 2;


    private List<BookTable> mNewBooks;
    private OnRecyclerViewListener onRecyclerViewListener;
    private OnRecyclerViewItemListener onRecyclerViewItemListener;
    private Context mContext;
    /**
     * Each book-row bind replaces this with a newly created tag adapter, so it only refers to the
     * row bound last.
     */
    private BookTypeTagAdapter bookTypeTagAdapter;
    /**
     * Read only when the header is bound: the value "3" picks one color pair for tvEnd and tvRank,
     * and anything else picks the other. Since it is read at bind time, a change shows only after
     * the header is rebound, for example through notifyItemChanged(0).
     */
    public String isIndex = "3";

    public RVCateBangAdapter(List<BookTable> books, Context context) {
        this.mNewBooks = books;
        this.mContext = context;
    }


    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;

    }

    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
        this.onRecyclerViewItemListener = onRecyclerViewItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            // Inflate the layout according to the view type
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bookstore_nav, null);
            HeadViewHolder headViewHolder = new HeadViewHolder(view);
            return headViewHolder;
        } else {
            // Inflating with a null root means the layout_* attributes on the layout's root view
            // are not applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_novel_cate_notice, null);
            PersonViewHolder personViewHolder = new PersonViewHolder(view);
            return personViewHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //显示数据
        if (holder instanceof PersonViewHolder) {
            PersonViewHolder personViewHolder = ((PersonViewHolder) holder);
            // Stores the list index rather than the adapter position, so onClick can report it
            // directly; for example, adapter position 3 maps to mNewBooks.get(2).
            personViewHolder.position = position - 1;
            //设置内容
            //书籍封面
            if (!TextUtils.isEmpty(mNewBooks.get(position - 1).img)) {
                ImageUtil.loadImage(personViewHolder.ivBookPic, mNewBooks.get(position - 1).img);
            } else {
                // Clears the cover when the book has no image, so a recycled holder does not keep
                // the previous book's picture.
                personViewHolder.ivBookPic.setImageDrawable(null);
            }
            //作者
            personViewHolder.tvBookAuthor.setText(mNewBooks.get(position - 1).author);
            //书籍名称
            personViewHolder.tvBookName.setText(mNewBooks.get(position - 1).title);
            //描述
            personViewHolder.tvBookDesc.setText(mNewBooks.get(position - 1).abst);
            //字数
            if (!TextUtils.isEmpty(mNewBooks.get(position - 1).words)) {
                // A missing or "0" word count shows blank; any other value must be a decimal int
                // string, or Integer.parseInt throws NumberFormatException.
                if ("0".equals(mNewBooks.get(position - 1).words)) {
                    personViewHolder.tvBookWords.setText("");
                } else {
                    personViewHolder.tvBookWords.setText(Utils.getWords(Integer.parseInt(mNewBooks.get(position - 1).words)));
                }
            } else {
                personViewHolder.tvBookWords.setText("");
            }
            //标签
            if (!TextUtils.isEmpty(mNewBooks.get(position - 1).tags)) {
                // Each bind gives the FlowTagLayout a fresh BookTypeTagAdapter and clears its
                // options before loading, so a recycled row shows only this book's tags.
                if (!mNewBooks.get(position - 1).tags.equals("") && mNewBooks.get(position - 1).tags != null) {
                    if (!mNewBooks.get(position - 1).tags.contains(",")) {
                        bookTypeTagAdapter = new BookTypeTagAdapter<String>(mContext);
                        List<String> tags = new ArrayList<>();
                        tags.add(mNewBooks.get(position - 1).tags);
                        personViewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                        personViewHolder.flowTagLayout.clearAllOption();
                        bookTypeTagAdapter.clearAndAddAll(tags);
                    } else {
                        // Comma-separated tags become one tag each, so "a,b" gives ["a","b"];
                        // String.split drops trailing empty strings, so "a,b," gives the same two.
                        String[] tags = mNewBooks.get(position - 1).tags.split(",");
                        bookTypeTagAdapter = new BookTypeTagAdapter<String>(mContext);
                        personViewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                        personViewHolder.flowTagLayout.clearAllOption();
                        bookTypeTagAdapter.clearAndAddAll(Arrays.asList(tags));
                    }
                }
            } else {
                // A book without tags still gets an empty adapter, which removes tags left by the
                // book this holder showed before.
                bookTypeTagAdapter = new BookTypeTagAdapter<String>(mContext);
                personViewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                personViewHolder.flowTagLayout.clearAllOption();
                bookTypeTagAdapter.clearAndAddAll(new ArrayList<String>());
            }
        } else if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            if (isIndex.equals("3")) {
                headViewHolder.tvEnd.setTextColor(mContext.getResources().getColor(R.color.store_end));
                headViewHolder.tvRank.setTextColor(mContext.getResources().getColor(R.color.common_h1));
            } else {
                headViewHolder.tvEnd.setTextColor(mContext.getResources().getColor(R.color.common_h1));
                headViewHolder.tvRank.setTextColor(mContext.getResources().getColor(R.color.store_rank));
            }
        }
    }

    //返回数据的总个数
    @Override
    public int getItemCount() {
        // One extra slot for the header: 5 books give 6 items, with positions 1 to 5 mapping to
        // indices 0 to 4, and an empty list still shows the header.
        return mNewBooks.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return TYPE_HEADER;      //对应顶部的HeaderView
        }
        else {
            return TYPE_NORMAL;      //对应普通的ItemView
        }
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
         * List index written by onBindViewHolder; it keeps the value from the last bind until the
         * holder is rebound.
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

            // Clicks are taken on the ll_root_new view rather than on the holder's item view
            // itself.
            rootView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Clicks that happen before a listener is set are ignored.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvEnd;
        TextView tvRank;
        LinearLayout llIndex, llBoy, llGirl, llFinsh, llRank;

        public HeadViewHolder(View headView) {
            super(headView);
            tvRank = (TextView) headView.findViewById(R.id.nav_rank_txt);
            tvEnd = (TextView) headView.findViewById(R.id.nav_end_txt);
            llIndex = (LinearLayout) headView.findViewById(R.id.nav_index);
            llGirl = (LinearLayout) headView.findViewById(R.id.nav_girl);
            llBoy = (LinearLayout) headView.findViewById(R.id.nav_boy);
            llFinsh = (LinearLayout) headView.findViewById(R.id.nav_finish);
            llRank = (LinearLayout) headView.findViewById(R.id.nav_renqi);

            // All five nav sections share this holder's onClick, which forwards the tapped View so
            // the listener can tell them apart, for example by id.
            llIndex.setOnClickListener(this);
            llBoy.setOnClickListener(this);
            llGirl.setOnClickListener(this);
            llRank.setOnClickListener(this);
            llFinsh.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewItemListener != null) {
                onRecyclerViewItemListener.onItemIdClick(v);
            }
        }
    }

    /**
     * 对外开放的回调接口
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    /**
     * Receives the tapped header section View instead of a position.
     */
    public interface OnRecyclerViewItemListener {
        void onItemIdClick(View view);
    }
}
