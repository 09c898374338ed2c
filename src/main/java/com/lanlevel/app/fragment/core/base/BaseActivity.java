package com.lanlevel.app.fragment.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.lanlevel.app.view.MyProgressDialog2;
import com.quyudu.app.R;

import butterknife.ButterKnife;

/**
 * Sets up a screen from its parts: onCreate shows the layout of getLayoutId(), binds its views,
 * then calls initToolBar(), initDatas() and configViews() in that order. Also shows and hides the
 * status bar, views and a loading dialog.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;
    /**
     * The colour of the status bar; getLayoutId() may set it.
     */
    protected int statusBarColor = 0;
    private MyProgressDialog2 dialog;

    public abstract int getLayoutId();

    public abstract void initToolBar();

    public abstract void initDatas();

    public abstract void configViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        if (statusBarColor != 0) {
            getWindow().setStatusBarColor(statusBarColor);
        }
        ButterKnife.inject(this);
        initToolBar();
        initDatas();
        configViews();
    }

    protected void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void gone(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    protected void visible(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new MyProgressDialog2(this, getString(R.string.text_load));
        }
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.hide();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
