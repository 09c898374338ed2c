/*
 * Base fragment that builds an ApiClient on attach, wired to the SESSION token and the stored
 * language choice. A response with status 0 shows its result text as a centered toast and closes
 * the progress dialog. The fragment reports page start and end to the analytics agent on resume
 * and pause. It also swaps child fragments inside the book container by hiding the current one and
 * then adding or showing the next. Subclasses share apiClient, myProgressDialog and activity;
 * apiClient exists only once onAttach has run.
 */
package com.lanlevel.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanenor.api.ApiClient;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFrameFragment extends BackHandledFragment {

    public ApiClient apiClient;
    /**
     * Nothing here creates this dialog; the shared response handler only dismisses it, and only
     * when status is 0.
     */
    public MyProgressDialog2 myProgressDialog;
    protected Activity activity;
    /**
     * The fragment most recently passed to switchBookStoreFragment, which gets hidden on the
     * following switch.
     */
    Fragment currentFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

        // getToken returns the SESSION singleton's token at the moment it is called, not a value
        // captured here, so clearing the token in signout takes effect without rebuilding the
        // client.
        apiClient = new ApiClient(getActivity(), new ApiClient.OnApiClientListener() {
            @Override
            public void beforeAjaxPost(JSONObject params, String method, boolean isShowProgress) {

            }

            @Override
            public void afterAjaxPost(JSONObject resultJson, String method, boolean isShowProgress) {
                try {
                    // A null result is treated as a network failure. It is only toasted, and the
                    // progress dialog is left as it is.
                    if (resultJson == null) {
                        toast("网络错误，请检查网络设置");
                        return;
                    }

                    // Only status 0 is handled here: its result text is toasted and then the
                    // dialog is closed. Any other status does nothing. If status is missing,
                    // getInt throws a JSONException, which is caught below and only printed.
                    int status = resultJson.getInt("status");
                    if (status == 0) {
                        if (getActivity() == null) {
                            return;
                        }

                        /**
                         * 窗口可能已关闭，这里再 double check 一下，
                         * 以防止异步请求返回时窗口已关闭造成 view 引用的问题
                         */
                        if (getActivity().isFinishing()) {
                            return;
                        }

                        toast(resultJson.getString("result"));

                        if (myProgressDialog != null) {
                            if (myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getApiUrl() {
                return "http://api-android.reader-app.example/api";
            }

            @Override
            public String getToken() {
                return SESSION.getInstance().token;
            }
        });

        // Stored language "0" maps to zh-cn and "1" to zh-tw. An empty or any other value adds no
        // lang parameter.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getLanuageType())) {
            if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("0")) {
                params.put("lang", "zh-cn");
            } else if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("1")) {
                params.put("lang", "zh-tw");

            }
        }
        apiClient.updateRequestParams(params);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void toast(String msg) {
        // Any exception while building or showing the toast is swallowed, so a toast failure never
        // reaches the caller.
        try {
            ToastView tv = new ToastView(getActivity(), msg);
            tv.setGravity(Gravity.CENTER, 0, 0);
            tv.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the concrete subclass name as the page name, so each subclass is reported
        // separately. The end here pairs with the start in onResume.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    /**
     * A fragment that has not been added yet goes into the book container. The very first one uses
     * commit; later ones hide the current fragment and use commitAllowingStateLoss, which does not
     * throw after state is saved. A fragment already added is just shown while the current one is
     * hidden. In every case it becomes currentFragment.
     */
    public void switchBookStoreFragment(Fragment toFragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!toFragment.isAdded()) {   // 先判断是否被add过
            if (currentFragment != null) {
                transaction.hide(currentFragment).add(R.id.book_container, toFragment).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.add(R.id.book_container, toFragment).commit();
            }
            System.out.println("还没添加呢");
        } else {
            transaction.hide(currentFragment).show(toFragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            System.out.println("添加了( ⊙o⊙ )哇");
        }
        currentFragment = toFragment;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unconsumed, so it falls through to default
        // handling.
        return false;
    }
}
