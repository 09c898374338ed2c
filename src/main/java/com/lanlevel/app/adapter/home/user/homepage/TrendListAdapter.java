/*
 * Builds rows for a list of TrendModel entries from item_layout_novel_homepage_trend, caching nine
 * child views per row in a ViewHolder stored as the row's tag. The constructor's showLine flag is
 * fixed for the adapter's lifetime. On every getView it decides whether each row's bottom view is
 * shown. getCount treats a null list as empty, and item ids equal positions.
 */
package com.lanlevel.app.adapter.home.user.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.app.bean.TrendModel;
import com.quyudu.app.R;

import java.util.ArrayList;

public class TrendListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<TrendModel> trendModels;
    /**
     * True shows the view_bottom view on all rows. False removes it from layout with GONE. The
     * setting applies to every row alike.
     */
    private boolean isShowLine;

    public TrendListAdapter(Context context, ArrayList<TrendModel> models, boolean showLine) {
        this.mContext = context;
        this.trendModels = models;
        this.isShowLine = showLine;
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
        // Views are inflated and looked up only when the list has no row to recycle. Otherwise the
        // cached holder is read back from the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_homepage_trend, null);
            viewHolder.ivUserHead = (ImageView) convertView.findViewById(R.id.iv_user_head);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.tvCommentBook = (TextView) convertView.findViewById(R.id.tv_comment_book);
            viewHolder.tvTrendTime = (TextView) convertView.findViewById(R.id.tv_trend_time);
            viewHolder.tvTrendContent = (TextView) convertView.findViewById(R.id.tv_trend_content);
            viewHolder.ivBookImg = (ImageView) convertView.findViewById(R.id.iv_book_pic);
            viewHolder.tvBookTitle = (TextView) convertView.findViewById(R.id.tv_book_title);
            viewHolder.tvBookAuthor = (TextView) convertView.findViewById(R.id.tv_book_author);
            viewHolder.viewBottom = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set on each call, not just on inflation. This way a recycled row always
        // ends up matching the flag instead of relying on its earlier state.
        if (isShowLine) {
            viewHolder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewBottom.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivUserHead;
        TextView tvUserName;
        TextView tvCommentBook;
        TextView tvTrendTime;
        TextView tvTrendContent;
        ImageView ivBookImg;
        TextView tvBookTitle;
        TextView tvBookAuthor;
        View viewBottom;
    }
}
