/*
 * Lists charge options from Coin_itemTable rows in an AdapterView. Each row shows an HKD price, a
 * coin count with a string-resource suffix, a title and an optional rate tag. A single index,
 * select, decides which row gets the selected background. getView reads select only while binding,
 * so after setSelect the caller must refresh the adapter for the highlight to move.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.Coin_itemTable;
import com.lanlevel.app.view.RotateTextView;
import com.quyudu.app.R;

import java.util.ArrayList;

public class ChargeAdapter extends BaseAdapter {

    /** Charge option list data */
    private ArrayList<Coin_itemTable> directoryModelArrayList;

    /**
     * Returns the index currently highlighted.
     */
    public int getSelect() {
        return select;
    }

    /**
     * Only stores the index and does not redraw anything.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * Starts at 1, the second row. If the list has fewer than two items, no row is highlighted.
     */
    private int select = 1;

    private Context mContext;

    public ChargeAdapter(ArrayList<Coin_itemTable> directoryModelArrayList, Context mContext) {
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        if(directoryModelArrayList != null){
            return directoryModelArrayList.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int idx) {
        return directoryModelArrayList.get(idx);
    }

    @Override
    public long getItemId(int idx) {
        // The position serves as the id.
        return idx;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;

        // Inflates once per new view and caches the child lookups in the view's tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(this.mContext).inflate(
                    R.layout.item_novel_layout_charge, null);
            holder.tvContent = view.findViewById(R.id.tv_desc);
            holder.tvPrice = view.findViewById(R.id.tv_price);
            holder.llBg = view.findViewById(R.id.ll_bg);
            holder.rtvtag = view.findViewById(R.id.rtv_tag);
            holder.tv_coin = view.findViewById(R.id.tv_coin);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // For example, money "30" renders as "HKD 30".
        holder.tvPrice.setText("HKD "+directoryModelArrayList.get(position).money);
        // The coin count is followed by the text_book_coin string; for example, coin "300" shows
        // 300 and then that string.
        holder.tv_coin.setText(directoryModelArrayList.get(position).coin+mContext.getResources().getString(R.string.text_book_coin));
        holder.tvContent.setText(directoryModelArrayList.get(position).title);

        // Both branches set a background because a recycled view keeps the one from its previous
        // row. Only the row at index select gets the selected drawable.
        if(select == position){
            holder.llBg.setBackgroundResource(R.drawable.bc_pay_price_item_selected);
        }else{
            holder.llBg.setBackgroundResource(R.drawable.bc_pay_price_item_unselected);
        }

        // A null or empty rate hides the tag; otherwise the tag shows the rate text. Setting
        // visibility in both branches clears a tag left over from a recycled row.
        if(TextUtils.isEmpty(directoryModelArrayList.get(position).rate) || directoryModelArrayList.get(position).rate.equals("")){
            holder.rtvtag.setVisibility(View.GONE);
        }else{
            holder.rtvtag.setVisibility(View.VISIBLE);
            holder.rtvtag.setText(directoryModelArrayList.get(position).rate);
        }

        return view;
    }

    /**
     * Cached child views of one charge row, stored as the view's tag.
     */
    class ViewHolder {
        /** 뷰 그룹//View group */
        TextView tvContent,tvPrice,tv_coin;
        RotateTextView rtvtag;
        LinearLayout llBg;
    }
}
