/*
 * Shows a growing list of text tags, one inflated item_cate_tag row per element. Items come in
 * only through onlyAddAll, which appends and notifies the view; getView writes an item into the
 * row's text view only when it is a String.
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

public class CateHotAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mDataList;
    private List<Integer> selectedPositionList;

    public CateHotAdapter(Context context) {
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
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call and the recycled view is ignored, so no holder is
        // needed.
        View view2 = LayoutInflater.from(this.mContext).inflate(R.layout.item_cate_tag, null);
        TextView tvName = (TextView) view2.findViewById(R.id.item_text);
        T item = this.mDataList.get(position);
        if (item instanceof String) {
            tvName.setText((String)item);
        }
        return view2;
    }

    public void onlyAddAll(List<T> list) {
        // Appends without clearing: adding [A, B] and then [C] gives a count of 3.
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }
}
