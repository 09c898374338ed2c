/*
 * Backs a fans list with one row per AttentionModel, using the same row layout and holder fields
 * as the attention list. getCount returns zero when the list is null, and getItemId echoes the
 * position. getView inflates a row only when the list offers nothing to recycle; otherwise it
 * reuses the holder stored in the tag.
 */
package com.lanlevel.app.adapter.home.user.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.app.bean.AttentionModel;
import com.quyudu.app.R;

import java.util.ArrayList;

public class FansListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored as given. getItem reads it without a null check, so positions must be under getCount.
     */
    private ArrayList<AttentionModel> trendModels;

    public FansListAdapter(Context context, ArrayList<AttentionModel> models) {
        this.mContext = context;
        this.trendModels = models;
    }

    @Override
    public int getCount() {
        if (null != trendModels) {
            return trendModels.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return trendModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_homepage_attention, null);
            viewHolder.ivUserHead = (ImageView) convertView.findViewById(R.id.iv_user_head);
            viewHolder.tvAttentionState = (TextView) convertView.findViewById(R.id.tv_add_attention);
            viewHolder.tvAuthorName = (TextView) convertView.findViewById(R.id.tv_author_name);
            // Attaching the holder here is what lets the recycled branch below recover the cached
            // views without calling findViewById again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivUserHead;
        TextView tvAuthorName;
        TextView tvAttentionState;
    }
}
