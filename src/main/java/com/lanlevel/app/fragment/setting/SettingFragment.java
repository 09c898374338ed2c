/*
 * Settings screen that shows the app version and routes each row to an action; the injector binds
 * the views and listeners. Changing the password and giving feedback need a ready user, and
 * otherwise open the login screen. Signing out ends the session, posts a shelf refresh event,
 * clears WebView cookies, opens login and finishes the current activity. Clearing the cache asks
 * for confirmation, then wipes shared preferences at once and clears the cache manager on a
 * background thread.
 */
package com.lanlevel.app.fragment.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.WebViewFragment;
import com.lanlevel.app.fragment.core.manager.CacheManager;
import com.lanlevel.app.fragment.userinfo.PwdUpdateFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.tframework.utils.SharedPreferencesUtil;
import com.lanlevel.tframework.utils.Utils;
import com.quyudu.app.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingFragment extends BaseFrameFragment {
    /**
     * Bundle keys that newInstance uses to store its two parameters and that onCreate uses to read
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    /**
     * Both views are package-private so the generated injector can assign them. They are null
     * outside the view lifecycle.
     */
    TextView mVersion;
    TextView mCacheTv;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingFragment.
     */
    public static SettingFragment newInstance(String param1, String param2) {
        // These are static fields set at creation time. Their values apply to whatever reads them
        // after this call, not only to this instance.
        PopActivity.gShowNavigationBar = true;
        titleResId = R.string.title_fragment_setting;
        topRightText = "";
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_setting, container, false);
        ButterKnife.inject(this, view);
        // The version name is shown with a "V" in front of it.
        mVersion.setText("V" + Utils.getAppVersionName(getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void onModifyPwd() {
        // Without a ready user, the row leads to the login screen instead of the password form.
        if (UserController.getInstance().isUserReady()) {
            startActivityWithFragment(PwdUpdateFragment.newInstance("", "")); //修改密码
        } else {
            signin();
        }
    }

    public void onFeedback() {
        if (UserController.getInstance().isUserReady()) {
            startActivityWithFragment(FeedbackFragment.newInstance("", "")); //反馈
        } else {
            signin();
        }
    }

    public void onAboutBaili() {
        // Opens the about page in a web view, with a localized title and a fixed URL. The third
        // argument "1" is passed through unchanged.
        startActivityWithFragment(WebViewFragment.newInstance(
                getContext().getResources().getString(R.string.label_for_about),
                "http://api-android.reader-app.example/data/h5/about.php",
                "1"));
    }

    public void onSignout() {
        // The user is signed out before the refresh event is posted, so anything handling
        // ReFreshShelfEvent runs after the sign-out call.
        UserController.getInstance().signout();
        EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
        clearWebViewCache();
        // The login screen is started from this activity before the activity is finished, so
        // settings do not stay behind it.
        startActivityWithFragment(UserPreLoginFragment.newInstance());
        getActivity().finish();
    }

    public void clearWebViewCache() {
        //清除cookie即可
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().startSync();
        // removeAllCookie drops every WebView cookie, which ends any web session the app's pages
        // had.
        CookieManager.getInstance().removeAllCookie();
    }

    public void signin() {
        this.startActivityWithFragment(UserPreLoginFragment.newInstance());
    }

    public void onClearCache() {
        // No dialog is built if the activity is already finishing, since showing one on a closing
        // window can fail.
        if (!getActivity().isFinishing()) {
            Dialog confirmDialog = new AlertDialog.Builder(getContext())
                    .setTitle("清除缓存")
                    .setCancelable(true)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Preferences are cleared on the UI thread before the dialog closes.
                            // The cache is cleared on a new thread so that the work does not block
                            // the UI. The dialog is dismissed without waiting for that thread.
                            SharedPreferencesUtil.getInstance().removeAll();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    CacheManager.getInstance().clearCache();
                                }
                            }).start();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling only closes the dialog; nothing is cleared.
                            dialog.dismiss();
                        }
                    })
                    .create();

            confirmDialog.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public interface OnFragmentInteractionListener {

    }
}
