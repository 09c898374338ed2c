/*
 * Lets the user pick one of two options, identified as font type "0" and "1", and saves the result
 * through SharedPrefsUtil.setLanuageType on every tap before telling the listener. Tapping an
 * option row highlights it with white text on the bg_read_now background and greys the other row,
 * then saves and reports the choice at once. Confirm saves the current choice again, and cancel
 * resets the stored value to "0". No branch dismisses the dialog, so closing it is left to the
 * listener.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

public class LanguageDialog extends Dialog {
    private Context mContext;
    private OnCloseListener listener;
    RelativeLayout rlSimple;
    RelativeLayout rlTrandictonal;
    TextView tvConfirm;
    TextView tvCancel;
    TextView tvSimpleChinese;
    TextView tvSimpleTrandictonal;
    /**
     * Starts at "0" for every new dialog rather than being read back from the saved preference, so
     * pressing confirm without touching a row saves "0".
     */
    private String fontType = "0";//简体
    public LanguageDialog(Context context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm, String fontType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_diallog_lanuage_setting);
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Every branch checks the listener for null before calling it, so the dialog works without
     * one. The option rows report confirm=false, the same flag as the confirm button; only cancel
     * reports true.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_simple:
                fontType="0";
                tvSimpleChinese.setTextColor(mContext.getResources().getColor(R.color.white));
                rlSimple.setBackgroundResource(R.drawable.bg_read_now);
                tvSimpleTrandictonal.setTextColor(mContext.getResources().getColor(R.color.actionsheet_gray));
                rlTrandictonal.setBackgroundResource(R.drawable.bg_add_bookshelf);
                //保存字体类型
                SharedPrefsUtil.getInstance(getContext()).setLanuageType(fontType);
                if (listener != null) {
                    listener.onClick(this, false,fontType);
                }


                break;
            // Mirrors the branch above with the highlight swapped, saving and reporting "1".
            case R.id.rl_trandictonal:

                fontType="1";
                tvSimpleChinese.setTextColor(mContext.getResources().getColor(R.color.actionsheet_gray));
                rlSimple.setBackgroundResource(R.drawable.bg_add_bookshelf);
                tvSimpleTrandictonal.setTextColor(mContext.getResources().getColor(R.color.white));
                rlTrandictonal.setBackgroundResource(R.drawable.bg_read_now);
                //保存字体类型
                SharedPrefsUtil.getInstance(getContext()).setLanuageType(fontType);
                if (listener != null) {
                    listener.onClick(this, false,fontType);
                }
                break;
            // Saves again whatever the last row tap left in fontType. For example, tapping the
            // second row and then confirm writes "1" twice.
            case R.id.tv_confirm:
                //保存字体类型
                SharedPrefsUtil.getInstance(getContext()).setLanuageType(fontType);
                if (listener != null) {
                    listener.onClick(this, false,fontType);
                }
                break;
            // Cancel ignores fontType and writes "0". So picking the second row (saved as "1") and
            // then cancelling leaves "0" stored, while fontType itself stays "1".
            case R.id.tv_cancel:
                //保存字体类型
                SharedPrefsUtil.getInstance(getContext()).setLanuageType("0");
                if (listener != null) {
                    listener.onClick(this, true,"0");
                }break;
            default:
                break;
        }
    }
}
