/*
 * Binds a list of recommended books to rows that show a cover image and a title. Rows are reused
 * through a ViewHolder kept in each view's tag, and every bind sets the title and cover again from
 * the BookTable at that position.
 */
package com.lanlevel.app.adapter.home.user.bookshelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.common.ImageUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

public class BookRecAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<BookTable> mRecommendBooks;

    public BookRecAdapter(Context mContext, ArrayList<BookTable> mRecommendBooks) {
        this.mContext = mContext;
        // The list is kept by reference, so changes to it appear only after the adapter is told
        // its data changed.
        this.mRecommendBooks = mRecommendBooks;
    }

    @Override
    public int getCount() {
        // A null list shows no rows. getItem and getView have no such check, so they are only safe
        // for positions below this count.
        return mRecommendBooks != null ? mRecommendBooks.size()
                : 0;
    }

    @Override
    public Object getItem(int position) {
        return mRecommendBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        View view;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // The row is inflated with no parent, so the parent's layout parameters are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_poprec,
                    null);
            mViewHolder.ivBookPic = (ImageView) view
                    .findViewById(R.id.iv_book_pic);
            mViewHolder.tvBookName = (TextView) view
                    .findViewById(R.id.tv_bookname);
            view.setTag(mViewHolder);
        } else {
            view = convertView;
            mViewHolder = (ViewHolder) view.getTag();
        }
        // The title is set on every bind because a recycled row still holds the previous book's
        // text.
        mViewHolder.tvBookName.setText(mRecommendBooks.get(position).title);
        // A book with no cover URL loads nothing, so the recycled row's previous cover is
        // cleared.
        if (!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
            ImageUtil.loadImage(mViewHolder.ivBookPic, mRecommendBooks.get(position).img);
        } else {
            mViewHolder.ivBookPic.setImageDrawable(null);
        }

        return view;
    }

    class ViewHolder {
        ImageView ivBookPic;
        TextView tvBookName;
    }
}
