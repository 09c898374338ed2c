/*
 * Main host activity. On create it binds its views, builds an API client whose default language
 * parameter follows the stored language type, registers with EventBus and requests the public
 * settings. The settings reply chooses between a blocked screen and the normal content. On the
 * normal path, isAllowChina either shows a first-run language dialog or applies the stored locale,
 * then starts the network-state service. Back presses, and BtcEvent or NewBtcEvent with message
 * "1", share a two-press exit: the first press sets isExit and shows a toast, the handler clears
 * it after three seconds, and a second press within that window stops the service and ends the
 * process.
 */
package com.lanlevel.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.PublicSettingsRequest;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.response.PublicSettingsResponse;
import com.quanenor.api.table.UserTable;
import com.lanlevel.app.event.BackEvent;
import com.lanlevel.app.event.BtcEvent;
import com.lanlevel.app.event.LanguageEvent;
import com.lanlevel.app.event.NewBtcEvent;
import com.lanlevel.app.event.StoreBackEvent;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.bookshelf.BookShelfListFragment;
import com.lanlevel.app.fragment.bookstore.BookStroreFragment;
import com.lanlevel.app.fragment.dialog.LanguageDialog;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.tinterface.BackHandledInterface;
import com.lanlevel.tframework.utils.NotificationsUtils;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BTCMainActivity extends FragmentActivity implements View.OnClickListener,BackHandledInterface{

    private final static int GET_MSG_NOTIFY = 1;
    BookShelfListFragment bookShelfListFragment;
    BookStroreFragment bookStroreFragment;
    TextView llEmptyText;
    LinearLayout llEmpty;
    RelativeLayout rlContentMain;
    FrameLayout fragmentContainer;
    LanguageDialog languageDialog;
    /**
     * True only between a first exit press and the handler message sent three seconds later; a
     * second press while it is true takes the exit path.
     */
    private boolean isExit = false;
    /**
     * Set through setSelectedFragment; on the exit path it gets the first chance to consume the
     * back press.
     */
    private BackHandledFragment mBackHandedFragment;
    TextView topMenuTextTitle;
    ApiClient apiClient;
    ImageView ivBack;
    LinearLayout llContentNo;
    /**
     * Order matters: views must be bound before the settings callback touches them, and apiClient
     * must exist before doPublicSettings is called on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tf_main);
        ButterKnife.inject(this);

        initApiClient();
        // Registration lets onEvent, onBtcEvent and onNewBtcEvent receive posts; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);

        PublicSettingsRequest publicSettingsRequest=new PublicSettingsRequest();
        apiClient.doPublicSettings(publicSettingsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
            PublicSettingsResponse publicSettingsResponse=new PublicSettingsResponse(json);
            // Both flags must equal "1" for the blocked screen. For example, app_outer_website_on
            // "1" with is_china "0" takes the normal branch.
            if(publicSettingsResponse.data.app_outer_website_on.equals("1")&&publicSettingsResponse.data.is_china.equals("1")){
                // On the blocked path the back icon, main content and fragment container are
                // hidden and the empty panels show a fixed Chinese message. isAllowChina is not
                // called, so no dialog, locale change or service start happens.
                topMenuTextTitle.setText("App已停止服务");
                ivBack.setVisibility(View.GONE);
                llContentNo.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                rlContentMain.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.GONE);
                llEmptyText.setText("App已停止服务");
            }else {
                llContentNo.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.VISIBLE);
                rlContentMain.setVisibility(View.VISIBLE);
                isAllowChina();
            }
            }
        });

        // The null checks keep any existing fragment instances; nothing here attaches them to the
        // container.
        if (bookShelfListFragment == null) {
            bookShelfListFragment = new BookShelfListFragment();
        }
        if (bookStroreFragment == null) {
            bookStroreFragment = new BookStroreFragment();
        }

    }

    /**
     * An empty first-run flag selects the language dialog. Otherwise the stored language type is
     * applied to the resources. Both branches then start the network-state service and forward any
     * CustomContent extra.
     */
    private void isAllowChina() {
        if (!isFinishing() && TextUtils.isEmpty(SharedPrefsUtil.getInstance(this).getFirstRun())) {

                    // Only a short toast reminder; the dialog is shown whether or not
                    // notifications are enabled.
                    if(!NotificationsUtils.isNotificationEnabled(BTCMainActivity.this)){
                        ToastCompat.makeText(BTCMainActivity.this,"请在手机设置中对"+getResources().getString(R.string.app_name)+"允许打开通知栏权限",Toast.LENGTH_SHORT).show();

                    }

                    languageDialog = new LanguageDialog(BTCMainActivity.this, R.style.dialog, new LanguageDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm, String language) {
                            // Both choices set the first-run flag to "1" before restarting, so the
                            // new instance skips the dialog and takes the locale branch. Cancel
                            // restarts at once. Confirm sends a user update first and restarts
                            // only inside its success callback.
                            if (!confirm) {
                                dialog.dismiss();
                                SharedPrefsUtil.getInstance(BTCMainActivity.this).setFirstRun("1");
                                finish();
                                Intent intent = new Intent(BTCMainActivity.this, BTCMainActivity.class);
                                startActivity(intent);
                            } else {
                                dialog.dismiss();
                                //切换语言
                                SharedPrefsUtil.getInstance(BTCMainActivity.this).setFirstRun("1");
                                UserUpdateRequest userUpdateRequest = new UserUpdateRequest();
                                userUpdateRequest.user = new UserTable();
                                // Stored type "0" maps to zh-cn and "1" to zh-tw; any other value
                                // leaves user.lang unset in the update request.
                                if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("0")) {
                                    userUpdateRequest.user.lang = "zh-cn";

                                } else if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("1")) {
                                    userUpdateRequest.user.lang = "zh-tw";
                                }
                                apiClient.doUserUpdate(userUpdateRequest, new ApiClient.OnSuccessListener() {
                                    @Override
                                    public void callback(JSONObject json) {
                                        finish();
                                        Intent intent = new Intent(BTCMainActivity.this, BTCMainActivity.class);
                                        startActivity(intent);
                                    }
                                });

                            }
                        }
                    });
                    languageDialog.show();
        } else {
                // An empty language type leaves the current locale untouched. "0" selects
                // SIMPLIFIED_CHINESE, "1" selects TRADITIONAL_CHINESE and any other non-empty
                // value selects ENGLISH.
                if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType())) {
                    Resources resources = getResources();
                    Configuration config = resources.getConfiguration();
                    DisplayMetrics dm = resources.getDisplayMetrics();
                    if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("0")) {
                        config.locale = Locale.SIMPLIFIED_CHINESE;
                    } else if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("1")) {
                        config.locale = Locale.TRADITIONAL_CHINESE;

                    } else {
                        config.locale = Locale.ENGLISH;

                    }
                    // Strings read after this call use the new locale; views that are already
                    // inflated are not redrawn by it.
                    resources.updateConfiguration(config, dm);
                }
        }
        // setPackage makes the service intent explicit to this app, which startService requires on
        // current Android releases.
        Intent serviceIntent = new Intent();
        serviceIntent.setAction("com.TFramework.NetworkStateService");
        serviceIntent.setPackage(getPackageName());
        startService(serviceIntent);


        // A CustomContent extra on the launch intent is handed to pushIntent, the same target used
        // for the push-click action in handleIntent.
        if (getIntent().getStringExtra("CustomContent") != null) {
            pushIntent(getIntent().getStringExtra("CustomContent"));
        }
    }


    /*------------------------------------------------------Init-------------------------------------------------------*/
    private void initApiClient() {
        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public String getToken() {
                // The token is read from SESSION each time the client calls this method, not
                // copied at construction.
                return SESSION.getInstance().token;
            }

            @Override
            public String getApiUrl() {
                return "https://api-android.reader.example/api";
            }

            @Override
            public void beforeAjaxPost(JSONObject pamasMap, String method, boolean hidden) {

            }

            @Override
            public void afterAjaxPost(JSONObject result, String method, boolean error) {
                // A status of 0 shows the server's "result" text as a toast, and a null result
                // shows a network-error toast. A JSONException from a missing key is only printed.
                try {
                    if (result != null) {
                        if (result.getInt("status") == 0) {
                            toast(result.getString("result"));
                        }
                    } else {
                        toast("网络错误，请检查网络设置");
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        });
        // Default parameters for the client: type "0" adds lang zh-cn and "1" adds zh-tw, while an
        // empty or other type adds no lang entry.
        Map<String, String> updateRequestParams = new HashMap<String, String>();

        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(this).getLanuageType())) {
            if (SharedPrefsUtil.getInstance(this).getLanuageType().equals("0")) {
                updateRequestParams.put("lang", "zh-cn");

            } else if (SharedPrefsUtil.getInstance(this).getLanuageType().equals("1")) {
                updateRequestParams.put("lang", "zh-tw");
            }
        }
        apiClient.updateRequestParams(updateRequestParams);

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Any exception while building or showing the toast is swallowed, so callers such as
     * afterAjaxPost never fail because of it.
     */
    protected void toast(String txt) {
        try {
            ToastView toastView = new ToastView(this, txt);
            toastView.setGravity(Gravity.CENTER, 0, 0);
            toastView.show();
        } catch (Exception e) {
            //Do Nothing
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // launched the activity.
        setIntent(intent);
        handleIntent(intent);
    }
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        // The RESPONSE action is matched but does nothing; only PUSHCLICK forwards its
        // CustomContent extra.
        if (
                "bccsclient.action.RESPONSE".equals(action)) {
        } else if ("bccsclient.action.PUSHCLICK".equals(action)) {
            pushIntent(intent.getStringExtra("CustomContent"));
        }
    }
    public void pushIntent(String content) {

    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key code returns true, so super.onKeyDown never runs for any key; only BACK
        // triggers work.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
        }
        return true;
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void setSelectedFragment(BackHandledFragment backHandledFragment) {
        this.mBackHandedFragment = backHandledFragment;
    }

    @Override
    public void onBackPressed() {
        // An empty isBack flag selects the two-press exit. Otherwise "0" posts BackEvent, "1"
        // posts StoreBackEvent, and any other value does nothing.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(this).getIsBack())){
        if (!isExit) {
            isExit = true;
            String again_exit = getBaseContext().getResources().getString(R.string.again_exit);
            ToastView toastView = new ToastView(getApplicationContext(), again_exit);
            toastView.setGravity(Gravity.CENTER, 0, 0);
            toastView.show();
            // The handler clears isExit after 3000 ms. For example, presses at 0 s and 2 s exit,
            // while presses at 0 s and 4 s each show the toast again.
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            // The fragment and back stack are tried first, but whatever they do, the steps below
            // still stop the service, finish, and end the whole process with System.exit(0).
            if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    super.onBackPressed();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }

            Intent serviceIntent = new Intent();
            serviceIntent.setAction("com.TFramework.NetworkStateService");
            serviceIntent.setPackage(getPackageName());
            stopService(serviceIntent);
            finish();
            ToastView.hide();
            System.exit(0);
        }
    }else {
            if("0".equals(SharedPrefsUtil.getInstance(this).getIsBack())){
                EventBus.getDefault().post(new BackEvent("1"));
            }else if("1".equals(SharedPrefsUtil.getInstance(this).getIsBack())){
                EventBus.getDefault().post(new StoreBackEvent("1"));

            }

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LanguageEvent event) {

        // Uses the same language-type mapping as the locale branch of isAllowChina, then restarts
        // the activity so new views inflate under that locale.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType())) {
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("0")) {
                config.locale = Locale.SIMPLIFIED_CHINESE;
            } else if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("1")) {
                config.locale = Locale.TRADITIONAL_CHINESE;

            } else {
                config.locale = Locale.ENGLISH;

            }
            resources.updateConfiguration(config, dm);
        }

        finish();
        Intent intent = new Intent(BTCMainActivity.this, BTCMainActivity.class);
        startActivity(intent);
    }
    /**
     * 退出实现
     */
    Handler handler = new Handler() {
        // msg.what is ignored, so any message clears isExit.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check makes unregister run only while this activity is still a registered
        // subscriber.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtcEvent(BtcEvent event) {
        Log.e("eventbus","main");

        // Repeats the two-press exit of onBackPressed for message "1" without checking the isBack
        // flag; any other message is ignored.
        if(event.getMsg().equals("1")){
        if (!isExit) {
            isExit = true;
            String again_exit = getBaseContext().getResources().getString(R.string.again_exit);
            ToastView toastView = new ToastView(getApplicationContext(), again_exit);
            toastView.setGravity(Gravity.CENTER, 0, 0);
            toastView.show();
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    super.onBackPressed();
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }

            Intent serviceIntent = new Intent();
            serviceIntent.setAction("com.TFramework.NetworkStateService");
            serviceIntent.setPackage(getPackageName());
            stopService(serviceIntent);
            finish();
            ToastView.hide();
            System.exit(0);
        }
    }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onNewBtcEvent(NewBtcEvent event) {
        // Same two-press exit as onBtcEvent, triggered by NewBtcEvent with message "1".
        if(event.getMsg().equals("1")){
            if (!isExit) {
                isExit = true;
                String again_exit = getBaseContext().getResources().getString(R.string.again_exit);
                ToastView toastView = new ToastView(getApplicationContext(), again_exit);
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
                handler.sendEmptyMessageDelayed(0, 3000);
            } else {
                if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        super.onBackPressed();
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }
                }

                Intent serviceIntent = new Intent();
                serviceIntent.setAction("com.TFramework.NetworkStateService");
                serviceIntent.setPackage(getPackageName());
                stopService(serviceIntent);
                finish();
                ToastView.hide();
                System.exit(0);
            }
        }
    }
}
