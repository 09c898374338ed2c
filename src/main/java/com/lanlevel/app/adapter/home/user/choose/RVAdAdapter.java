/*
 * Each bind loads the ad's image into the row or clears it when the ad has none, and records the
 * bound position in the holder. A click on the row's root view passes that recorded position to
 * whatever listener is set at click time, so the listener can be registered before or after rows
 * are bound.
 */
package com.lanlevel.app.adapter.home.user.choose;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.Ad_appTable;
import com.lanlevel.app.common.ImageUtil;
import com.quyudu.app.R;

import java.util.List;

/**
 * Ad image list over the caller's list, which is kept rather than copied. getItemCount does not
 * check it for null.
 */
public class RVAdAdapter extends RecyclerView.Adapter {

    private final static String TAG = RVAdAdapter.class.getSimpleName();
    private OnRecyclerViewListener onRecyclerViewListener;
    private Context mContext;
    private List<Ad_appTable> mNewBooks;

    public RVAdAdapter(List<Ad_appTable> ads, Context context) {
        this.mNewBooks = ads;
        this.mContext = context;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novel_ad_layout, null);
        RecyclerView.ViewHolder viewHolder = new PersonViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder personViewHolder = (PersonViewHolder) holder;
        // Writing the position on every bind keeps a recycled holder reporting the row it now
        // shows, not the one it showed before.
        personViewHolder.position = position;
        // Clearing the image when none is given stops a recycled holder from showing an earlier
        // ad's image.
        if (!TextUtils.isEmpty(mNewBooks.get(position).img)) {
            ImageUtil.loadImage(personViewHolder.ivAd, mNewBooks.get(position).img);
        } else {
            personViewHolder.ivAd.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return mNewBooks.size();
    }

    /**
     * The click listener sits on the ll_root_ad view, so only taps on that view report a click.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public View rootView;
        ImageView ivAd;

        public PersonViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_root_ad);
            ivAd = itemView.findViewById(R.id.iv_ad);
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null != onRecyclerViewListener) {
                //有注册监听  则调用监听器的点击方法
                onRecyclerViewListener.onItemClick(position);
            }
        }
    }

    /**
     * Receives the bound position of a clicked ad row.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }
}
