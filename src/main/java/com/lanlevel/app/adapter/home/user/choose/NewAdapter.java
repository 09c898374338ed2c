/*
 * Lists books as title and cover rows, reading from the caller's list without copying it. A row is
 * inflated only when no recycled view is passed in; its title and image views are cached in a
 * ViewHolder kept as the tag, so each later call only rebinds those two views to the book at the
 * given position.
 */
package com.lanlevel.app.adapter.home.user.choose;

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

public class NewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<BookTable> mRecommendBooks;

    public NewAdapter(Context context, ArrayList<BookTable> recommendBooks) {
        mContext = context;
        mRecommendBooks = recommendBooks;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving no rows instead of a failure here.
        if (mRecommendBooks != null) {
            return mRecommendBooks.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mRecommendBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position, not anything from the book.
        return position;
    }

    class ViewHolder {
        TextView tvBookName;
        ImageView ivBookPic;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing no parent means the root layout params in the row layout are dropped.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_choose_recommend, null);
            viewHolder.ivBookPic = convertView.findViewById(R.id.iv_book_pic);
            viewHolder.tvBookName = convertView.findViewById(R.id.tv_bookname);
            // The holder goes into the tag so the else branch can recover the cached views on
            // recycled rows.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvBookName.setText(mRecommendBooks.get(position).title);
        // When there is no image the image is cleared, so a reused row cannot keep an earlier
        // book's cover.
        if (!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
            ImageUtil.loadImage(viewHolder.ivBookPic, mRecommendBooks.get(position).img);
        } else {
            viewHolder.ivBookPic.setImageDrawable(null);
        }
        return convertView;
    }
}
