/*
 * Dialog for the charge prompt: tapping submit or the close icon tells the constructor's listener
 * which one was chosen, then dismisses the dialog.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quyudu.app.R;

public class ChargeDialog extends Dialog {
    private Context mContext;
    private OnCloseListener listener;
    ImageView llEmptyIcon;
    TextView tvTip;
    TextView submit;
    ImageView ivClose;
    public ChargeDialog(Context context, int theme, OnCloseListener listener) {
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
        setContentView(R.layout.dialog_charge);
        ButterKnife.inject(this);
        // Taps outside the window don't close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Submit reports confirm=false. The listener is called without a check, so it must be
     * non-null.
     */
    public void onClick() {
        listener.onClick(this, false);
        dismiss();
    }

    /**
     * The close icon reports confirm=true, the opposite flag from submit.
     */
    public void cliskClose() {
        listener.onClick(this, true);
        dismiss();
    }
}
