/*
 * Bottom-anchored, full-width confirmation dialog that forwards its cancel and submit taps to a
 * listener. It never dismisses itself after a button tap; that is left to the listener, which
 * receives the dialog instance.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quyudu.app.R;

public class ClearDialog extends Dialog{
    private Context mContext;
    private OnCloseListener listener;
    TextView title;
    TextView tvTip;
    TextView cancel;
    TextView submit;

    public ClearDialog(Context context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_rbook);
        ButterKnife.inject(this);
        // Outside touches cancel the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        // After setContentView, the width is set to the display's widthPixels and the gravity to
        // BOTTOM. This gives a sheet along the bottom edge whose height wraps its content.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Cancel passes confirm=true and submit passes confirm=false. Neither branch dismisses, so the
     * dialog stays open until the listener or an outside tap closes it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                listener.onClick(this, true);
                break;
            case R.id.submit:
                listener.onClick(this, false);
                break;
        }
    }
}
