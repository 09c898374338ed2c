package com.lanlevel.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen that WeChat opens after a WeChat payment, to hand back its result. WeChat Pay is a
 * payment service that is not here, so nothing ever pays through it: the screen only closes.
 */
public class WXPayEntryActivity extends Activity {

    /**
     * Told whether a payment went through.
     */
    public interface OnWXPayEntryListener {
        void onPaid(boolean isSuccess);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
