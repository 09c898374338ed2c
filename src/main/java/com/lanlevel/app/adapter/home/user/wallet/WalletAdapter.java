/*
 * Feeds a ListView for a wallet screen. Row 0 is a header showing the balance string given to the
 * constructor and the accepted payment methods, and each later row shows one CoinTable record.
 * When no recycled view is passed, getView picks the row type from the position, inflates its
 * layout and caches the TextViews in a ViewHolder tag. It then binds the data, reading list index
 * position - 1 so the header is skipped. Each call also makes the header's recharge layout open
 * TestChargeActivity.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanenor.api.table.CoinTable;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.quyudu.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WalletAdapter extends BaseAdapter {
    private Context mContext;
    private List<CoinTable> mTList;
    /**
     * View type ids. They must stay 0 and 1 because getViewTypeCount reports at most two types,
     * and ListView expects ids below that count.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    private String money;
    private String mScore;
    /**
     * Defaults to "1", which lists both payment methods in the header; any other value lists
     * Google pay alone.
     */
    private String payType = "1";
    RelativeLayout mRechargeOnLine;

    public WalletAdapter(Context context, List<CoinTable> tList, String money) {
        mContext = context;
        mTList = tList;
        this.money = money;
    }

    /**
     * The header text is set only when its view is inflated, so call this before the list first
     * draws the header row, or the new value will not show.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("--getItemViewType", position + "");
        if (position == 0) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // An empty or null list leaves only the header, so one type is enough; otherwise the
        // header and record rows make two.
        if (mTList == null || mTList.size() <= 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getCount() {
        // One header row plus one row per record: three records give a count of 4, with the
        // records at positions 1 to 3.
        if (mTList == null || mTList.size() <= 0) {
            return 1;
        } else {
            Log.e("===", "===");
            return mTList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each record row that is bound overwrites this, so it holds only the minute of the last one.
     */
    int minute = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        // No recycled view, so inflate the layout for this type and store its holder as the tag;
        // recycled views then skip findViewById.
        if (convertView == null) {
            if (type == TYPE_1) {//表头viewHolder
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_integral_header_xlistview, null);
                holder1 = new ViewHolder1();
                holder1.mJiFenNum = (TextView) convertView.findViewById(R.id.tv_my_restmoney);// 余额
                holder1.tvZfMethod = (TextView) convertView.findViewById(R.id.tv_zfb_wx_yhk);// 支付方式
                if(payType.equals("1")){
                    holder1.tvZfMethod.setText("Google pay、支付宝");
                }else {
                    holder1.tvZfMethod.setText("Google pay");
                }

                // Kept in a field rather than in the holder, so each header inflation replaces it;
                // the listener at the end of getView is set on it.
                mRechargeOnLine = (RelativeLayout) convertView.findViewById(R.id.rl_balance_recharge);
                convertView.setTag(holder1);
            } else if (type == TYPE_2) {

                // 收支记录viewHolder
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_balance_of_payments, null);
                holder2 = new ViewHolder2();
                holder2.mDay = (TextView) convertView.findViewById(R.id.tv_balance_day);// 日期之日
                holder2.mTime = (TextView) convertView.findViewById(R.id.tv_balance_time);// 时间
                holder2.mConsumeType = (TextView) convertView.findViewById(R.id.tv_balance_type);// 消费类型
                holder2.mConsumeNum = (TextView) convertView.findViewById(R.id.tv_balance_num);// 消费金额
                holder2.mConsumeContent = (TextView) convertView.findViewById(R.id.tv_balance_content);// 消费详情
                convertView.setTag(holder2);
            }

        } else {//viewHolder防止反复加载
            if (type == TYPE_1) {//表头加载
                holder1 = (ViewHolder1) convertView.getTag();
            } else if (type == TYPE_2) {//item 加载
                holder2 = (ViewHolder2) convertView.getTag();
            }
        }
        // Binding runs for both new and recycled views, so every value that can differ between
        // records is set again here.
        if (type == TYPE_1) {//表头viewHolder
            holder1.mJiFenNum.setText(money);//设置余额
        } else if (type == TYPE_2) {//item viewHolder

            Date mDate = null;
            try {
                // 这里表头index为0，mTList对象index从0开始，所以mTList.get()要position-1
                mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mTList.get(position - 1).add_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDate);
            // Calendar months run from 0 to 11, so adding one gives 1 to 12 for display.
            int month = calendar.get(Calendar.MONTH) + 1;// 0-11
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);

            // Only the minute is zero-padded: hour 9, minute 5 shows as 9:05, and hour 14, minute
            // 30 shows as 14:30.
            if (minute < 10) {
                holder2.mTime.setText(hour + ":0" + minute);// 设置消费时间
            } else {
                holder2.mTime.setText(hour + ":" + minute);// 设置消费时间
            }

            // 月、日不足两位时补0
            if (month < 10 && day >= 10) {
                holder2.mDay.setText("0" + month + "-" + day);
            } else if (month >= 10 && day >= 10) {
                holder2.mDay.setText(month + "-" + day);
            } else if (month >= 10 && day < 10) {
                holder2.mDay.setText(month + "-0" + day);
            } else {
                holder2.mDay.setText("0" + month + "-0" + day);
            }

            // Type "1" (recharge) and "2" (reward) show the amount with a plus sign. "3"
            // (consumption) and any other code (manual processing) show it with a minus. Only
            // reward uses the orange badge.
            if (mTList.get(position - 1).type.equals("1")) {
                holder2.mConsumeType.setText("充值");
                holder2.mConsumeType.setTextColor(Color.WHITE);
                holder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_green);
                holder2.mConsumeNum.setText("+" + mTList.get(position - 1).money);// 设置消费金额
            } else if (mTList.get(position - 1).type.equals("2")) {
                holder2.mConsumeType.setTextColor(Color.WHITE);
                holder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_orange);
                holder2.mConsumeType.setText("奖励");
                holder2.mConsumeNum.setText("+" + mTList.get(position - 1).money);// 设置消费金额
            } else if (mTList.get(position - 1).type.equals("3")) {
                holder2.mConsumeType.setText("消费");
                holder2.mConsumeType.setTextColor(Color.WHITE);
                holder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_green);
                holder2.mConsumeNum.setText("-" + mTList.get(position - 1).money);// 设置消费金额
            }else {
                holder2.mConsumeType.setText("手动处理");
                holder2.mConsumeType.setTextColor(Color.WHITE);
                holder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_green);
                holder2.mConsumeNum.setText("-" + mTList.get(position - 1).money);// 设置消费金额
            }

            // Visibility is set in both branches because a recycled row may still be hidden or
            // shown from the record it last held.
            if (TextUtils.isEmpty(mTList.get(position - 1).title)) {
                holder2.mConsumeContent.setVisibility(View.GONE);
            } else {
                holder2.mConsumeContent.setVisibility(View.VISIBLE);
                holder2.mConsumeContent.setText(mTList.get(position - 1).title);// 设置消费内容
            }
        }
        // Runs on every getView call for either row type, reattaching the listener to whichever
        // header layout was inflated last.
        mRechargeOnLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TestChargeActivity.class);
                intent.putExtra("mParam2", "");
                mContext.startActivity(intent);

            }
        });


        return convertView;
    }

    // 表头viewHolder
    static class ViewHolder1 {
        TextView mJiFenNum;// 我的金币余额
        TextView tvZfMethod;// 支付方式
    }

    // 收支记录viewHolder
    static class ViewHolder2 {
        TextView mDay;// 消费时间之日
        TextView mTime;// 消费时间
        TextView mConsumeType;// 消费类型
        TextView mConsumeNum;// 消费数量
        TextView mConsumeContent;// 消费内容
    }

}
