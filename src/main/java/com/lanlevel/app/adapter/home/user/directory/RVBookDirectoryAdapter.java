/*
 * RecyclerView adapter for the chapter directory of a book. Each bind colours the title and label
 * by two inputs, whether the row's chapter equals currentChapter and whether the "isNight"
 * preference is on, then sets the title and, if a start chapter is set, a text_fee or text_free
 * label. setCurrentChapter stores the chapter and rebinds every row so the highlight moves. Taps
 * on a row's ll_root_view go to OnRecyclerViewListener with the position that row was last bound
 * to.
 */
package com.lanlevel.app.adapter.home.user.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.quyudu.app.R;

import java.util.ArrayList;

public class RVBookDirectoryAdapter extends RecyclerView.Adapter {

    private static final String TAG = RVBookDirectoryAdapter.class.getSimpleName();
    private ArrayList<Book_itemTable> directoryModelArrayList;
    /**
     * "0" means no start chapter is known; no label text is then set.
     */
    private String itemStart = "0";

    private Context mContext;
    private BookTypeTagAdapter bookTypeTagAdapter;
    /**
     * -1 means no row is highlighted; every row gets the plain colours.
     */
    private int currentChapter = -1;

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public RVBookDirectoryAdapter(ArrayList<Book_itemTable> directoryModelArrayList,
                                  Context mContext) {
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = mContext;
    }

    public void setItemStart(String itemStart) {
        this.itemStart = itemStart;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail_novel_directory_total, null);
        PersonViewHolder personViewHolder = new PersonViewHolder(view);
        return personViewHolder;
    }

    /**
     * notifyDataSetChanged rebinds all rows, which is what moves the highlight; without it only
     * rows bound later would show the new current chapter.
     */
    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        PersonViewHolder pvh = (PersonViewHolder) holder;
        // Stored on the holder so its click handler can report which row was tapped.
        pvh.position = position;
        if (currentChapter != -1) {
            // The int is turned into text and compared with chapter as a string, so only an exact
            // text match counts: currentChapter 7 matches "7" but not "07".
            if (("" + currentChapter).equals(directoryModelArrayList.get(position).chapter)) {
                // The preference is read on each bind, so a change of night mode shows on rows as
                // they are next bound. On the highlighted row the title is bg_Main in both modes;
                // only the label colour differs.
                if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
                    pvh.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                    pvh.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.text_color));
                } else {
                    pvh.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                    pvh.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));
                }
            } else {
                // Both colours are set on every bind, in every branch, so a reused holder never
                // keeps the highlight colours of the row it showed before.
                if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
                    pvh.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));
                    pvh.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.text_color));
                } else {
                    pvh.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    pvh.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));
                }
            }
        } else {
            // With no current chapter, rows use the same plain colours as any other row:
            // bg_Main_split title and text_color label at night, and the reverse by day.
            if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
                pvh.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));
                pvh.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.text_color));
            } else {
                pvh.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.text_color));
                pvh.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));
            }
        }

        pvh.tvChapterContent.setText(directoryModelArrayList.get(position).title);

        // Example: with itemStart "30", chapter "30" gets text_fee and chapter "29" gets
        // text_free. Integer.parseInt throws NumberFormatException on non-numeric text.
        if (!itemStart.equals("0")) {
            if (Integer.parseInt(itemStart) <= Integer.parseInt(directoryModelArrayList.get(position).chapter)) {
                pvh.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_fee));
            } else {
                pvh.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_free));
            }
        }
    }

    @Override
    public int getItemCount() {
        return directoryModelArrayList.size();
    }

    /**
     * Looks up its views once and attaches its click listener to ll_root_view once, when it is
     * created; later binds only update position, colours and text.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        TextView tvChapterNums;
        TextView tvChapterContent;
        TextView tvChapterPrice;
        /**
         * Overwritten on every bind, so a reused holder reports the row it shows now.
         */
        public int position;

        public PersonViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.ll_root_view);
            tvChapterNums = itemView.findViewById(R.id.tv_book_chapter_nums);
            tvChapterContent = itemView.findViewById(R.id.tv_book_chapter_title);
            tvChapterPrice = itemView.findViewById(R.id.tv_book_price);
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The outer listener field is read at click time, so a listener set after binding
            // still receives taps; with none set, taps do nothing.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }

    }

    /**
     * Receives the adapter position of a tapped chapter row, to be looked up in the caller's own
     * list.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

}
