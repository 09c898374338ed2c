/*
 * Shows a confirmation dialog pinned to the bottom of the screen at full display width. It reports
 * which of its two buttons was pressed to the OnCloseListener given at construction, then closes
 * itself. The title, cancel and submit views are bound by the companion injector during onCreate,
 * and the injector also wires both buttons to onClick.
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

/**
 * 功能：添加书架
 */

public class BookShelfDialog extends Dialog{
    private Context mContext;
    private OnCloseListener listener;
    TextView title;
    TextView cancel;
    TextView submit;
    /**
     * The listener must be non-null, because both buttons call it without a check.
     */
    public BookShelfDialog(Context context, int theme, OnCloseListener listener) {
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
        setContentView(R.layout.dialog_add_bookshelf);
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(false);
        // Window attributes are edited after setContentView. The width is set to the display's
        // widthPixels, so on a 1080-pixel-wide screen the dialog is 1080 pixels wide, and the
        // height wraps the content.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
    }

    /**
     * Cancel reports confirm=true and submit reports confirm=false. In both cases the listener
     * runs before dismiss, so it still sees the dialog showing. Clicks from any other id fall
     * through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                listener.onClick(this, true);
                dismiss();
                break;
            case R.id.submit:
                listener.onClick(this, false);
                dismiss();
                break;
        }
    }
}
