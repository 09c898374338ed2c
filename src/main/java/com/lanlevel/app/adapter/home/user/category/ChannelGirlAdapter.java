/*
 * Shows book categories as rows with a cover image, name and remark, one per Book_cateTable item.
 * getView reuses rows the view passes back, finding the three child views once per inflated row
 * and keeping them in a ViewHolder stored as the row's tag.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanenor.api.table.Book_cateTable;
import com.lanlevel.app.common.ImageUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

/**
 * 描述：分类 Adapter
 */

public class ChannelGirlAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Book_cateTable> mRecommendBooks;

    class ViewHolder {
        ImageView ivBookPic;
        TextView tvBookDesc;
        TextView tvBookName;

        ViewHolder() {
        }
    }

    public ChannelGirlAdapter(Context context, ArrayList<Book_cateTable> list) {
        this.mContext = context;
        this.mRecommendBooks = list;
    }

    public int getCount() {
        // A null list counts as empty, so the view requests no rows until a list is supplied.
        if (this.mRecommendBooks != null) {
            return this.mRecommendBooks.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return this.mRecommendBooks.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched with findViewById; a reused row gets its holder
        // back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_novel_catagory_channel, null);
            holder.ivBookPic = (ImageView) convertView.findViewById(R.id.iv_book_pic);
            holder.tvBookName = (TextView) convertView.findViewById(R.id.tv_book_name);
            holder.tvBookDesc = (TextView) convertView.findViewById(R.id.tv_book_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Clearing the cover on a null or empty img, and setting name and remark every time, keeps
        // a reused row from showing the previous category's data.
        if (!TextUtils.isEmpty(this.mRecommendBooks.get(position).img)) {
            ImageUtil.loadImage(holder.ivBookPic, this.mRecommendBooks.get(position).img);
        } else {
            holder.ivBookPic.setImageDrawable(null);
        }
        holder.tvBookName.setText(this.mRecommendBooks.get(position).name);
        holder.tvBookDesc.setText(this.mRecommendBooks.get(position).remark);
        return convertView;
    }
}
