/*
 * Shows one image per Text_arrayData item, loading each item's img into the row's only ImageView.
 * getView reuses rows the view passes back, finding the ImageView once and keeping it in a
 * ViewHolder set as the row's tag.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanenor.api.data.Text_arrayData;
import com.lanlevel.app.common.ImageUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

/**
 * 描述：分类 Adapter
 */

public class CateHeadAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Text_arrayData> mRecommendBooks;

    class ViewHolder {
        ImageView ivCate;

        ViewHolder() {
        }
    }

    public CateHeadAdapter(Context context, ArrayList<Text_arrayData> list) {
        this.mContext = context;
        this.mRecommendBooks = list;
    }

    public int getCount() {
        // A null list counts as empty, so the view asks for no rows before a list is supplied.
        if (this.mRecommendBooks != null) {
            return this.mRecommendBooks.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        // Returns the Text_arrayData element itself, which needs a non-null list and a position in
        // range.
        return this.mRecommendBooks.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_layout_novel_cate_head, null);
            holder.ivCate = (ImageView) convertView.findViewById(R.id.iv_rank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty or null img clears the image so a reused row does not show the previous item's
        // picture.
        if (!TextUtils.isEmpty(this.mRecommendBooks.get(position).img)) {
            ImageUtil.loadImage(holder.ivCate, this.mRecommendBooks.get(position).img);
        } else {
            holder.ivCate.setImageDrawable(null);
        }
        return convertView;
    }
}
