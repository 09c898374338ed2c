/*
 * Binds the bookshelf list. It has a normal mode and a selection mode, switched by setShowChecked.
 * The last position never shows a book: it holds an "add" slot, so the caller's list must end with
 * a placeholder entry. The progress text comes first from SettingManager's latest reading record
 * (chapter out of max_chapter). Without a record it falls back to the book's per field, or to
 * "0%". In selection mode, ticking a checkbox writes the state back into that BookTable's
 * isChecked, which the caller can read later.
 */
package com.lanlevel.app.adapter.home.user.bookshelf;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.BookTable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lanlevel.app.common.ImageUtil;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.tframework.utils.Utils;
import com.quyudu.app.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BookSelfAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<BookTable> mBooks;
    /**
     * Selection mode. When true, books get checkboxes and the trailing add slot is hidden while
     * still keeping its space.
     */
    private boolean isShowChecked = false;
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    private DisplayImageOptions commOptionsCache;

    public BookSelfAdapter(ArrayList<BookTable> mBooks, Context mContext) {
        this.mBooks = mBooks;
        this.mContext = mContext;
        // These options cache in memory and on disk, show the placeholder for a failed load or an
        // empty URI, and stretch images in RGB_565. Binding goes through ImageUtil.loadImage.
        commOptionsCache = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.item_place_holder_icon)
                .showImageForEmptyUri(R.drawable.item_place_holder_icon)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .build();
    }

    public void setShowChecked(boolean showChecked) {
        // This only stores the flag. Rows change only after the list is redrawn.
        this.isShowChecked = showChecked;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. With one entry, that entry is the add slot, so no books are
        // shown.
        return mBooks != null ? mBooks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        View view;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_bookshelf,
                    null);
            mViewHolder.ivBookPic = (ImageView) view
                    .findViewById(R.id.iv_book_pic);
            mViewHolder.tvBookName = (TextView) view
                    .findViewById(R.id.tv_bookname);
            mViewHolder.tvBookTag = (ImageView) view
                    .findViewById(R.id.tv_book_tag);
            mViewHolder.tvBookProgress = (TextView) view
                    .findViewById(R.id.tv_bookprogress);
            mViewHolder.llBook = (LinearLayout) view
                    .findViewById(R.id.ll_book);
            mViewHolder.llAdd = (LinearLayout) view
                    .findViewById(R.id.ll_add);
            mViewHolder.cbChoice = (CheckBox) view
                    .findViewById(R.id.cb_choice);
            view.setTag(mViewHolder);
        } else {
            view = convertView;
            mViewHolder = (ViewHolder) view.getTag();
        }
        if (isShowChecked) {
            // The last position is the add slot. For example, with 5 entries, positions 0 to 3 are
            // books and 4 is the slot. INVISIBLE keeps the slot's space in selection mode.
            if (position == mBooks.size() - 1) {
                mViewHolder.llBook.setVisibility(View.GONE);
                mViewHolder.llAdd.setVisibility(View.INVISIBLE);
            } else {
                mViewHolder.llBook.setVisibility(View.VISIBLE);
                mViewHolder.llAdd.setVisibility(View.GONE);

                mViewHolder.tvBookName.setText(mBooks.get(position).title);
                // The type field must not be null, because equals is called on it. Type "2" shows
                // the tag image and, further down, hides the checkbox.
                if (mBooks.get(position).type.equals("2")) {
                    mViewHolder.tvBookTag.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.tvBookTag.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mBooks.get(position).img)) {
                    ImageUtil.loadImage(mViewHolder.ivBookPic, mBooks.get(position).img);
                } else {
                    // Setting the placeholder here replaces a recycled row's old cover when this
                    // book has no image URL.
                    mViewHolder.ivBookPic.setImageResource(R.drawable.item_place_holder_icon);
                }
                mViewHolder.tvBookName
                        .setTextColor(mContext.getResources().getColor(
                                R.color.text_color));

                // This is true when per is null or empty, so the fallback is "0%" rather than per.
                if (TextUtils.isEmpty(mBooks.get(position).per) || mBooks.get(position).per.equals("") || mBooks.get(position).per == null) {
                    try {
                        // A saved reading record takes priority over per. Its chapter and
                        // max_chapter are parsed as integers. A parse failure or any other
                        // exception is caught and ignored, so the row keeps whatever progress text
                        // it had before.
                        if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                            mViewHolder.tvBookProgress
                                    .setText(mContext.getResources().getString(R.string.text_read_to)
                                            + Utils.getPercent(Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).chapter),
                                            Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).max_chapter)));
                        } else {
                            mViewHolder.tvBookProgress
                                    .setText(mContext.getResources().getString(R.string.text_read_to)
                                            + "0%");
                        }
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                            mViewHolder.tvBookProgress
                                    .setText(mContext.getResources().getString(R.string.text_read_to)
                                            + Utils.getPercent(Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).chapter),
                                            Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).max_chapter)));
                        } else {
                            // No reading record, so the stored per string is shown after the "read
                            // to" label.
                            mViewHolder.tvBookProgress
                                    .setText(mContext.getResources().getString(R.string.text_read_to)
                                            + mBooks.get(position).per);
                        }
                    } catch (Exception e) {

                    }
                }


                // The checkbox shows the model's isChecked, so a recycled row can't keep the tick
                // of the book it showed before.
                if (!mBooks.get(position).type.equals("2")) {
                    mViewHolder.cbChoice.setVisibility(View.VISIBLE);
                    mViewHolder.cbChoice.setChecked(mBooks.get(position).isChecked);
                } else {
                    mViewHolder.cbChoice.setVisibility(View.GONE);
                }
            }
        } else {
            if (position == mBooks.size() - 1) {
                mViewHolder.llBook.setVisibility(View.GONE);
                // In normal mode, the last position shows the add layout in place of a book.
                mViewHolder.llAdd.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.llBook.setVisibility(View.VISIBLE);
                mViewHolder.llAdd.setVisibility(View.GONE);

                if (mBooks.get(position).type.equals("2")) {
                    mViewHolder.tvBookTag.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.tvBookTag.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mBooks.get(position).img)) {
                    ImageUtil.loadImage(mViewHolder.ivBookPic, mBooks.get(position).img);
                } else {
                    mViewHolder.ivBookPic.setImageResource(R.drawable.item_place_holder_icon);
                }
                mViewHolder.tvBookName.setText(mBooks.get(position).title);
                mViewHolder.tvBookName
                        .setTextColor(mContext.getResources().getColor(
                                R.color.text_color));
                // The progress text is made visible again here because the view may have been
                // recycled.
                mViewHolder.tvBookProgress.setVisibility(View.VISIBLE);
                // This is the opposite of the selection-mode test: per is shown only when it is
                // non-empty and no reading record exists.
                if (!TextUtils.isEmpty(mBooks.get(position).per) && !mBooks.get(position).per.equals("") && mBooks.get(position).per != null) {
                    try {
                        if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                            mViewHolder.tvBookProgress
                                    .setText(mContext.getResources().getString(R.string.text_read_to)
                                            + Utils.getPercent(Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).chapter),
                                            Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).max_chapter)));
                        } else {
                            mViewHolder.tvBookProgress
                                    .setText(mContext.getResources().getString(R.string.text_read_to)
                                            + mBooks.get(position).per);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                            mViewHolder.tvBookProgress
                                    .setText(mContext.getResources().getString(R.string.text_read_to)
                                            + Utils.getPercent(Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).chapter),
                                            Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).max_chapter)));
                        } else {
                            mViewHolder.tvBookProgress
                                    .setText(mContext.getResources().getString(R.string.text_read_to)
                                            + "0%");
                        }
                    } catch (Exception e) {

                    }
                }
            }

            // In normal mode, checkboxes are hidden for every row, the add slot included.
            mViewHolder.cbChoice.setVisibility(View.GONE);
        }

        // The listener is set again on every bind so the position it captures matches the book now
        // in this row. Because the state lives in the model, it survives scrolling.
        mViewHolder.cbChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBooks.get(position).isChecked = mViewHolder.cbChoice.isChecked();
            }
        });


        return view;
    }


    class ViewHolder {
        ImageView ivBookPic;
        TextView tvBookName;
        TextView tvBookProgress;
        LinearLayout llAdd;
        LinearLayout llBook;
        ImageView tvBookTag;
        CheckBox cbChoice;
    }

}
