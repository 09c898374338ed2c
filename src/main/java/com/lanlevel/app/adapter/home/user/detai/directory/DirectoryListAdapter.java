/*
 * Lists chapter rows from Book_itemTable records, showing each title and, once a start chapter is
 * known, a text_fee or text_free label. getView inflates a row only when it has no view to reuse
 * and keeps the child views in a ViewHolder held in the view's tag. setItemStart only changes the
 * field, so labels appear for rows bound after it is called or after the list is refreshed.
 */
package com.lanlevel.app.adapter.home.user.detai.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanenor.api.table.Book_itemTable;
import com.quyudu.app.R;

import java.util.ArrayList;

public class DirectoryListAdapter extends BaseAdapter{

	private ArrayList<Book_itemTable> directoryModelArrayList;
	/**
	 * Chapter number, as text, from which chapters get the text_fee label; the empty default means
	 * no label is written at all.
	 */
	private String itemStart = "";

	private Context mContext;
	
	public DirectoryListAdapter(ArrayList<Book_itemTable> directoryModelArrayList, Context mContext) {
		this.directoryModelArrayList = directoryModelArrayList;
		this.mContext = mContext;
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

	public void setItemStart(String itemStart) {
		this.itemStart = itemStart;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_novel_directory, null);
			viewHolder.tvChapterNums = convertView.findViewById(R.id.tv_book_chapter_nums);
			viewHolder.tvChapterContent = convertView.findViewById(R.id.tv_book_chapter_title);
			viewHolder.tvChapterPrice = convertView.findViewById(R.id.tv_book_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvChapterContent.setText(directoryModelArrayList.get(position).title);
		// Both values go through Integer.parseInt, so a non-numeric itemStart or chapter throws
		// NumberFormatException. Example: with itemStart "20", chapters "20" and "25" get text_fee
		// and chapter "3" gets text_free.
		if (!itemStart.equals("")) {
            if (Integer.parseInt(itemStart) <= Integer.parseInt(directoryModelArrayList.get(position).chapter)) {
                viewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_fee));
            } else {
				viewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_free));
			}
        }
        return convertView;
    }
	class ViewHolder{
		TextView tvChapterNums;
		TextView tvChapterContent;
		TextView tvChapterPrice;
	}
}
