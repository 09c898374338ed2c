/*
 * Holds search-tag items in the adapter's own list and renders each one as a single TextView row
 * from item_search_tag. onlyAddAll appends items, and clearAndAddAll replaces the whole list; both
 * notify the attached view. A new row is inflated on every getView call, and only String items get
 * text.
 */
package com.lanlevel.app.adapter.home.user.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchAdapter<T> extends BaseAdapter {

    private final Context mContext;

    private final List<T> mDataList;
    private List<Integer> selectedPositionList;

    public HistorySearchAdapter(Context mContext) {
        this.mContext = mContext;
        // Owned by the adapter and changed only through the add methods, so getCount and getItem
        // always match what was last notified.
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_search_tag, null);

        TextView textView = (TextView) view.findViewById(R.id.item_text);

        T data = mDataList.get(position);

        // Items of any other type leave the layout's default text.
        if (data instanceof String) {
            String tag = (String) data;
            textView.setText(tag);
        }


        return view;
    }

    public void onlyAddAll(List<T> taglist) {

        // Appends in order and keeps duplicates; a null list makes addAll throw before any notify.
        mDataList.addAll(taglist);
        notifyDataSetChanged();
    }


    public void clearAndAddAll(List<T> datalist) {
        // Clearing first and then reusing onlyAddAll means a single notify covers both the removal
        // and the addition.
        mDataList.clear();
        onlyAddAll(datalist);
    }
}
