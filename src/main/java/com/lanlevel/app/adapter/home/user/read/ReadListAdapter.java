/*
 * Supplies ListView-style rows for a list of BookTable records, each showing a cover image, title,
 * author and last-read time. getView reuses a recycled row when one is passed in. It finds a row's
 * child views once, keeps them in a ViewHolder stored as the row's tag, and then fills them from
 * the record at that position. getCount returns zero for a null list, but getItem and getView
 * index the list directly.
 */
package com.lanlevel.app.adapter.home.user.read;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.common.ImageUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

public class ReadListAdapter extends BaseAdapter {
    /**
     * Held by reference; changes the caller makes appear after notifyDataSetChanged is called.
     */
    private ArrayList<BookTable> directoryModelArrayList;

    private Context mContext;


    public ReadListAdapter(ArrayList<BookTable> directoryModelArrayList, Context mContext) {
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        if (directoryModelArrayList != null) {
            return directoryModelArrayList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return directoryModelArrayList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A null view means there is no recycled row to reuse. The holder tag is set only in this
        // branch, so any view passed in is read as one this adapter created.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_read_list_, null);
            viewHolder.ivBookPic = (ImageView) view.findViewById(R.id.iv_book_pic);
            viewHolder.tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
            viewHolder.tvBookAuthor = (TextView) view.findViewById(R.id.tv_book_author);
            viewHolder.tvReadTime = (TextView) view.findViewById(R.id.tv_read_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null or empty img skips the image load and clears the row's image.
        if (!TextUtils.isEmpty(directoryModelArrayList.get(position).img)) {
            ImageUtil.loadImage(viewHolder.ivBookPic, (directoryModelArrayList.get(position).img));
        } else {
            // Without this, a recycled row would keep the cover of the record it showed before.
            viewHolder.ivBookPic.setImageDrawable(null);
        }
        // All three texts are set on every call, so a reused row never shows stale values.
        viewHolder.tvBookName.setText(directoryModelArrayList.get(position).title);
        viewHolder.tvBookAuthor.setText(directoryModelArrayList.get(position).author);
        viewHolder.tvReadTime.setText(directoryModelArrayList.get(position).last_time);
        return view;
    }

    class ViewHolder {
        ImageView ivBookPic;
        TextView tvBookName, tvBookAuthor, tvReadTime;
    }
}
