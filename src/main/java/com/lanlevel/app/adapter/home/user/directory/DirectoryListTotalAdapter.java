/*
 * Shows the full chapter list for Book_itemTable records, each row with its title and, once a
 * start chapter is set, a label marking it as at or past that start, or before it. Rows come from
 * item_detail_novel_directory_total, are inflated only when no view is offered for reuse, and keep
 * their child views in a ViewHolder held in the view's tag. The labels are literal strings here
 * rather than string resources.
 */
package com.lanlevel.app.adapter.home.user.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanenor.api.table.Book_itemTable;
import com.quyudu.app.R;

import java.util.ArrayList;

public class DirectoryListTotalAdapter extends BaseAdapter {

    private ArrayList<Book_itemTable> directoryModelArrayList;
    /**
     * "0" stands for no start chapter, and no label is written; a real start chapter of 0
     * therefore looks the same as none.
     */
    private String itemStart = "0";

    private Context mContext;

    public DirectoryListTotalAdapter(ArrayList<Book_itemTable> directoryModelArrayList,
                                     Context mContext) {
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = mContext;
    }

    /**
     * Only stores the value; rows pick it up on their next bind.
     */
    public void setItemStart(String itemStart) {
        this.itemStart = itemStart;
    }


    @Override
    public int getCount() {
        if (directoryModelArrayList != null) {
            return directoryModelArrayList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return directoryModelArrayList.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_novel_directory_total, null);
            viewHolder.tvChapterNums = convertView.findViewById(R.id.tv_book_chapter_nums);
            viewHolder.tvChapterContent = convertView.findViewById(R.id.tv_book_chapter_title);
            viewHolder.tvChapterPrice = convertView.findViewById(R.id.tv_book_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvChapterContent.setText(directoryModelArrayList.get(position).title);
        // Example: after setItemStart("10"), chapters "10" and "12" get "付费" and chapter "9" gets
        // "免费". Both values go through Integer.parseInt, so non-numeric text throws
        // NumberFormatException.
        if (!itemStart.equals("0")) {
            if (Integer.parseInt(itemStart) <= Integer.parseInt(directoryModelArrayList.get(position).chapter)) {
                viewHolder.tvChapterPrice.setText("付费");
            } else {
                viewHolder.tvChapterPrice.setText("免费");
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvChapterNums;
        TextView tvChapterContent;
        TextView tvChapterPrice;
    }
}
