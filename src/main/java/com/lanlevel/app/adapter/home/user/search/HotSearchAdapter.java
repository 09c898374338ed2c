/*
 * Renders hot-search tags kept in the adapter's own list, each as a TextView row inflated anew
 * from item_search_tag on every getView call. onlyAddAll is the only way to change the list, so it
 * only grows, and each call notifies the attached view. Only String items set text.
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

public class HotSearchAdapter<T> extends BaseAdapter {

    private final Context mContext;

    private final List<T> mDataList;
    private List<Integer> selectedPositionList;

    public HotSearchAdapter(Context mContext) {
        this.mContext = mContext;
        // Created empty here and filled only through onlyAddAll, so the adapter shows no rows
        // until that is called.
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

        // Items that are not Strings leave the TextView with the layout's default text.
        T data = mDataList.get(position);

        if (data instanceof String) {
            String tag = (String) data;
            textView.setText(tag);
        }


        return view;

    }

    public void onlyAddAll(List<T> taglist) {
        // Appends in order and keeps duplicates, so calling it twice with the same tags shows each
        // tag twice.
        mDataList.addAll(taglist);
        notifyDataSetChanged();
    }
}
