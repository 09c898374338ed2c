/*
 * Feeds an Android list with one row per AttentionModel, each inflated from
 * item_novel_homepage_attention. getCount reports zero for a null list, and item ids are simply
 * the positions. getView recycles rows through a ViewHolder kept in the row's tag, so views are
 * looked up only when a row is first inflated.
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

public class AttentionListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference as passed in. getItem indexes it directly, so callers must use a position
     * below getCount.
     */
    private ArrayList<AttentionModel> trendModels;

    public AttentionListAdapter(Context context, ArrayList<AttentionModel> models) {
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
        // No recycled row exists yet, so the layout is inflated and its views are cached once.
        // Reused rows take the else branch and cast the tag back.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_homepage_attention, null);
            viewHolder.ivUserHead = (ImageView) convertView.findViewById(R.id.iv_user_head);
            viewHolder.tvAttentionState = (TextView) convertView.findViewById(R.id.tv_add_attention);
            viewHolder.tvAuthorName = (TextView) convertView.findViewById(R.id.tv_author_name);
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
