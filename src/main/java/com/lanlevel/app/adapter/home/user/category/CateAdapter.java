/*
 * Shows a list of books as rows, each with a cover, title, abstract, author and formatted word
 * count, for an Android AdapterView such as a ListView. The caller hands in the list of BookTable
 * rows; getCount reads its size and getView fills one row per position, reusing rows the view
 * passes back. The list is held by reference, so after the caller changes it the hosting view
 * needs notifyDataSetChanged to redraw.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanenor.api.table.BookTable;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.tframework.utils.Utils;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分类 Adapter
 */

public class CateAdapter extends BaseAdapter {
    private BookTypeTagAdapter bookTypeTagAdapter;
    private Context mContext;
    private List<BookTable> mNewBooks = new ArrayList<>();

    public CateAdapter(Context context, List<BookTable> list) {
        this.mContext = context;
        // The list must be non-null, since getCount calls size on it directly; it replaces the
        // empty list the field started with.
        this.mNewBooks = list;
    }

    public int getCount() {
        return this.mNewBooks.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its child views looked up only when no recycled row is given; the
        // holder stored as the tag spares later calls the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_layout_novel_cate_notice, null, false);
            holder.ivBookPic = (ImageView) convertView.findViewById(R.id.iv_book_pic);
            holder.tvBookName = (TextView) convertView.findViewById(R.id.tv_book_title);
            holder.tvBookDesc = (TextView) convertView.findViewById(R.id.tv_book_desc);
            holder.tvBookAuthor = (TextView) convertView.findViewById(R.id.tv_book_author);
            holder.tvBookWords  = (TextView) convertView.findViewById(R.id.tv_book_words);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bind sets or clears each shown field, so a recycled row never keeps the cover or
        // text of the book it showed before.
        if (!TextUtils.isEmpty(this.mNewBooks.get(position).img)) {
            ImageUtil.loadImage(holder.ivBookPic, this.mNewBooks.get(position).img);
        } else {
            holder.ivBookPic.setImageDrawable(null);
        }
        holder.tvBookAuthor.setText(this.mNewBooks.get(position).author);
        holder.tvBookName.setText(this.mNewBooks.get(position).title);
        holder.tvBookDesc.setText(this.mNewBooks.get(position).abst);
        // A null or empty word count clears the text. "0" clears it. Any other value must
        // parse as an int before Utils.getWords formats it.
        if (!TextUtils.isEmpty(this.mNewBooks.get(position).words)) {
            if ("0".equals(this.mNewBooks.get(position).words)){
                holder.tvBookWords.setText("");
            }else {
                holder.tvBookWords.setText(Utils.getWords(Integer.parseInt(this.mNewBooks.get(position).words)));
            }

        } else {
            holder.tvBookWords.setText("");
        }

        return convertView;
    }

    /**
     * Holds one row's child views, filled once when the row is inflated and read back later
     * through the row's tag.
     */
    public static class ViewHolder {
        ImageView ivBookPic;
        TextView tvBookName;
        TextView tvBookAuthor;
        TextView tvBookDesc;
        TextView tvBookWords;
    }
}
