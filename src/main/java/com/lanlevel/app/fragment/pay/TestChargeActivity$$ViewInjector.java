/*
 * Binds the recharge screen's views to the activity's fields and attaches its three click
 * handlers, and clears those fields again on reset. For each view, inject asks the finder to look
 * up the id inside source, which fails with the quoted field description if the view is absent,
 * and then casts it to the field's declared type. reset undoes only the field assignments and
 * leaves the click listeners on the views.
 */
package com.lanlevel.app.fragment.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanlevel.app.view.MyGridView;
import com.quyudu.app.R;

public class TestChargeActivity$$ViewInjector<T extends TestChargeActivity> implements
        ButterKnife.Injector<T> {
    /**
     * Views that need both a field and a click handler are fetched once into a local, so the same
     * instance is stored in the field and also receives the listener.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.gvChargeList = (MyGridView) finder.castView(finder.findRequiredView(source,
                R.id.gv_charge_list, "field 'gvChargeList'"), R.id.gv_charge_list,
                "field 'gvChargeList'");
        target.cbZfbNotice = (CheckBox) finder.castView(finder.findRequiredView(source, R.id
                .cb_zfb_notice, "field 'cbZfbNotice'"), R.id.cb_zfb_notice, "field 'cbZfbNotice'");
        target.rlZfbPay = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id
                .rl_zfb_pay, "field 'rlZfbPay'"), R.id.rl_zfb_pay, "field 'rlZfbPay'");
        target.cbWechatNotice = (CheckBox) finder.castView(finder.findRequiredView(source, R.id
                .cb_wechat_notice, "field 'cbWechatNotice'"), R.id.cb_wechat_notice,
                "field 'cbWechatNotice'");
        target.rlWechatPay = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id
                .rl_wechat_pay, "field 'rlWechatPay'"), R.id.rl_wechat_pay, "field 'rlWechatPay'");
        // The description names both the field and the method, so a missing view is reported
        // against both bindings.
        View tvReadNowView = (View) finder.findRequiredView(source, R.id.tv_read_now,
                "field 'tvReadNow' and method 'onClick'");
        target.tvReadNow = (TextView) finder.castView(tvReadNowView, R.id.tv_read_now,
                "field 'tvReadNow'");
        // Butter Knife's debouncing listener drops rapid repeated taps and forwards the remaining
        // one to doClick.
        tvReadNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Goes to the activity's onClick, which reads the three payment checkboxes to
                // decide what to do.
                target.onClick();
            }
        });
        target.tvTip = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_tip,
                "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        target.topMenuTextTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id
                        .top_menu_text_title, "field 'topMenuTextTitle'"),
                R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        View ivBackView = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' "
                + "and method 'clickBack'");
        target.ivBack = (ImageView) finder.castView(ivBackView, R.id.iv_back, "field 'ivBack'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Back arrow: the activity finishes and may set result 7 first, depending on how
                // it was started.
                target.clickBack();
            }
        });
        View toprightbtnView = (View) finder.findRequiredView(source, R.id.toprightbtn,
                "field 'toprightbtn' and method 'clickWebPay'");
        target.toprightbtn = (TextView) finder.castView(toprightbtnView, R.id.toprightbtn,
                "field 'toprightbtn'");
        toprightbtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The top-right button opens the web recharge page in a separate activity.
                target.clickWebPay();
            }
        });
        target.cbGoogleNotice = (CheckBox) finder.castView(finder.findRequiredView(source, R.id
                .cb_google_notice, "field 'cbGoogleNotice'"), R.id.cb_google_notice,
                "field 'cbGoogleNotice'");
        target.rlGooglePay = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id
                .rl_google_pay, "field 'rlGooglePay'"), R.id.rl_google_pay, "field 'rlGooglePay'");
        target.llOnlinePay = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id
                .ll_online_pay, "field 'llOnlinePay'"), R.id.ll_online_pay,
                "field 'llOnlinePay'");
        // The layout id web_charge differs from the field name tvWebCharge, so the description
        // uses the field name.
        target.tvWebCharge = (TextView) finder.castView(finder.findRequiredView(source, R.id
                .web_charge, "field 'tvWebCharge'"), R.id.web_charge, "field 'tvWebCharge'");
    }

    /**
     * Nulls the same fourteen fields that inject assigns, so the target stops referring to the
     * views after teardown.
     */
    @Override
    public void reset(T target) {
        target.gvChargeList = null;
        target.cbZfbNotice = null;
        target.rlZfbPay = null;
        target.cbWechatNotice = null;
        target.rlWechatPay = null;
        target.tvReadNow = null;
        target.tvTip = null;
        target.topMenuTextTitle = null;
        target.ivBack = null;
        target.toprightbtn = null;
        target.cbGoogleNotice = null;
        target.rlGooglePay = null;
        target.llOnlinePay = null;
        target.tvWebCharge = null;
    }
}
