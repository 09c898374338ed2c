/*
 * Binds a list of Sign_listData rows into item views for an AdapterView. For each row it picks
 * which panels of the item layout to show: day reward, sign flag, success or loss. The choice
 * depends on the string flags isVisible, is_today and is_sign and on the score string. getView
 * inflates the layout only when no recycled view is given, and caches the child views in a
 * ViewHolder stored as the view's tag. Every bind resets the recycled state first and then walks
 * the flag tree. The caller's list is kept by reference, not copied.
 */
package com.lanlevel.app.adapter.home.user.sign;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanenor.api.data.Sign_listData;
import com.quyudu.app.R;

import java.util.ArrayList;

public class SignAdapter extends BaseAdapter {

    /** Sign-in list data */
    private ArrayList<Sign_listData> mSignModels;

    private Context mContext;

    /**
     * The list is stored as given; only getCount guards against null, while getItem and getView
     * index into it directly.
     */
    public SignAdapter(ArrayList<Sign_listData> directoryModelArrayList, Context mContext) {
        this.mSignModels = directoryModelArrayList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the AdapterView never asks getView for a
        // position.
        if(mSignModels != null){
            return mSignModels.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int idx) {
        // Returns the row object itself; idx must lie in 0..getCount()-1.
        return mSignModels.get(idx);
    }

    @Override
    public long getItemId(int idx) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return idx;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;

        // Inflation and the findViewById lookups happen once per new view; recycled views reuse
        // the holder saved with setTag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(this.mContext).inflate(
                    R.layout.item_novel_sign_layout, null);
            holder.llRoot = view.findViewById(R.id.ll_root);
            holder.tvDay = view.findViewById(R.id.tv_day);
            holder.llDayBg = view.findViewById(R.id.ll_day_bg);
            holder.tvStatus = view.findViewById(R.id.tv_sign_status);
            holder.llStatusBg = view.findViewById(R.id.ll_sign_status_bg);
            holder.tvSignFlag = view.findViewById(R.id.tv_sign_flag);
            holder.llSignSuccess = view.findViewById(R.id.ll_sign_success);
            holder.llSignLoss = view.findViewById(R.id.ll_sign_loss);
            holder.tvSignSuccess = view.findViewById(R.id.tv_sign_success);
            // Saves the layout's own background of the success text so each bind can restore it
            // after the score-"100" branch replaced it with sign_week.
            holder.successBg = holder.tvSignSuccess.getBackground();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Resets state a recycled view may carry: a root hidden by an invisible row, a loss panel
        // shown by a zero-score row, and a swapped success background.
        holder.llRoot.setVisibility(View.VISIBLE);
        holder.llSignLoss.setVisibility(View.GONE);
        holder.tvSignSuccess.setBackground(holder.successBg);
        // Flags are strings and only "1" counts as true; equals is called on the field, so each
        // flag must be non-null.
        if(mSignModels.get(position).isVisible.equals("1")){
            // Today's row: if already signed, only the success panel shows; if not, the reward
            // text and the sign flag show together.
            if(mSignModels.get(position).is_today.equals("1")){
                if(mSignModels.get(position).is_sign.equals("1")){
                    holder.llDayBg.setVisibility(View.GONE);
                    holder.llStatusBg.setVisibility(View.GONE);
                    holder.tvSignFlag.setVisibility(View.GONE);
                    holder.llSignSuccess.setVisibility(View.VISIBLE);
                }else{
                    holder.llDayBg.setVisibility(View.VISIBLE);
                    holder.llStatusBg.setVisibility(View.GONE);
                    holder.tvSignFlag.setVisibility(View.VISIBLE);
                    holder.llSignSuccess.setVisibility(View.GONE);

                    // The score is concatenated with the unit suffix, so score "5" renders as 5
                    // followed by that suffix, in the bg_Main colour.
                    holder.tvDay.setText(mSignModels.get(position).score+"趣豆");
                    holder.tvDay.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                }
            }else{
                // For any other day, a signed row shows only the success panel, as on today.
                if(mSignModels.get(position).is_sign.equals("1")){
                    holder.llDayBg.setVisibility(View.GONE);
                    holder.llStatusBg.setVisibility(View.GONE);
                    holder.tvSignFlag.setVisibility(View.GONE);
                    holder.llSignSuccess.setVisibility(View.VISIBLE);
                }else{
                    // An unsigned, non-today row with score exactly "100" still shows the success
                    // panel, but with the sign_week drawable as its background.
                    if(mSignModels.get(position).score.equals("100")){
                        holder.llDayBg.setVisibility(View.GONE);
                        holder.llStatusBg.setVisibility(View.GONE);
                        holder.tvSignFlag.setVisibility(View.GONE);
                        holder.llSignSuccess.setVisibility(View.VISIBLE);
                        holder.tvSignSuccess.setBackground(mContext.getResources().getDrawable(R.drawable.sign_week));
                    }else{
                        // An empty score shows only the sign flag and no reward text.
                        if(TextUtils.isEmpty(mSignModels.get(position).score)){
                            holder.llStatusBg.setVisibility(View.GONE);
                            holder.tvSignFlag.setVisibility(View.VISIBLE);
                            holder.llDayBg.setVisibility(View.GONE);
                            holder.llSignSuccess.setVisibility(View.GONE);
                        }else{
                            // For any other non-empty score, the reward text shows. For example,
                            // "20" renders as 20 with the suffix.
                            holder.llDayBg.setVisibility(View.VISIBLE);
                            holder.llStatusBg.setVisibility(View.GONE);
                            holder.tvSignFlag.setVisibility(View.GONE);
                            holder.llSignSuccess.setVisibility(View.GONE);
                            holder.tvDay.setText(mSignModels.get(position).score+"趣豆");
                            holder.tvDay.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                            // This runs after the generic setup above, so score "0" overrides it:
                            // the reward panel is hidden again and the loss panel appears.
                            if(mSignModels.get(position).score.equals("0")){
                                holder.llDayBg.setVisibility(View.GONE);
                                holder.llSignLoss.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }
        }else{
            // Rows whose isVisible is not "1" collapse their root, and the children keep whatever
            // state they had because the root hides them.
            holder.llRoot.setVisibility(View.GONE);
        }



        return view;
    }

    /**
     * Holds the looked-up child views plus the original success background. It is created once per
     * inflated view and lives in that view's tag.
     */
    class ViewHolder {
        /** 뷰 그룹//View group */
        LinearLayout llRoot,llSignLoss,llSignSuccess;
        RelativeLayout llDayBg;
        TextView tvDay,tvSignSuccess,tvStatus,tvSignFlag;
        Drawable successBg;
        LinearLayout llStatusBg;
    }
}
