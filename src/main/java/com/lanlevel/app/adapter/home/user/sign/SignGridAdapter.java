/*
 * Renders the same Sign_listData rows as SignAdapter, but for a RecyclerView. onCreateViewHolder
 * inflates the item layout, and PersonViewHolder looks up its children once. onBindViewHolder then
 * reapplies panel visibility for each position, using the same flags. These are isVisible,
 * is_today and is_sign, plus the score string. Holders are recycled by RecyclerView, so each bind
 * must set every visibility it relies on.
 */
package com.lanlevel.app.adapter.home.user.sign;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.data.Sign_listData;
import com.quyudu.app.R;

import java.util.ArrayList;

public class SignGridAdapter extends RecyclerView.Adapter {

    /** Sign-in list data */
    private ArrayList<Sign_listData> mSignModels;

    private Context mContext;

    /**
     * The list is kept by reference. mContext is used only for colours and drawables; inflation
     * uses the parent's context.
     */
    public SignGridAdapter(ArrayList<Sign_listData> directoryModelArrayList, Context mContext) {
        this.mSignModels = directoryModelArrayList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view-type argument is ignored, so there is a single item type, inflated without a
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novel_sign_layout, null);
        RecyclerView.ViewHolder holder = new PersonViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates PersonViewHolder instances.
        PersonViewHolder holder = (PersonViewHolder) viewHolder;
        // Flags are strings where only "1" means true; equals is called on each field, so none may
        // be null.
        if(mSignModels.get(i).isVisible.equals("1")){
            // Visible rows first undo state left by a previous binding, such as a hidden root or a
            // shown loss panel.
            holder.llRoot.setVisibility(View.VISIBLE);
            holder.llSignLoss.setVisibility(View.GONE);
            // Today's row: signed shows only the success panel; unsigned shows the reward text and
            // the sign flag.
            if(mSignModels.get(i).is_today.equals("1")){
                if(mSignModels.get(i).is_sign.equals("1")){
                    holder.llDayBg.setVisibility(View.GONE);
                    holder.llStatusBg.setVisibility(View.GONE);
                    holder.tvSignFlag.setVisibility(View.GONE);
                    holder.llSignSuccess.setVisibility(View.VISIBLE);
                }else{
                    holder.llDayBg.setVisibility(View.VISIBLE);
                    holder.llStatusBg.setVisibility(View.GONE);
                    holder.tvSignFlag.setVisibility(View.VISIBLE);
                    holder.llSignSuccess.setVisibility(View.GONE);

                    // For example, score "5" renders as 5 plus the unit suffix, coloured bg_Main.
                    holder.tvDay.setText(mSignModels.get(i).score+"趣豆");
                    holder.tvDay.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                }
            }else{
                // A row for any other day that is already signed shows only the success panel.
                if(mSignModels.get(i).is_sign.equals("1")){
                    holder.llDayBg.setVisibility(View.GONE);
                    holder.llStatusBg.setVisibility(View.GONE);
                    holder.tvSignFlag.setVisibility(View.GONE);
                    holder.llSignSuccess.setVisibility(View.VISIBLE);
                }else{
                    // An unsigned, non-today row with score exactly "100" shows the success panel
                    // with the sign_week background.
                    if(mSignModels.get(i).score.equals("100")){
                        holder.llDayBg.setVisibility(View.GONE);
                        holder.llStatusBg.setVisibility(View.GONE);
                        holder.tvSignFlag.setVisibility(View.GONE);
                        holder.llSignSuccess.setVisibility(View.VISIBLE);
                        holder.tvSignSuccess.setBackground(mContext.getResources().getDrawable(R.drawable.sign_week));
                    }else{
                        // An empty score leaves only the sign flag visible.
                        if(TextUtils.isEmpty(mSignModels.get(i).score)){
                            holder.llStatusBg.setVisibility(View.GONE);
                            holder.tvSignFlag.setVisibility(View.VISIBLE);
                            holder.llDayBg.setVisibility(View.GONE);
                            holder.llSignSuccess.setVisibility(View.GONE);
                        }else{
                            // Any other non-empty score shows the reward panel; for example, "20"
                            // renders as 20 with the suffix.
                            holder.llDayBg.setVisibility(View.VISIBLE);
                            holder.llStatusBg.setVisibility(View.GONE);
                            holder.tvSignFlag.setVisibility(View.GONE);
                            holder.llSignSuccess.setVisibility(View.GONE);
                            holder.tvDay.setText(mSignModels.get(i).score+"趣豆");
                            holder.tvDay.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                            // This runs after the generic setup above, so score "0" hides the
                            // reward panel again and shows the loss panel instead.
                            if(mSignModels.get(i).score.equals("0")){
                                holder.llDayBg.setVisibility(View.GONE);
                                holder.llSignLoss.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }
        }else{
            // Hidden rows collapse only the root, so the child visibilities are left untouched.
            holder.llRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never called.
        if(mSignModels != null){
            return mSignModels.size();
        }else{
            return 0;
        }
    }

    /**
     * Looks up every child view once in the constructor, so binding does no findViewById calls.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /** 뷰 그룹//View group */
        LinearLayout llRoot,llSignLoss,llSignSuccess;
        RelativeLayout llDayBg;
        TextView tvDay,tvSignSuccess,tvStatus,tvSignFlag;
        LinearLayout llStatusBg;
        public PersonViewHolder(View view) {
            super(view);
            llRoot = view.findViewById(R.id.ll_root);
            tvDay = view.findViewById(R.id.tv_day);
            llDayBg = view.findViewById(R.id.ll_day_bg);
            tvStatus = view.findViewById(R.id.tv_sign_status);
            llStatusBg = view.findViewById(R.id.ll_sign_status_bg);
            tvSignFlag = view.findViewById(R.id.tv_sign_flag);
            llSignSuccess = view.findViewById(R.id.ll_sign_success);
            llSignLoss = view.findViewById(R.id.ll_sign_loss);
            tvSignSuccess = view.findViewById(R.id.tv_sign_success);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
