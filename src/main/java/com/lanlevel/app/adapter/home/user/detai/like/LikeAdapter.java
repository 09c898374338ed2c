/*
 * Turns a list of BookTable records into rows that show a cover image and a title. A row is
 * inflated only when no view is offered for reuse, and its two views are cached in a ViewHolder
 * kept as the view's tag. Each bind then fills the cover and title from the record at that
 * position.
 */
package com.lanlevel.app.adapter.home.user.detai.like;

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

public class LikeAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<BookTable> mRecommendBooks;

    /**
     * The list is kept as given; a null list yields a count of zero rather than an error.
     */
    public LikeAdapter(Context context, ArrayList<BookTable> recommendBooks) {
        this.mContext = context;
        this.mRecommendBooks = recommendBooks;
    }

    @Override
    public int getCount() {
        if (mRecommendBooks != null) return mRecommendBooks.size();
        else return 0;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_choose_recommend, null);
            viewHolder.ivBookPic = convertView.findViewById(R.id.iv_book_pic);
            viewHolder.tvBookName = convertView.findViewById(R.id.tv_bookname);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With no img the cover is cleared, so a reused row drops the previous book's picture;
        // otherwise ImageUtil loads the image into it.
        if (!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
            ImageUtil.loadImage(viewHolder.ivBookPic, mRecommendBooks.get(position).img);
        } else {
            viewHolder.ivBookPic.setImageDrawable(null);
        }

        viewHolder.tvBookName.setText(mRecommendBooks.get(position).title);


        return convertView;
    }

    class ViewHolder {
        ImageView ivBookPic;
        TextView tvBookName;
    }
}
