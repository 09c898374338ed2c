/*
 * Hosts a PraiseDialog as its only content. The activity has no title bar, shows the dialog at the
 * bottom at full width, and finishes itself whenever the dialog is dismissed. Tapping the praise
 * button shows a short toast.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lanlevel.app.view.ToastView;
import com.quyudu.app.R;

public class DialogActivity extends Activity {
    PraiseDialog praiseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The close listener does nothing; it is the dialog's own dismiss after it that ends the
        // activity.
        praiseDialog = new PraiseDialog(this, R.style.dialog, new PraiseDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
            }
        });
        // show runs the dialog's onCreate, so its views exist before the window attributes below
        // are changed. The praise listener can still be set afterwards, because the button's
        // handler reads it only at click time.
        praiseDialog.show();
        praiseDialog.setOnPraiseClickListener(new PraiseDialog.OnPraiseClickListener() {
            @Override
            public void onClick(int index) {
                ToastView.showMessage(getApplicationContext(), "打赏");
            }
        });
        Window dialogWindow = praiseDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        lp.gravity = Gravity.BOTTOM;
        getWindow().getDecorView()
                .setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        // Finishing on dismiss keeps this activity, which has no content view of its own, from
        // staying open once the dialog goes.
        praiseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }
}
