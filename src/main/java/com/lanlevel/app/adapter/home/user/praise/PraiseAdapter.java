/*
 * Renders a list of PraiseModel entries, one item_layout_novel_detail_praise row each, writing the
 * username, identity and count text into every row it binds. Rows are recycled through a
 * ViewHolder on the row's tag. getCount returns zero for a null list, and item ids are positions.
 */
package com.lanlevel.app.adapter.home.user.praise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.app.bean.PraiseModel;
import com.quyudu.app.R;

import java.util.ArrayList;

public class PraiseAdapter extends BaseAdapter {

    /**
     * Kept by reference, so changes the owner makes to this list are read on the next getView.
     */
    private ArrayList<PraiseModel> commentModels;
    private Context mContext;

    public PraiseAdapter(ArrayList<PraiseModel> models, Context context) {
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
        // Views are looked up only when a fresh row is inflated. Recycled rows skip straight to
        // binding.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_detail_praise, null);
            viewHolder.ivPraise = (ImageView) convertView.findViewById(R.id.iv_praise);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_praise_username);
            viewHolder.tvUserIdentify = (TextView) convertView.findViewById(R.id.tv_user_identify);
            viewHolder.tvPraiseNums = (TextView) convertView.findViewById(R.id.tv_praise_nums);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three texts are written on every call, including for recycled rows, so no value from
        // a previous position stays visible.
        viewHolder.tvUserName.setText(commentModels.get(position).username);
        viewHolder.tvUserIdentify.setText(commentModels.get(position).userIdentify);
        viewHolder.tvPraiseNums.setText(commentModels.get(position).praiseNums);
        return convertView;
    }

    class ViewHolder {
        ImageView ivPraise;
        TextView tvUserName;
        TextView tvUserIdentify;
        TextView tvPraiseNums;
    }
}
