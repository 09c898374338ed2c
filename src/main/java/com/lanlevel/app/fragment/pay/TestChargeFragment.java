/*
 * Charge screen that loads purchasable coin items from the server, lets the user pick one item and
 * one of three payment checkboxes, and runs Google Play in-app billing for the cbGoogleNotice
 * option. onCreateView binds the views and starts two asynchronous paths: the coin-item request
 * and IabHelper setup. The coin-item callback chains a public-settings request whose callback
 * fills the grid, installs item clicks and queries inventory, consuming the first owned item it
 * finds. A purchase runs from onClick through launchPurchaseFlow, then onActivityResult handing
 * the result to IabHelper, then mPurchaseFinishedListener and mConsumeFinishedListener. State
 * shared across these steps is coinItemTableList, position, purchaseId, iap_is_ok and mHelper,
 * which onDestroy disposes and nulls so late billing callbacks return early.
 */
package com.lanlevel.app.fragment.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.PublicSettingsRequest;
import com.quanenor.api.request.UserCoin_itemRequest;
import com.quanenor.api.response.PublicSettingsResponse;
import com.quanenor.api.response.UserCoin_itemResponse;
import com.quanenor.api.table.Coin_itemTable;
import com.lanlevel.app.adapter.home.user.wallet.ChargeAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.google.util.IabHelper;
import com.lanlevel.app.google.util.IabResult;
import com.lanlevel.app.google.util.Inventory;
import com.lanlevel.app.google.util.Purchase;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.wxapi.WXPayEntryActivity;
import com.quyudu.app.R;

import java.util.ArrayList;

import me.drakeet.support.toast.ToastCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onPaid from the second listener interface is a no-op.
 */
public class TestChargeFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, WXPayEntryActivity.OnWXPayEntryListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final int GOOGLE_PAY_FLAG = 3;
    /**
     * The view fields are package-visible so the generated ViewInjector can assign them; they are
     * valid only between onCreateView and onDestroyView.
     */
    MyGridView gvChargeList;
    CheckBox cbZfbNotice;
    RelativeLayout rlZfbPay;
    CheckBox cbWechatNotice;
    RelativeLayout rlWechatPay;
    TextView topMenuTextTitle;
    ImageView ivBack;
    //添加谷歌支付类型
    CheckBox cbGoogleNotice;
    //谷歌支付item
    RelativeLayout rlGooglePay;
    /**
     * 当前购买的商品 id
     */
    static String purchaseId = "";
    private String TAG = "MyLog1";
    private String mParam1;
    private String mParam2;
    /**
     * Staging list that initUI filters into before copying the result into coinItemTableList.
     */
    private ArrayList<Coin_itemTable> tempCoinTable;
    /**
     * This exact list instance is given to ChargeAdapter in initData, so it must be refilled in
     * place (clear plus addAll) rather than reassigned, or the grid would keep showing the old
     * list.
     */
    ArrayList<Coin_itemTable> coinItemTableList;
    ChargeAdapter chargeAdapter;
    PublicSettingsRequest publicSettingsRequest;
    PublicSettingsResponse publicSettingsResponse;
    UserCoin_itemRequest userCoinItemRequest;
    UserCoin_itemResponse userCoinItemResponse;
    private String mGasPrice;
    private String mPremiumUpgradePrice;
    TextView tvReadNow;
    TextView tvTip;
    /**
     * Set to true only in the setup callback; initRequery skips the inventory query while it is
     * false, so if the settings response arrives before billing setup completes, only a log line
     * results.
     */
    boolean iap_is_ok = false;
    /**
     * Passed to IabHelper as the app's billing public key.
     */
    String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr0P5KeM/JBlh4KMIZnq3fJRZo5W8Hj1lJ7md4Fx4H5BJYgfLPPSzDawTh1j6KDTqfqjm+e7O+BHoNITacOmjzzt39UCSO9OErPoz9fSR9omW6SPejnMFmQTHfNeN8YqMSI9RjAKqzo/qM/5K3sJciKRY6JjgWL2n0R3e2jHhDoYOZ52rn/eGuJyT/harilBZ2365du1eUqFXlPEneZqvtxGvyW6+SucBPj3HcX6HSF5AqARcun8MyAUP8H6gGvKUhkPrIBpOm4jcCllwTtNERlDtqAxwtm3R+9FfmfZIeZcFQP3UQs/GYh/F6YDpQbZzheJKgsBEGzNHkjsqqq50AwIDAQAB";
    /**
     * Created in initGooglePay and nulled in onDestroy; each billing listener checks it for null
     * to ignore callbacks that arrive after teardown.
     */
    private IabHelper mHelper;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional; mParam2 later decides in clickBack whether result code 7 is
        // returned.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_charge_new_fragment, container, false);
        // Injection must happen before any view field is used; every following line relies on it.
        ButterKnife.inject(this, view);
        // Created before the request is sent so initUI can use it whenever the response arrives.
        tempCoinTable = new ArrayList<>();
        topMenuTextTitle.setText(getContext().getString(R.string.text_charge));
        // 默认没有选
        cbZfbNotice.setChecked(false);
        cbWechatNotice.setChecked(false);
        // The adapter must exist before the request, because the response path calls
        // notifyDataSetChanged on it.
        initData();
        // The dialog is dismissed only in the public-settings callback, which is reached only when
        // the coin-item status is "1".
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        userCoinItemRequest = new UserCoin_itemRequest();
        // This fragment is the listener, so the response arrives in callback(JSONObject).
        apiClient.doUserCoin_item(userCoinItemRequest, this);
        initCheck();
        initGooglePay();
        return view;
    }

    /**
     * 查询谷歌库存
     */
    private void initRequery() {
        // Any exception thrown while starting the query is only printed.
        if (iap_is_ok) {
            // 查询库存会告诉你用户已经拥有的所有物品
            try {
                mHelper.queryInventoryAsync(mGotInventoryListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "Google Play初始化失败,当前无法进行支付，请确定您所在地区支持Google Play支付或重启游戏再试！");
        }
    }

    private void initGooglePay() {
        // Setup is asynchronous; its outcome arrives in the listener below, not as a return value.
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);
        mHelper.enableDebugLogging(true); //启用debug logging
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.i(TAG, "初始化完成.");
                // On failure an alert is shown and iap_is_ok stays false, which blocks the
                // inventory query and leaves purchases to IabHelper's own checks.
                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing:初始化失败 " + result);
                    return;
                } else {
                    iap_is_ok = true;
                }
                if (null == mHelper) return;
                Log.i(TAG, "Google初始化成功.");
            }
        });
    }

    private void initData() {
        // The adapter keeps a reference to this same list; later updates mutate it in place.
        coinItemTableList = new ArrayList<>();
        chargeAdapter = new ChargeAdapter(coinItemTableList, getContext());
        gvChargeList.setAdapter(chargeAdapter);
    }

    /**
     * Index into coinItemTableList of the selected grid cell; it stays 0 until the user taps, so
     * onClick buys the first item by default.
     */
    private int position = 0;

    /**
     * Installed only from the settings callback, after data is loaded; tapping the third cell, for
     * example, sets position to 2 and highlights that cell through setSelect.
     */
    private void initClick() {
        gvChargeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chargeAdapter != null) {
                    TestChargeFragment.this.position = position;
                    chargeAdapter.setSelect(position);    // 刷新界面
                    chargeAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Makes the three checkboxes act like a radio group that can also be empty: checking one
     * unchecks the other two, unchecking does nothing. The cascaded setChecked(false) calls fire
     * the other listeners with isChecked false, so they do not loop.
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields, so code running after this point must not touch them.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁IabHelper
        if (null != mHelper) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mHelper = null;
    }

    /**
     * Branches are tested in order: nothing checked gives a prompt toast, and cbWechatNotice or
     * cbZfbNotice only show a toast. Because initCheck keeps at most one box checked, the final
     * branch means cbGoogleNotice.
     */
    public void onClick() {
        if (!cbZfbNotice.isChecked() && !cbWechatNotice.isChecked() && !cbGoogleNotice.isChecked()) {
            toast("请选择支付方式");
        } else if (cbWechatNotice.isChecked()) {
            toast("微信支付");
        } else if (cbZfbNotice.isChecked()) {
            toast("支付宝支付");
        } else {
            Log.i(TAG, "开始购买");
            // The selected item's keyid is used as the SKU; 1001 is the request code that
            // onActivityResult checks for, and the last argument is the developer payload.
            purchaseId = coinItemTableList.get(position).keyid;       // 调起google支付
            try {
                mHelper.launchPurchaseFlow(getActivity(), purchaseId, 1001,
                        mPurchaseFinishedListener, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
            } catch (Exception e) {
                ToastCompat.makeText(getContext(), "无法完成谷歌支付", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Walks the loaded items in order and consumes the first one the inventory reports as owned,
     * then returns, so at most one consume starts per query. A failed start is reported as another
     * async operation being in progress.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            Log.i(TAG, "查询库存完成.");
            if (null == mHelper) return;
            //处理错误
            if (result.isFailure()) {
                complain("查询库存失败: " + result);
                return;
            }
            Log.i(TAG, "查询库存成功.");

            /*
             *检查是否已经拥有了该物品然后使用它
             */
            // 根据商品和服务端进行商品匹配
            for (int i = 0; i < coinItemTableList.size(); i++) {
                // Items are matched to billing products by keyid; the same lookup is repeated as
                // the consume argument.
                Purchase gasPurchase = inventory.getPurchase(coinItemTableList.get(i).keyid);
                // 已经购买过的商品先消耗掉
                if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
                    try {
                        mHelper.consumeAsync(
                                inventory.getPurchase(coinItemTableList.get(i).keyid),
                                mConsumeFinishedListener);
                    } catch (Exception e) {
                        complain("Error consuming gas. Another async operation in progress.");
                    }
                    return;
                } else {
                    Log.i(TAG, "初始库存查询完成；启用主用户界面.");
                }
            }
        }
    };

    // Listener that's called when a purchase finishes
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Failures and failed payload checks end with an alert; a successful purchase is consumed
        // only when its SKU equals the static purchaseId set in onClick, which lets the same item
        // be bought again.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.i(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            if (null == mHelper) return;
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }
            Log.i("MyLog1", "购买完成.");

            if (purchase.getSku().equals(purchaseId)) {
                Log.i(TAG, "购买的是" + purchase.getSku());
                try {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } catch (Exception e) {
                    complain("Error consuming gas. Another async operation in progress.");
                }
            }
        }
    };
    // mConsumeFinishedListener在消耗("consuming")物品完成后被调用。
    //在收到"Purchase finished" (购买完成)回调后使用mHelper.consumeAsync调用消耗。
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // The outcome is only logged or shown as an alert; nothing is sent to the server here.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.i(TAG, "消耗完。购买（Purchase）： " + purchase + ", result: " + result);
            if (null == mHelper) return;
            if (result.isSuccess()) {
                Log.i(TAG, "消费成功。Provisioning.");
            } else {
                complain("Error while consuming: " + result);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIn) {
        super.onActivityResult(requestCode, resultCode, dataIn);
        ToastView.showMessage(getContext(), "支付成功");
        if (null == mHelper) return;
        //把它传递给IAB类，查看它是否使用它
        try {
            // If IabHelper reports it handled the result, the purchase listener path takes over;
            // otherwise the superclass is called a second time.
            if (mHelper.handleActivityResult(requestCode, resultCode, dataIn)) {
                Log.i("MyLog1", "onActivityResult handled by IABUtil.");
            } else {
                super.onActivityResult(requestCode, resultCode, dataIn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 1001是我们在purchase时使用的请求代码，如果有只为了确保我们正在处理的结果我们的请求
        // 搜索文件中的硬编码1001找到我们使用它的所有地方
        if (requestCode == 1001) {
            int responseCode = dataIn.getIntExtra("RESPONSE_CODE", 0);
            //purchaseData JSON字符串，在一些领域包含订单信息
            String purchaseData = dataIn.getStringExtra("INAPP_PURCHASE_DATA");
            //购买数据的签名
            String dataSignature = dataIn.getStringExtra("INAPP_DATA_SIGNATURE");
            Log.i("MyLog1", "responseCode：： " + responseCode);
            Log.i("MyLog1", "purchaseData：： " + purchaseData);
            Log.i("MyLog1", "dataSignature：： " + dataSignature);
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    System.out.println("You have bought the " + sku + ". Excellent choice,adventurer!");
                } catch (JSONException e) {
                    Log.i("MyLog1", "Failed to parse purchase data.");
                    System.out.println("Failed to parse purchase data.");
                    e.printStackTrace();

                }
            }

        }
    }


    @Override
    public void callback(JSONObject callback) {

        userCoinItemResponse = new UserCoin_itemResponse(callback);
        // Only status "1" continues to the settings request; any other status leaves the loading
        // dialog showing.
        if (userCoinItemResponse.status.equals("1")) {
            publicSettingsRequest = new PublicSettingsRequest();
            // Nested so that initUI runs only after both responses exist; the settings response is
            // stored in its field before initUI reads is_android_review from it.
            apiClient.doPublicSettings(publicSettingsRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jsonObject) {
                    if (myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    publicSettingsResponse = new PublicSettingsResponse(jsonObject);
                    initUI(userCoinItemResponse);
                    initClick();
                }
            });
        }
    }

    private void initUI(UserCoin_itemResponse userCoinItemResponse) {
        // An is_android_review value of "1" hides the rlZfbPay row; any other value shows it.
        if (publicSettingsResponse.data.is_android_review.equals("1")) {
            rlZfbPay.setVisibility(View.GONE);
        } else {
            rlZfbPay.setVisibility(View.VISIBLE);
        }
        tempCoinTable.clear();
        // Keeps only entries whose os is "2"; for entries with os "1", "2", "2", the grid ends up
        // with two items, in their original order.
        for (int i = 0; i < userCoinItemResponse.data.coin_item_list.size(); i++) {
            if (userCoinItemResponse.data.coin_item_list.get(i).os.equals("2")) {
                //安卓平台
                tempCoinTable.add(userCoinItemResponse.data.coin_item_list.get(i));
            }
        }
        // Refilled in place because the adapter holds this list; position is not reset, so it may
        // refer to a different item after a reload.
        coinItemTableList.clear();
        coinItemTableList.addAll(tempCoinTable);
        chargeAdapter.notifyDataSetChanged();
        tvTip.setText(userCoinItemResponse.data.point);
        // Runs after the list is filled because the inventory listener iterates coinItemTableList
        // to match owned products.
        initRequery();
    }


    public void clickBack() {
        // A non-empty mParam2 makes the activity return result code 7 before finishing; otherwise
        // it finishes with its default result.
        if (!TextUtils.isEmpty(mParam2) && !mParam2.equals("")) {
            getActivity().setResult(7);
            getActivity().finish();
        } else {
            getActivity().finish();
        }
    }


    @Override
    public void onPaid(boolean isSuccess) {

    }


    /**
     * Verifies the developer payload of a purchase.
     * 目前不做校验，始终返回 true。
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    /**
     * Every error message gets an "Error: " prefix and goes through alert.
     */
    void complain(String message) {
        alert("Error: " + message);
    }

    void alert(String message) {
        // The dialog depends on the fragment still being attached to an activity; its OK button
        // has no listener and only dismisses it.
        AlertDialog.Builder bld = new AlertDialog.Builder(getActivity());
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.i(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }
}
