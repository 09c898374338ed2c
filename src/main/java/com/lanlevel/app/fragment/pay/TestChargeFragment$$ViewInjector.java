/*
 * Binds the views of a TestChargeFragment layout to its package-visible fields and wires two click
 * handlers, following ButterKnife's Injector contract. inject finds each view by resource id
 * through the Finder, casts it to the field's declared type, and for tv_read_now and iv_back also
 * attaches a DebouncingOnClickListener that forwards to target.onClick or target.clickBack. reset
 * nulls every field that inject assigned; the fragment calls inject in onCreateView and reset in
 * onDestroyView.
 */
package com.lanlevel.app.fragment.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyGridView;
import com.quyudu.app.R;

public class TestChargeFragment$$ViewInjector<T extends com.lanlevel.app.fragment.pay.TestChargeFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with an exception when an id is absent from source; the quoted
     * description only names the field or method in that error message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.gvChargeList = finder.castView((View) finder.findRequiredView(source, R.id.gv_charge_list, "field 'gvChargeList'"), R.id.gv_charge_list, "field 'gvChargeList'");
        target.cbZfbNotice = finder.castView((View) finder.findRequiredView(source, R.id.cb_zfb_notice, "field 'cbZfbNotice'"), R.id.cb_zfb_notice, "field 'cbZfbNotice'");
        target.rlZfbPay = finder.castView((View) finder.findRequiredView(source, R.id.rl_zfb_pay, "field 'rlZfbPay'"), R.id.rl_zfb_pay, "field 'rlZfbPay'");
        target.cbWechatNotice = finder.castView((View) finder.findRequiredView(source, R.id.cb_wechat_notice, "field 'cbWechatNotice'"), R.id.cb_wechat_notice, "field 'cbWechatNotice'");
        target.rlWechatPay = finder.castView((View) finder.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay'"), R.id.rl_wechat_pay, "field 'rlWechatPay'");
        // The found view is kept in the shared local so the same instance both fills the field and
        // receives the listener; the debouncing listener suppresses rapid repeat clicks.
        view = (View) finder.findRequiredView(source, R.id.tv_read_now, "field 'tvReadNow' and method 'onClick'");
        target.tvReadNow = finder.castView(view, R.id.tv_read_now, "field 'tvReadNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick();
            }
        });
        target.tvTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        target.topMenuTextTitle = finder.castView((View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        // Same pattern as tv_read_now: the back icon routes to clickBack, which decides whether
        // the activity finishes with result code 7.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.clickBack();
            }
        });
        target.cbGoogleNotice = finder.castView((View) finder.findRequiredView(source, R.id.cb_google_notice, "field 'cbGoogleNotice'"), R.id.cb_google_notice, "field 'cbGoogleNotice'");
        target.rlGooglePay = finder.castView((View) finder.findRequiredView(source, R.id.rl_google_pay, "field 'rlGooglePay'"), R.id.rl_google_pay, "field 'rlGooglePay'");
    }

    /**
     * Only the fragment's references are cleared here; the listeners stay attached to the detached
     * views.
     */
    @Override public void reset(T target) {
        target.gvChargeList = null;
        target.cbZfbNotice = null;
        target.rlZfbPay = null;
        target.cbWechatNotice = null;
        target.rlWechatPay = null;
        target.tvReadNow = null;
        target.tvTip = null;
        target.topMenuTextTitle = null;
        target.ivBack = null;
        target.cbGoogleNotice = null;
        target.rlGooglePay = null;
    }
}
