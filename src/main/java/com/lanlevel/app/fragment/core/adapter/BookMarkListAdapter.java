/*
 * Feeds a ListView with BookMark rows from a list that is passed in at construction and kept by
 * reference. getView reuses the row view it is handed and inflates item_novel_book_mark_layout
 * only when none is given, then fills the three text fields from the bookmark at that position.
 */
package com.lanlevel.app.fragment.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevel.app.fragment.core.bean.support.BookMark;
import com.quyudu.app.R;

import java.util.ArrayList;

/**
 * The bookmarks of a book: chapter title, the page's first line and the time it was marked.
 */
public class BookMarkListAdapter extends BaseAdapter {

    public interface OnDeleteMarkListener {
    }

    private final ArrayList<BookMark> bookMarks;
    private final Context mContext;

    public BookMarkListAdapter(ArrayList<BookMark> bookMarks, Context context) {
        // Kept by reference: rows follow the caller's list once notifyDataSetChanged is called.
        this.bookMarks = bookMarks;
        this.mContext = context;
    }

    /** The listener has no method to call, so the adapter keeps none. */
    public void setOnDeleteMarkListener(OnDeleteMarkListener listener) {
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return bookMarks == null ? 0 : bookMarks.size();
    }

    @Override
    public Object getItem(int position) {
        return bookMarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent to get its layout params but not attached, since the
            // ListView adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_book_mark_layout, parent, false);
        }
        BookMark mark = bookMarks.get(position);
        ((TextView) convertView.findViewById(R.id.tv_chapter)).setText(mark.title);
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(mark.desc);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(mark.time);
        return convertView;
    }
}
