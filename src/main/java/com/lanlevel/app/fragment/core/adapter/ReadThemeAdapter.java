/*
 * Backs a grid of square TextView swatches built in code, not from a layout. ThemeManager paints
 * each swatch for its theme number. select moves the tick to a new position and calls
 * notifyDataSetChanged so the grid redraws.
 */
package com.lanlevel.app.fragment.core.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevel.app.fragment.core.bean.support.ReadTheme;
import com.lanlevel.app.fragment.core.manager.ThemeManager;

import java.util.List;

/**
 * The reader's theme grid: one swatch of each theme's colour, the chosen one ticked.
 */
public class ReadThemeAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ReadTheme> themes;
    /**
     * Index of the ticked swatch; a value outside 0 to count-1 ticks none.
     */
    private int selected;

    public ReadThemeAdapter(Context context, List<ReadTheme> themes, int selected) {
        this.mContext = context;
        this.themes = themes;
        this.selected = selected;
    }

    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view is a swatch this adapter built, so the cast holds.
        TextView swatch = (TextView) convertView;
        if (swatch == null) {
            swatch = new TextView(mContext);
            swatch.setGravity(Gravity.CENTER);
            // 36 dp in pixels: at density 3 each swatch is 108 by 108.
            int size = (int) (36 * mContext.getResources().getDisplayMetrics().density);
            swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        ThemeManager.getInstance().setReaderThemeRadius(themes.get(position).theme, swatch);
        // The tick is cleared as well as set, so a recycled swatch never keeps an old one.
        swatch.setText(position == selected ? "✓" : "");
        swatch.setTextColor(0xFFE8554E);
        return swatch;
    }
}
