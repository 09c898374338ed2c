/*
 * Lists items of any type as text tags, each shown through String.valueOf in an item_cate_tag row.
 * The items sit in a private list that starts empty and changes only through onlyAddAll and
 * clearAndAddAll, and both call notifyDataSetChanged so the attached view redraws.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each chosen filter as a text tag.
 */
public class CateAllAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mDataList;

    public CateAllAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
    }

    public int getCount() {
        return this.mDataList.size();
    }

    public Object getItem(int position) {
        return this.mDataList.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, not item identities, so they shift when the list is replaced.
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // Each call inflates a new row, so no text from an earlier item can carry over.
        View view2 = LayoutInflater.from(this.mContext).inflate(R.layout.item_cate_tag, null);
        TextView tvName = (TextView) view2.findViewById(R.id.item_text);
        // String.valueOf uses the item's toString and shows the text null for a null item.
        tvName.setText(String.valueOf(this.mDataList.get(position)));
        return view2;
    }

    /**
     * Appends to the current items without clearing them, then refreshes the list.
     */
    public void onlyAddAll(List<T> list) {
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the items, then refreshes the list.
     */
    public void clearAndAddAll(List<T> list) {
        this.mDataList.clear();
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }
}
