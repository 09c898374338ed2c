/*
 * Shows the loading layout and decides where the app goes next. It sets up the API client first,
 * with a language parameter taken from saved settings, and then copies any saved session token
 * into SESSION. An intent with showType 1 or 2 opens PopActivity with a book-detail or web
 * fragment. Otherwise the app opens BTCMainActivity after a 2-second delay. When a token is saved,
 * it first fetches the user's details and stores them in UserController. A failed request still
 * reaches the main screen through the client listener.
 */
package com.lanlevel.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserGetResponse;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.WebViewFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动界面activity
 *
 */
public class StartActivity extends Activity {
    private static final int REQUEST_PERMISSION = 0;
    private boolean mIsAppReady;
    /**
     * Created in initApiClient. initLogin uses it for the user request, so it must exist before
     * initializeApp runs.
     */
    protected ApiClient apiClient;
    private String title = "";
    private String bookId = "";
    private String url = "";
    /**
     * Read from the intent, with -1 when the extra is absent. A value of 1 opens book detail, 2
     * opens a web page, and -1 takes the normal login path.
     */
    private int showType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);
        // This order matters: initLogin, which initializeApp reaches, can call
        // apiClient.doUserGet, so the client has to be built first.
        initApiClient();
        initializeApp();//登录
        mIsAppReady = false;
    }



    /**
     * 登录
     */
    private void initializeApp() {
        // The token is copied into SESSION because the listener's getToken reads it from there for
        // each request.
        String token = SharedPrefsUtil.getInstance(getApplicationContext()).getSession();// 获取token
        if (token != null && SESSION.getInstance() != null) {
            SESSION.getInstance().token = token;
        } else {
            mIsAppReady = true;
        }
        // getStringExtra returns null for a missing extra, so these fields can become null after
        // their "" defaults.
        title = getIntent().getStringExtra("title");
        bookId = getIntent().getStringExtra("bookId");
        url = getIntent().getStringExtra("url");
        showType = getIntent().getIntExtra("showType", -1);
        initLogin();
    }

    private void initLogin() {
        // Any showType other than -1, 1 or 2 matches no branch, so nothing is started and this
        // activity stays on the loading layout.
        if (showType != -1) {
            if (showType == 1) {
                BookDetailTotalFragment gSecondFragment = BookDetailTotalFragment.newInstance(title, bookId, "-1");
                startActivityWithFragment(getApplicationContext(), gSecondFragment);
            } else if (showType == 2) {
                WebViewFragment gSecondFragment = WebViewFragment.newInstance(title, url, "-1");
                startActivityWithFragment(getApplicationContext(), gSecondFragment);
            }
        } else {
            // TextUtils.isEmpty treats both null and "" as no session, so the user request is
            // skipped and the main screen opens after the usual delay.
            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {//没有token则进入主界面
                skipActivityLogin(1);
            } else {//请求用户信息
                UserGetRequest request = new UserGetRequest();
                apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject result) {
                        // This success callback moves on to the main screen. Failed requests
                        // are reported through afterAjaxPost, which also moves on.
                        UserGetResponse response = new UserGetResponse(result);
                        UserController.getInstance().setUserTable(response.data);
                        skipActivityLogin(1);//进入主界面
                    }
                });
            }
        }
    }

    /**
     * Shows a centred ToastView, which afterAjaxPost uses to report request failures.
     */
    protected void toast(String message) {
        ToastView toastView = new ToastView(this, message);
        toastView.setGravity(Gravity.CENTER, 0, 0);
        toastView.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics calls in onResume and onPause are paired so each visible period of this
        // screen is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 主界面
     *
     * @param delay 延迟倍数（每单位2秒）
     */
    private void skipActivityLogin(int delay) {
        // The Handler is created on the calling thread, which is the main thread from every caller
        // shown. The delay is delay times 2000 ms, so 1 gives 2000 ms. finish() takes the launch
        // screen off the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(StartActivity.this, BTCMainActivity.class);
                startActivity(intent);
                finish();
            }
        }, delay * 2000);
    }


    /**
     * Starts this activity with no extras, so showType stays -1 and the normal login path runs.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        context.startActivity(intent);
    }

    private void initApiClient() {
        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public void afterAjaxPost(JSONObject result, String message, boolean syncState) {
                try {
                    // A null result is treated as a network failure. Status 0 shows the server's
                    // "result" text. A missing field throws JSONException, which is printed.
                    // Each failure still opens the main screen.
                    if (result == null) {
                        toast("网络错误，请检查网络设置");
                        skipActivityLogin(1);
                    } else {
                        // A non-zero status does nothing in this listener, so navigation is left
                        // to the success callback.
                        int code = result.getInt("status");
                        if (code == 0) {
                            toast(result.getString("result"));
                            skipActivityLogin(1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    skipActivityLogin(1);
                }
            }

            @Override
            public void beforeAjaxPost(JSONObject result, String message, boolean syncState) {
            }

            @Override
            public String getApiUrl() {
                return "https://api-android.reader.example/api";
            }

            @Override
            public String getToken() {
                // Returns null when no saved token was copied into SESSION during initializeApp.
                return SESSION.getInstance().token;
            }
        });
        // An empty language setting gives "zh-tw", "0" gives "zh-cn" and "1" gives "zh-tw". Any
        // other value adds no "lang" entry.
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType())) {
            params.put("lang", "zh-tw");
        } else {
            if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("0")) {//简体
                params.put("lang", "zh-cn");

            } else if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("1")) {//繁体
                params.put("lang", "zh-tw");
            }
        }

        apiClient.updateRequestParams(params);

    }
    public void startActivityWithFragment(Context c, BackHandledFragment f) {
        // The fragment is handed over through a static field on PopActivity, not through the
        // intent, so it is set before the activity starts. The intent is then started from this
        // activity, not from c.
        PopActivity.gCurrentFragment = f;
        Intent i = new Intent(c.getApplicationContext(),
                PopActivity.class);
        startActivity(i);
    }

}
