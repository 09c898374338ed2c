/*
 * Lists recommended books as title and cover rows, reading from the list passed in and kept by
 * reference. A row is inflated only when the list view supplies no recycled view; the title and
 * image views are then cached in a ViewHolder kept as the tag, so recycled rows are just rebound
 * to the book at the new position.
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

public class RecommendAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<BookTable> mRecommendBooks;

    public RecommendAdapter(Context context, ArrayList<BookTable> recommendBooks) {
        mContext = context;
        mRecommendBooks = recommendBooks;
    }

    @Override
    public int getCount() {
        // A null list means no rows rather than a failure.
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
        // The id is the position itself, so it does not identify a book across data changes.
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
            // Inflating with a null parent leaves the row layout's root layout params unapplied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_choose_recommend, null);
            viewHolder.ivBookPic = convertView.findViewById(R.id.iv_book_pic);
            viewHolder.tvBookName = convertView.findViewById(R.id.tv_bookname);

            // The tag carries the holder so the else branch can reuse the cached views on recycled
            // rows.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvBookName.setText(mRecommendBooks.get(position).title);
        // An empty image clears the view, stopping a recycled row from keeping the previous book's
        // cover.
        if (!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
            ImageUtil.loadImage(viewHolder.ivBookPic, mRecommendBooks.get(position).img);
        } else {
            viewHolder.ivBookPic.setImageDrawable(null);
        }
        return convertView;
    }
}
