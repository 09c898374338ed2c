/*
 * Supplies rows for a list of PraiseTable entries, inflating item_layout_novel_gift only when no
 * row can be recycled. It caches each row's image and two text views in a ViewHolder on the row's
 * tag. getCount returns zero for a null list, and getItemId returns the position.
 */
package com.lanlevel.app.adapter.home.user.praise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.app.bean.PraiseTable;
import com.quyudu.app.R;

import java.util.ArrayList;

public class GiftAdapter extends BaseAdapter {

    /**
     * Held as passed. getItem indexes it with no null check, so it expects a non-null list and a
     * position below getCount.
     */
    private ArrayList<PraiseTable> commentModels;
    private Context mContext;

    public GiftAdapter(ArrayList<PraiseTable> models, Context context) {
        this.commentModels = models;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (commentModels != null) {
            return commentModels.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return commentModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On reuse the holder comes from the tag set below. The returned row is the same object
        // the list passed in.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_gift, null);
            viewHolder.ivPraise = (ImageView) convertView.findViewById(R.id.iv_praise);
            viewHolder.tvGiftName = (TextView) convertView.findViewById(R.id.tv_gift_name);
            viewHolder.tvGiftNums = (TextView) convertView.findViewById(R.id.tv_gift_nums);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivPraise;
        TextView tvGiftName;
        TextView tvGiftNums;
    }
}
