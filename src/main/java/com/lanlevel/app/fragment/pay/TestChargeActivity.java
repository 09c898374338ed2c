/*
 * Coin recharge screen offering Alipay, WeChat and Google Play options, where the Google Play
 * branch is the one that starts a purchase. onCreate binds the views and sets up the API client,
 * then requests the coin item list. The activity's own callback then fetches the public settings,
 * fills the grid with items whose os is "2", and queries the Google inventory to consume any
 * leftover purchase. With Google selected, the buy button asks the server for an order, launches
 * the billing flow with that order number as payload, and onActivityResult posts the purchase data
 * and signature back for verification. After that it refreshes the user and finishes, with result
 * 6 or 7 when mParam2 was supplied. Billing callbacks share mHelper, which onDestroy sets to null
 * and every callback checks first.
 */
package com.lanlevel.app.fragment.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.CoinHandleInAppPayNotifyRequest;
import com.quanenor.api.request.CoinPayRequest;
import com.quanenor.api.request.PublicSettingsRequest;
import com.quanenor.api.request.UserCoin_itemRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.CoinHandleInAppPayNotifyResponse;
import com.quanenor.api.response.CoinPayResponse;
import com.quanenor.api.response.PublicSettingsResponse;
import com.quanenor.api.response.UserCoin_itemResponse;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.Coin_itemTable;
import com.facebook.CallbackManager;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.wallet.ChargeAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.WebViewFragment;
import com.lanlevel.app.google.util.IabHelper;
import com.lanlevel.app.google.util.IabResult;
import com.lanlevel.app.google.util.Inventory;
import com.lanlevel.app.google.util.Purchase;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.wxapi.WXPayEntryActivity;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.support.toast.ToastCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class TestChargeActivity extends FragmentActivity implements ApiClient.OnSuccessListener,
        WXPayEntryActivity.OnWXPayEntryListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int GOOGLE_PAY_FLAG = 3;
    ApiClient apiClient;

    CallbackManager callbackManager;
    UserCoin_itemRequest userCoinItemRequest;
    PublicSettingsRequest publicSettingsRequest;
    CoinHandleInAppPayNotifyRequest coinHandleInAppPayNotifyRequest;
    UserCoin_itemResponse userCoinItemResponse;
    PublicSettingsResponse publicSettingsResponse;
    ChargeAdapter chargeAdapter;
    /**
     * The same list instance is handed to ChargeAdapter in initData; initUI refills it in place
     * rather than replacing it, so the adapter sees the new items after notifyDataSetChanged.
     */
    ArrayList<Coin_itemTable> coinItemTableList;
    MyProgressDialog2 myProgressDialog;
    private String mParam1;
    private String mParam2;
    private String mPremiumUpgradePrice;
    /**
     * Scratch buffer for filtering the server's item list before it is copied into
     * coinItemTableList.
     */
    private ArrayList<Coin_itemTable> tempCoinTable;
    /**
     * Read once in initConfigData to choose between the in-app payment block and an immediate
     * hand-off to the web recharge page.
     */
    private boolean webChargeOpen = false;
    private String webChargeUrl = "";
    private String webName = "Web充值";

    /**
     * SKU of the purchase being launched, set just before launchPurchaseFlow and compared in
     * mPurchaseFinishedListener; being static, it is shared by every instance of this activity.
     */
    static String purchaseId = "";

    //**************界面UI*****************//
    TextView tvWebCharge;
    LinearLayout llOnlinePay;
    TextView toprightbtn;
    ImageView ivBack;
    TextView topMenuTextTitle;
    TextView tvTip;
    TextView tvReadNow;
    CheckBox cbWechatNotice;
    RelativeLayout rlWechatPay;
    CheckBox cbZfbNotice;
    RelativeLayout rlZfbPay;
    MyGridView gvChargeList;
    CheckBox cbGoogleNotice;
    RelativeLayout rlGooglePay;
    private String TAG = "MyLog1";
    /**
     * Becomes true only when billing setup succeeds; initRequery skips the inventory query while
     * it is false.
     */
    boolean iap_is_ok = false;
    private String mGasPrice;
    private IabHelper mHelper;
    private GoogleApiClient client;
    /**
     * Server order number returned by doCoinPay; it is used as the purchase payload and later sent
     * back in the notify request, so it must survive until onActivityResult.
     */
    private String iap_result;

    /**
     * Passed to IabHelper so that it can verify purchase signatures.
     */
    String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr0P5KeM/JBlh4KMIZnq3fJRZo5W8Hj1lJ7md4Fx4H5BJYgfLPPSzDawTh1j6KDTqfqjm+e7O+BHoNITacOmjzzt39UCSO9OErPoz9fSR9omW6SPejnMFmQTHfNeN8YqMSI9RjAKqzo/qM/5K3sJciKRY6JjgWL2n0R3e2jHhDoYOZ52rn/eGuJyT/harilBZ2365du1eUqFXlPEneZqvtxGvyW6+SucBPj3HcX6HSF5AqARcun8MyAUP8H6gGvKUhkPrIBpOm4jcCllwTtNERlDtqAxwtm3R+9FfmfZIeZcFQP3UQs/GYh/F6YDpQbZzheJKgsBEGzNHkjsqqq50AwIDAQAB";

    /////////////////////////////////////////////////////////
    // Handles query inventory finish
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Walks coinItemTableList in order and looks up an owned purchase for each item's keyid.
        // The first match is consumed and the method returns, so at most one purchase is consumed
        // per query. For example, with items A, B and C where only B is owned, B is consumed and C
        // is never checked. Consuming clears ownership, which lets the same product be bought
        // again.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.i(TAG, "查询库存完成.");
            // OnDestroy is called. The Helper is already shutdown.
            if (mHelper == null) return;

            if (result.isFailure()) {
                complain("查询库存失败: " + result);
                return;
            }
            Log.i(TAG, "查询库存成功.");

            //消耗非消耗品
            for (int i = 0; i < coinItemTableList.size(); i++) {
                Purchase purchase = inventory.getPurchase(coinItemTableList.get(i).keyid);
                if (purchase != null && verifyDeveloperPayload(purchase)) {
                    try {
                        // Looks the purchase up again by the same keyid, which yields the object
                        // already held in purchase.
                        mHelper.consumeAsync(inventory.getPurchase(coinItemTableList.get(i).keyid),
                                mConsumeFinishedListener);
                    } catch (Exception e) {
                        complain("Error consuming gas. Another async operation in progress.");
                    }

                    return;
                } else {
                    // Logged once for every item that has no owned purchase.
                    Log.i(TAG, "初始库存查询完成；启用主用户界面.");
                }
            }


            // 从服务器订单句柄，然后消费包含此查询购买
            // 无论何时我们的父包装一个购买已经完成而实际上利用它。
            // 所以，我们现在只是消费直接。

        }
    };
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

        // A failed result also covers the user cancelling in the Play dialog. The screen then
        // toasts and closes, returning result 7 when mParam2 carried a value. Coins are not
        // credited here; crediting goes through the server notify in onActivityResult.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase){
            Log.i(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // 如果我们已被销毁，或者在SetupFinished前我们把我们的helper类，
            // 我们只能把这些返回。
            if (mHelper == null) return;
            if (result.isFailure()) {
                ToastView.showMessage(TestChargeActivity.this, "取消支付");
                if (!TextUtils.isEmpty(mParam2) && !mParam2.equals("")) {
                    setResult(7);
                    finish();
                } else {
                    finish();
                }
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.i("MyLog1", "购买完成.");
            // Only the SKU launched from onClick is consumed here; any other owned SKU waits for
            // the next inventory query.
            if (purchase.getSku().equals(purchaseId)) {
                Log.i(TAG, "购买的是" + purchase.getSku());
                // 立即消耗掉，然后启用UI
                try {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } catch (Exception e) {
                    complain("Error consuming gas. Another async operation in progress.");
                }
            }
        }
    };

    // 在任何数量的产品消费呼叫
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {

        // The outcome is only logged or shown in an alert; nothing here changes the balance or the
        // screen state.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.i(TAG, "消耗完。购买（Purchase）： " + purchase + ", result: " + result);

            if (mHelper == null) return;

            if (result.isSuccess()) {
                Log.i(TAG, "消费成功。Provisioning.");
            } else {
                complain("Error while consuming: " + result);
            }

        }
    };

    /**
     * The order matters. Views must be injected before any field is touched, and initData must
     * create the adapter before the coin item request whose callback fills it. The progress dialog
     * opened here is dismissed either in the settings callback or by afterAjaxPost when the server
     * answers with status 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_novel_charge_new_fragment);
        // Runs the generated injector, which assigns every view field and wires the click
        // handlers.
        ButterKnife.inject(this);

        // Decides later whether finishing also sets a result code: 6 on a verified purchase, 7 on
        // cancel, failure or back.
        mParam2 = getIntent().getStringExtra("mParam2");
        initApiclient();
        callbackManager = CallbackManager.Factory.create();
        tempCoinTable = new ArrayList<>();

        topMenuTextTitle.setText(getString(R.string.text_charge));
        cbZfbNotice.setChecked(false);
        cbWechatNotice.setChecked(false);

        initData();
        initConfigData();

        myProgressDialog = new MyProgressDialog2(this, getString(R.string.text_load));
        myProgressDialog.show();

        userCoinItemRequest = new UserCoin_itemRequest();
        // Passing this routes the response to callback(JSONObject) below.
        apiClient.doUserCoin_item(userCoinItemRequest, this);
        initCheck();


        // 初始化GooglePlay
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // Billing is set up only when Play services report SUCCESS; otherwise mHelper stays null
        // and the billing listeners and onActivityResult return early.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) ==
                ConnectionResult.SUCCESS) {
            initGooglePay();
        } else {
            ToastView.showMessage(this, "手机没有安装google play 商店");
        }
    }

    /**
     * Called from initUI once the item list is filled, because the inventory listener iterates
     * that list. If setup has not finished yet the query is skipped with a log line, and nothing
     * here retries it.
     */
    private void initRequery() {
        if (iap_is_ok) {
            try {
                mHelper.queryInventoryAsync(mGotInventoryListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "Google Play初始化失败,当前无法进行支付，请确定您所在地区支持Google Play支付或重启游戏再试！");
        }
    }

    /**
     * Setup is asynchronous, so iap_is_ok flips only in the callback. If the item list arrives
     * first, initRequery runs before that and does no query.
     */
    private void initGooglePay() {
        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

        // 初始化。异步操作将完成。
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.i(TAG, "初始化完成.");
                if (!result.isSuccess()) {
                    // 打印失败信息
                    complain("Problem setting up in-app billing:初始化失败 " + result);
                    return;
                }
                // The flag is set before the null check, so it is true even if the activity was
                // destroyed during setup.
                iap_is_ok = true;
                // 如果我们已被销毁，或者在SetupFinished前我们把我们的helper类，
                // 我们只能把这些返回。
                if (mHelper == null) return;
                Log.i(TAG, "Google初始化成功.");
            }
        });
    }


    /**
     * The adapter is bound to an empty list; initUI fills it later.
     */
    private void initData() {
        coinItemTableList = new ArrayList<>();
        chargeAdapter = new ChargeAdapter(coinItemTableList, this);
        gvChargeList.setAdapter(chargeAdapter);
    }

    /**
     * Registered from the settings callback, after items exist; a tap stores the position in the
     * adapter, and onClick later reads it back through getSelect.
     */
    private void initClick() {
        gvChargeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chargeAdapter != null) {
                    chargeAdapter.setSelect(position);
                    chargeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Makes the three payment checkboxes mutually exclusive: checking one unchecks the other two.
     * Unchecking touches nothing, so having none checked is possible. The listeners fired by those
     * setChecked(false) calls do nothing, so no loop occurs.
     */
    private void initCheck() {
        cbZfbNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWechatNotice.setChecked(false);
                    cbGoogleNotice.setChecked(false);
                }
            }
        });
        cbWechatNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbZfbNotice.setChecked(false);
                    cbGoogleNotice.setChecked(false);
                }
            }
        });
        cbGoogleNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbZfbNotice.setChecked(false);
                    cbWechatNotice.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //destroy google pay
        if (mHelper != null) try {
            // dispose can throw; it is caught so that mHelper is still set to null, which the
            // billing callbacks test to detect a destroyed screen.
            mHelper.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHelper = null;
    }

    /**
     * Google path: Play services are rechecked, the list must not be empty, then the dialog is
     * shown. A CoinPayRequest with pays "7" and the chosen item id is sent. Its callback stores
     * the order number and launches the billing flow with request code 1001, which is the code
     * onActivityResult matches.
     */
    public void onClick() {
        if (!cbZfbNotice.isChecked() && !cbGoogleNotice.isChecked()) {
            toast("请选择支付方式");
            return;
        } else if (cbWechatNotice.isChecked()) {
            toast("微信支付");
            return;
        } else if (cbZfbNotice.isChecked()) {
            //这是支付宝
            if (coinItemTableList == null || coinItemTableList.size() == 0) {
                toast("暂无支付的条目");
                return;
            }
        } else {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) !=
                    ConnectionResult.SUCCESS) {
                ToastView.showMessage(this, "手机没有安装google play 商店");
                return;
            }
            //从这里走google支付
            if (coinItemTableList == null || coinItemTableList.size() == 0) {
                toast("暂无支付的条目");
                return;
            }

            if (myProgressDialog != null) myProgressDialog.show();

            final CoinPayRequest coinPayRequest = new CoinPayRequest();
            coinPayRequest.debug = "1";
            //先确定产品
            if (coinItemTableList.size() == 1) {
                coinPayRequest.id = coinItemTableList.get(0).id;
            } else {
                coinPayRequest.id = coinItemTableList.get(chargeAdapter.getSelect()).id;
            }
            coinPayRequest.pays = "7";//请求google的iap_data数据
            apiClient.doCoinPay(coinPayRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject json) {
                    // The response can arrive after the user has left; finishing screens ignore
                    // it.
                    if (isFinishing()) return;

                    //关闭dialog
                    if (myProgressDialog.isShowing()) myProgressDialog.dismiss();

                    CoinPayResponse mCoinPayResponse = new CoinPayResponse(json);
                    //然后开始购买
                    iap_result = mCoinPayResponse.data.iap_result;//生成的订单号
                    Log.i(TAG, "开始购买");
                    String payload = iap_result;
                    // The SKU comes from the item's keyid, the same key the inventory listener
                    // uses for lookups.
                    purchaseId = coinItemTableList.get(chargeAdapter.getSelect()).keyid;
                    try {
                        // A null mHelper, when billing was never set up, ends up in this catch and
                        // shows the failure toast.
                        mHelper.launchPurchaseFlow(TestChargeActivity.this, purchaseId, 1001,
                                mPurchaseFinishedListener, payload);
                    } catch (Exception e) {
                        ToastCompat.makeText(TestChargeActivity.this, "无法完成谷歌支付",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /* (非 Javadoc)
       * @Title: onActivityResult
       * @Description:activity 结果
       * @param @param requestCode
       * @param @param resultCode
       * @param @param data
       * @return void  返回类型
       * @throws
    */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult dispatches the purchase result to mPurchaseFinishedListener, which
        // may consume it. The server notify below runs on its own, from the raw intent extras.
        super.onActivityResult(requestCode, resultCode, data);
        if (mHelper == null) return;
        try {
            // Pass on the activity result to the helper for handling
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.i("MyLog1", "onActivityResult handled by IABUtil.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ///根据谷歌支付结果进行统计
        if (requestCode == 1001) {//google支付

            if (data == null) {
                return;
            }

            // These are the Play billing result extras; a missing response code reads as 0, and
            // missing strings read as null.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            Log.i("MyLog1", "responseCode：： " + responseCode);
            Log.i("MyLog1", "purchaseData：： " + purchaseData);
            Log.i("MyLog1", "dataSignature：： " + dataSignature);


            // purchase was successful
            if (resultCode == Activity.RESULT_OK) {

                if (purchaseData != null) {

                    try {
                        // The product id is parsed only for logging; a parse failure is logged and
                        // the notify request still goes out.
                        JSONObject jo = new JSONObject(purchaseData);
                        String sku = jo.getString("productId");
                        System.out.println("You have bought the " + sku +
                                ". Excellent choice,adventurer!");
                    } catch (JSONException e) {
                        Log.i("MyLog1", "Failed to parse purchase data.");
                        System.out.println("Failed to parse purchase data.");
                        e.printStackTrace();
                    }
                }

                //向我们的服务器验证支付是否是正确的- 第二项，完成验证是返回购买数据信息正确
                //然后，我们将完成我们的支付
                //
                if (myProgressDialog != null) myProgressDialog.show();
                // The server receives the order number saved from doCoinPay together with the raw
                // purchase JSON and its signature, so it can check the purchase itself.
                coinHandleInAppPayNotifyRequest = new CoinHandleInAppPayNotifyRequest();
                coinHandleInAppPayNotifyRequest.iap_result = iap_result;
                coinHandleInAppPayNotifyRequest.iap_data = purchaseData;
                coinHandleInAppPayNotifyRequest.iap_signature = dataSignature;

                apiClient.doCoinHandleInAppPayNotify(coinHandleInAppPayNotifyRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject json) {
                        if (isFinishing()) return;

                        CoinHandleInAppPayNotifyResponse mCoinHandleInAppPayNotifyResponse = new
                                CoinHandleInAppPayNotifyResponse(json);
                        // Status "1" means the server accepted the purchase. The user is then
                        // reloaded before closing; any other status closes with result 7.
                        if (mCoinHandleInAppPayNotifyResponse.status.equals("1")) {
                            //支付完成之后，去更新用户信息，同时Home界面用户更新之后就去获取用户状态
                            UserGetRequest userGetRequest = new UserGetRequest();
                            apiClient.doUserGet(userGetRequest, new ApiClient.OnSuccessListener() {
                                @Override
                                public void callback(JSONObject json) {
                                    if (isFinishing()) return;
                                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                        myProgressDialog.dismiss();
                                    }
                                    //更新用户信息
                                    UserGetResponse userGetResponse = new UserGetResponse(json);
                                    // Stores the refreshed user data in the shared UserController
                                    // instance, where other screens read it.
                                    UserController.getInstance().setUserTable(userGetResponse.data);

                                    if (!TextUtils.isEmpty(mParam2) && !mParam2.equals("")) {
                                        setResult(6);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                }
                            });
                        } else {
                            if (!TextUtils.isEmpty(mParam2) && !mParam2.equals("")) {
                                setResult(7);
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }
                });
            }
        }
        // Forwards to the Facebook SDK callback manager, which is unreached when mHelper is null
        // because of the early return above.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void initApiclient() {
        // Every request goes through this listener. afterAjaxPost handles errors centrally: a null
        // body shows a network toast, and status 0 shows the server's result text and closes the
        // progress dialog. getToken attaches the current session token.
        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public String getApiUrl() {
                return "http://api-android.example/api";
            }

            @Override
            public void afterAjaxPost(JSONObject jsonObject, String apiPath, boolean statusOK) {
                try {
                    if (jsonObject == null) {
                        toast("网络错误，请检查网络设置");
                    } else if (jsonObject.getInt("status") == 0) {
                        toast(jsonObject.getString("result"));
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeAjaxPost(JSONObject jsonObject, String apiPath, boolean statusOK) {

            }

            @Override
            public String getToken() {
                return SESSION.getInstance().token;
            }
        });

        //设置业务参数
        Map<String, String> ps = new HashMap<String, String>();
        // The stored language type maps "0" to zh-cn and "1" to zh-tw; an empty or any other value
        // sends no lang parameter.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext())
                .getLanuageType())) {
            if (SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("0"
            )) {
                ps.put("lang", "zh-cn");
            } else if (SharedPrefsUtil.getInstance(getApplicationContext())
                    .getLanuageType().equals("1")) {
                ps.put("lang", "zh-tw");
            }
        }
        apiClient.updateRequestParams(ps);
    }

    /**
     * Any exception from building or showing the toast is swallowed, so a toast never breaks the
     * payment flow.
     */
    protected void toast(String tip) {
        try {
            ToastView toast = new ToastView(this, tip);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void callback(JSONObject json) {
        // Handles the coin item response requested in onCreate. Only status "1" continues to the
        // settings request, because initUI reads publicSettingsResponse and so both responses must
        // be present before the UI is built.
        userCoinItemResponse = new UserCoin_itemResponse(json);
        if (userCoinItemResponse.status.equals("1")) {
            //获取配置信息
            publicSettingsRequest = new PublicSettingsRequest();
            apiClient.doPublicSettings(publicSettingsRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject json) {
                    if (myProgressDialog.isShowing()) myProgressDialog.dismiss();
                    publicSettingsResponse = new PublicSettingsResponse(json);
                    initUI(userCoinItemResponse);
                    initClick();
                }
            });
        }
    }

    private void initUI(UserCoin_itemResponse userCoinItemResponse) {
        // is_android_review "1" hides the Alipay row; any other value shows it.
        if (!publicSettingsResponse.data.is_android_review.equals("1")) {
            rlZfbPay.setVisibility(View.VISIBLE);
        } else {
            rlZfbPay.setVisibility(View.GONE);
        }

        // Cleared first so that repeated loads do not accumulate items.
        tempCoinTable.clear();
        // Keeps only items whose os is "2". Example: items with os 1, 2, 2, 2 keep three entries,
        // and the default selection of 1 then points at the second kept item.
        for (int i = 0; i < userCoinItemResponse.data.coin_item_list.size(); i++) {
            if (userCoinItemResponse.data.coin_item_list.get(i).os.equals("2")) {
                tempCoinTable.add(userCoinItemResponse.data.coin_item_list.get(i));
            }
        }
        // Clear plus addAll keeps the adapter's list instance, so the adapter shows the new items
        // once notified.
        coinItemTableList.clear();
        coinItemTableList.addAll(tempCoinTable);
        if (coinItemTableList.size() != 0) {
            if (coinItemTableList.size() == 1) {
                chargeAdapter.setSelect(0);
            } else {
                chargeAdapter.setSelect(1);
            }
        }

        chargeAdapter.notifyDataSetChanged();
        tvTip.setText(userCoinItemResponse.data.point);

        // Runs after the list is filled, so the inventory listener can match owned purchases to
        // these items.
        initRequery();
    }

    @Override
    public void onPaid(boolean isKnown) {

    }

    public void clickBack() {
        // Matches the cancel path in mPurchaseFinishedListener, so leaving without paying returns
        // 7 when mParam2 is set.
        if (!TextUtils.isEmpty(mParam2) && !mParam2.equals("")) {
            setResult(7);
            finish();
        } else {
            finish();
        }
    }

    public void clickWebPay() {
        // PopActivity reads the fragment from its static gCurrentFragment, so the field must be
        // set before the activity starts.
        PopActivity.gCurrentFragment = WebViewFragment.newInstance("Web充值", webChargeUrl, "1");
        startActivity(new Intent(getApplicationContext(), PopActivity.class));
    }

    public void doWebPay() {
        // Unlike clickWebPay, this uses webName as the title and also closes this screen.
        PopActivity.gCurrentFragment = WebViewFragment.newInstance(webName, webChargeUrl, "1");
        startActivity(new Intent(getApplicationContext(), PopActivity.class));
        finish();
    }

    /**
     * 开发者负载校验，目前总是通过
     */
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }
    void complain(String message) {
        // Prefixes messages with "Error: " and shows them through alert.
        alert("Error: " + message);
    }

    void alert(String message) {
        // The neutral button has a null listener, so OK only dismisses the dialog.
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.i(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }
    //***********************GooglePay*******************//

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initConfigData() {
        // Both web entry points share the same label.
        if (webName != null) {
            toprightbtn.setText(webName);
            tvWebCharge.setText(webName);
        }
        // When web recharge is on, every in-app entry is hidden and the screen hands off to the
        // web page and closes. Otherwise the online payment block is shown and both web entries
        // stay hidden.
        if (webChargeOpen) {
            toprightbtn.setVisibility(View.GONE);
            llOnlinePay.setVisibility(View.GONE);
            tvWebCharge.setVisibility(View.GONE);
            finish();
            doWebPay();
        } else {
            toprightbtn.setVisibility(View.GONE);
            llOnlinePay.setVisibility(View.VISIBLE);
            tvWebCharge.setVisibility(View.GONE);
        }
    }
}
