/*
 * Shows a list of tag labels, each item drawn in one of two color styles and on a white or
 * transparent background, chosen by the sex and isUpdateBg strings. Items live in an internal list
 * filled through onlyAddAll or clearAndAddAll, each of which notifies the view. getView builds a
 * new row on every call and ignores convertView, so each row always reflects the current style
 * settings.
 */
package com.lanlevel.app.adapter.home.user.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

public class BookTypeTagAdapter<T> extends BaseAdapter {
    private final List<T> mDataList;
    private final Context mContext;
    private String sex = "1";
    private String isUpdateBg = "0";
    private List<Integer> selectedPositionList;

    public BookTypeTagAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<T>();
    }

    /**
     * Only "1" makes the row background transparent; any other value gives white. No notify is
     * sent here, so rows already on screen keep their old background until they are next built.
     */
    public void setIsUpdateBg(String bool) {
        this.isUpdateBg = bool;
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
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_tag, null);
        TextView textView = (TextView) convertView.findViewById(R.id.item_text);
        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll_root);
        // Any sex value other than "1" takes the girl tag drawable and color; "1" takes the
        // default tag style.
        if (!sex.equals("1")) {
            textView.setBackgroundResource(R.drawable.bg_book_type_tag_girl);
            textView.setTextColor(mContext.getResources().getColor(R.color.tag_girl_book));
        } else {
            textView.setBackgroundResource(R.drawable.bg_book_type_tag_);
            textView.setTextColor(mContext.getResources().getColor(R.color.evaluate_color_selector));
        }
        if (isUpdateBg.equals("1")) {
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        final T item = mDataList.get(position);
        // Only String items set the text; any other item type leaves the layout's default text in
        // place.
        if (item instanceof String) {
            textView.setText((String) item);
        }
        return convertView;
    }

    /**
     * Appends to the existing items and refreshes the view; a null list makes ArrayList.addAll
     * throw.
     */
    public void onlyAddAll(List<T> elem) {
        mDataList.addAll(elem);
        notifyDataSetChanged();
    }

    /**
     * Clearing first and then delegating means the view is notified once, already showing the new
     * items.
     */
    public void clearAndAddAll(List<T> elem) {
        mDataList.clear();
        onlyAddAll(elem);
    }
}
