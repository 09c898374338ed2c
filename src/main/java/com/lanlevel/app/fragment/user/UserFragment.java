/*
 * Shows the account screen: either a logged-out panel with a login entry, or the logged-in user's
 * id, level, score and sign and salary counts, plus menu rows that open further screens.
 * onCreateView inflates and binds the views, hooks pull-to-refresh, registers for events and shows
 * a loading dialog. onResume then fetches the user when a session exists, or draws the logged-out
 * state. The fetches in onResume, refresh and onReFreshMyEvent all end in initUI, which toggles
 * the panels, fills the text views, caches balances for the account screen and posts a DotEvent
 * for the message dot. Click handlers send users who are not ready to the login screen.
 */
package com.lanlevel.app.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.UserTable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.DotEvent;
import com.lanlevel.app.event.ReFreshMyEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.bookshelf.FavListFragment;
import com.lanlevel.app.fragment.coin.SwitchCoinFragment;
import com.lanlevel.app.fragment.consumer.ConsumerRecordFragment;
import com.lanlevel.app.fragment.message.MessageFragment;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.pay.WalletFragment;
import com.lanlevel.app.fragment.read.NewReadListFragment;
import com.lanlevel.app.fragment.setting.LaunageSettingFragment;
import com.lanlevel.app.fragment.setting.SettingFragment;
import com.lanlevel.app.fragment.userinfo.UserEditInfoFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.roundedimageview.RoundedImageView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class UserFragment extends BaseFrameFragment implements BaseRefreshListener {

    /**
     * Argument keys read in onCreate. Their values land in mParam1 and mParam2, which onDestroy
     * clears again.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The view fields stay package-private so the injector in this package can assign them. They
     * are null before onCreateView and again after onDestroyView resets them.
     */
    TextView loginbtn;
    RoundedImageView userAvatar;
    TextView userType;
    RoundedImageView userAvatarUnlogin;
    RelativeLayout llUsrwithoutlogin;
    TextView tvUserId;
    FrameLayout flUserInfo;
    LinearLayout llRead;
    LinearLayout llMiddle;
    LinearLayout llAttention;
    LinearLayout llFans;
    LinearLayout llMessage;
    ImageView iconMore;
    RelativeLayout rlMyAccount;
    ImageView iconShare;
    RelativeLayout rlMyConsunmer;
    ImageView iconUpdatePsw;
    RelativeLayout rlMyRead;
    ImageView iconMyMessage;
    RelativeLayout rlMyMessage;
    ImageView iconContactUs;
    RelativeLayout rlMySetting;
    TextView tvRecharge;
    TextView tvUserScore;
    ImageView ivBg;
    RelativeLayout rlMyLanuage;
    TextView signNum;
    TextView signText;
    LinearLayout llSign;
    TextView salaryNum;
    TextView salaryTxt;
    LinearLayout llSalary;
    LinearLayout rlSwitchCoin;
    ImageView ivHotDot;
    PullToRefreshLayout ptrlSv;
    RelativeLayout rlMyfav;
    RelativeLayout llUsrlogin;

    /**
     * Gates the user fetch in onResume. It starts true, and onDestroy sets it to true again.
     */
    boolean mNeedRefresh = true;
    /**
     * Last score string shown, copied from the fetched user in initUI.
     */
    String userScore;

    private String mParam1;
    private String mParam2;


    /**
     * Avatar display options, built once in initView. Failure, loading and empty-URI cases all
     * fall back to the same placeholder drawable.
     */
    private DisplayImageOptions commOptionsCache;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Balances cached by the logged-in branch of initUI and handed to the account screen by
     * onClick. They stay empty strings until a fetch completes.
     */
    private String mAccountNum = "";
    private String mSignNum = "";
    private String mSalaryNum = "";
    private String mFuliNum = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_user, container, false);
        // Injection must come before setRefreshListener and initView, since ptrlSv and every other
        // view field is null until the injector assigns them.
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);
        initView();

        // The isRegistered check stops a recreated view from registering the same instance twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // A new dialog is shown each time the view is built. It is closed by the logged-out
        // branch of onResume, by the first successful user fetch or in onDestroyView.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        return view;
    }

    private void initView() {
        // RGB_565 uses two bytes per pixel instead of four, halving avatar bitmap memory.
        // EXACTLY_STRETCHED scales the image to exactly the target size. Images are cached both in
        // memory and on disk.
        commOptionsCache = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.no_login_head)
                .showImageOnLoading(R.drawable.no_login_head)
                .showImageForEmptyUri(R.drawable.no_login_head)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .displayer(new SimpleBitmapDisplayer())
                .build();


    }

    /**
     * 避免内存泄漏
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The injector's reset drops the view references first. The loading dialog is then closed
        // so it does not stay on screen after the view it covered is gone.
        ButterKnife.reset(this);
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled here, before the event unregistration and the field reset
        // below.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mParam1 = null;
        mParam2 = null;
        // Reset so that the next onResume of this instance may fetch again.
        mNeedRefresh = true;
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A server fetch needs all three checks to pass: the refresh flag, a ready user in the
        // controller and a non-empty stored session. For example, with the flag true and a ready
        // user but an empty session, the else branch runs and initUI(false, null) shows the login
        // panel.
        if (mNeedRefresh && UserController.getInstance().isUserReady() &&
                !TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())
                ) {
            UserGetRequest userGetRequest = UserGetRequest.getInstance();
            apiClient.doUserGet(userGetRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject result) {
                    // The response may arrive after the fragment has left its activity. With no
                    // activity, or one that is finishing, the callback cancels remaining requests
                    // and returns before touching any view.
                    if (UserFragment.this.getActivity() == null) {
                        if (UserFragment.this.apiClient != null) {
                            UserFragment.this.apiClient.cancelRequests();
                        }
                        return;
                    }
                    if (UserFragment.this.getActivity().isFinishing()) {
                        if (UserFragment.this.apiClient != null) {
                            UserFragment.this.apiClient.cancelRequests();
                        }
                        return;
                    }
                    // Closes the dialog shown in onCreateView once data is in hand.
                    if (UserFragment.this.myProgressDialog.isShowing()) {
                        UserFragment.this.myProgressDialog.dismiss();
                    }
                    UserGetResponse userGetResponse = new UserGetResponse(result);
                    // The fetched user replaces the controller's copy, and its token and id go
                    // into shared preferences, before the screen is drawn. Later session checks
                    // therefore see the new values.
                    UserController.getInstance().setUserTable(userGetResponse.data);
                    SharedPrefsUtil.getInstance(getActivity()).setSession(userGetResponse.data.token);
                    SharedPrefsUtil.getInstance(getActivity()).setuId(userGetResponse.data.id);
                    // The login flag is read back from the controller after the update rather than
                    // being assumed true.
                    UserFragment.this.initUI(UserController.getInstance().isUserReady(), userGetResponse.data);
                }
            });
        } else {
            // Logged-out path: the dialog from onCreateView is closed here because no fetch will
            // close it.
            if (myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            initUI(false, null);
        }

    }

    /**
     * isLogin picks which of the two header panels is visible. The logged-out branch never reads
     * userTable, so null is accepted there; the logged-in branch reads its fields directly.
     */
    private void initUI(boolean isLogin, UserTable userTable) {
        if (isLogin == false) {
            // Pull-to-refresh is off while logged out, because refresh always fetches the user.
            // Load-more is off in both states.
            ptrlSv.setCanRefresh(false);
            ptrlSv.setCanLoadMore(false);
            llUsrlogin.setVisibility(View.GONE);
            llUsrwithoutlogin.setVisibility(View.VISIBLE);
            // Resets the shown score and posts DotEvent("0") so other subscribers hide their
            // message dot too.
            tvUserScore.setText("0");
            ivHotDot.setVisibility(View.GONE);
            EventBus.getDefault().post(new DotEvent("0"));
            salaryNum.setVisibility(View.GONE);
            // With the counts hidden, each label grows to 15sp to fill the slot. The logged-in
            // branch shrinks the labels to 11sp under a 15sp number.
            salaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            signNum.setVisibility(View.GONE);
            signText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            ptrlSv.setCanRefresh(true);
            ptrlSv.setCanLoadMore(false);
            llUsrlogin.setVisibility(View.VISIBLE);
            llUsrwithoutlogin.setVisibility(View.GONE);
            // The id text is a fixed prefix plus the username. The sign and salary counts below
            // get a fixed suffix appended.
            tvUserId.setText("账户ID：" + userTable.username);
            userType.setText(userTable.level);
            salaryNum.setVisibility(View.VISIBLE);
            salaryNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            salaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            salaryNum.setText(userTable.salary_score + "趣豆");
            signNum.setVisibility(View.VISIBLE);
            signNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            signText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            signNum.setText(userTable.sign_score + "趣豆");
            // Four balances are kept for the rl_my_account case, which passes them to
            // ConsumerRecordFragment.
            mAccountNum = userTable.score;
            mSignNum = userTable.sign_score;
            mSalaryNum = userTable.salary_score;
            mFuliNum = userTable.code_score;
            // An empty image URL leaves the current avatar in place instead of loading the
            // placeholder.
            if (userTable != null && !TextUtils.isEmpty(userTable.img)) {
                ImageLoader.getInstance().displayImage(userTable.img, userAvatar, commOptionsCache);
            }
            tvUserScore.setText(userTable.score);
            userScore = userTable.score;
            if (userTable != null) {
                // Message dot rule: msg_sys equal to "1" shows the dot and posts DotEvent("1").
                // Null, empty or any other value hides it and posts "0"; for example, "2" hides
                // the dot.
                if (TextUtils.isEmpty(userTable.msg_sys) || userTable.msg_sys.equals("")) {
                    ivHotDot.setVisibility(View.GONE);
                    EventBus.getDefault().post(new DotEvent("0"));
                } else {
                    if (userTable.msg_sys.equals("1")) {
                        ivHotDot.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new DotEvent("1"));
                    } else {
                        ivHotDot.setVisibility(View.GONE);
                        EventBus.getDefault().post(new DotEvent("0"));
                    }
                }
            } else {
                ivHotDot.setVisibility(View.GONE);
                EventBus.getDefault().post(new DotEvent("0"));
            }
        }
    }

    /**
     * Shared fallback for handlers when no user is ready; opens the pre-login screen.
     */
    public void login() {
        startActivityWithFragment(UserPreLoginFragment.newInstance());
    }

    @Override
    public void onClick(View v) {
        // Each row opens its screen only when the controller reports a ready user, and otherwise
        // goes to login. An id without a case is ignored.
        switch (v.getId()) {
            case R.id.rl_my_account:
                if (UserController.getInstance().isUserReady()) {
                    // The account screen receives the balances cached by the last initUI, or empty
                    // strings if no fetch has finished yet.
                    startActivityWithFragment(ConsumerRecordFragment.newInstance(mAccountNum, mSignNum, mSalaryNum, mFuliNum));
                } else
                    login();
                break;
            case R.id.rl_my_consunmer:
                if (UserController.getInstance().isUserReady())
                    startActivityWithFragment(WalletFragment.newInstance("", ""));
                else
                    login();
                break;
            case R.id.rl_my_fav:
                if (UserController.getInstance().isUserReady())
                    startActivityWithFragment(FavListFragment.newInstance("", ""));
                else
                    login();
                break;
            case R.id.rl_my_message:
                if (UserController.getInstance().isUserReady())
                    startActivityWithFragment(MessageFragment.newInstance("", ""));
                else
                    login();
                break;
            case R.id.rl_my_read:
                if (UserController.getInstance().isUserReady())
                    startActivityWithFragment(NewReadListFragment.newInstance("", ""));
                else
                    login();
                break;
            case R.id.rl_my_setting:
                if (UserController.getInstance().isUserReady())
                    startActivityWithFragment(SettingFragment.newInstance("", ""));
                else
                    login();
                break;
        }

    }

    /**
     * No-argument overload bound to the logged-out panel. It always opens the pre-login screen and
     * never checks login state.
     */
    public void onClick() {
        startActivityWithFragment(UserPreLoginFragment.newInstance());
    }

    public void clickUser() {
        if (UserController.getInstance().isUserReady())
            startActivityWithFragment(UserEditInfoFragment.newInstance());
        else
            login();
    }

    /**
     * Recharge opens an activity directly through an Intent that carries an empty "mParam2" extra.
     */
    public void clickRecgarge() {
        if (UserController.getInstance().isUserReady()) {
            Intent i = new Intent(getActivity(), TestChargeActivity.class);
            i.putExtra("mParam2", "");

            startActivity(i);
        } else
            login();
    }

    /**
     * Language gates on the stored session rather than controller readiness. It passes the user's
     * lang when set, and "zh-cn" when the user is null or lang is empty.
     */
    public void clickLaunage() {
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession()))
            login();
        else {
            if (UserController.getInstance().getUser() != null) {
                if (!TextUtils.isEmpty(UserController.getInstance().getUser().lang) && !UserController.getInstance().getUser().lang.equals(""))
                    startActivityWithFragment(LaunageSettingFragment.newInstance("", UserController.getInstance().getUser().lang));
                else
                    startActivityWithFragment(LaunageSettingFragment.newInstance("", "zh-cn"));
            } else
                startActivityWithFragment(LaunageSettingFragment.newInstance("", "zh-cn"));
        }
    }

    public void onViewClicked(View view) {

        // Same gate as onClick(View): when no user is ready it calls login and breaks, so the
        // screen start below is skipped.
        switch (view.getId()) {
            case R.id.ll_sign:
                if (!UserController.getInstance().isUserReady()) {
                    login();
                    break;
                }
                startActivityWithFragment(UserSignFragment.newInstance(null, null));
                break;
            case R.id.ll_salary:
                if (!UserController.getInstance().isUserReady()) {
                    login();
                    break;
                }
                startActivityWithFragment(UserSalaryFragment.newInstance(null, null));
                break;
            case R.id.rl_switch_coin://转币
                if (!UserController.getInstance().isUserReady()) {
                    login();
                    break;
                }
                startActivityWithFragment(SwitchCoinFragment.newInstance(null, null));
                break;
        }
    }

    @Override
    public void refresh() {
        UserGetRequest userGetRequest = UserGetRequest.getInstance();
        apiClient.doUserGet(userGetRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject result) {
                if (UserFragment.this.getActivity() == null) {
                    if (UserFragment.this.apiClient != null) {
                        UserFragment.this.apiClient.cancelRequests();
                    }
                    return;
                }
                if (UserFragment.this.getActivity().isFinishing()) {
                    if (UserFragment.this.apiClient != null) {
                        UserFragment.this.apiClient.cancelRequests();
                    }
                    return;
                }
                if (UserFragment.this.myProgressDialog != null && UserFragment.this.myProgressDialog.isShowing()) {
                    UserFragment.this.myProgressDialog.dismiss();
                }
                // Stops the layout's refresh and load-more indicators before the UI is rebuilt.
                UserFragment.this.ptrlSv.finishRefresh();
                UserFragment.this.ptrlSv.finishLoadMore();
                UserGetResponse userGetResponse = new UserGetResponse(result);
                UserController.getInstance().setUserTable(userGetResponse.data);
                SharedPrefsUtil.getInstance(getActivity()).setSession(userGetResponse.data.token);
                SharedPrefsUtil.getInstance(getActivity()).setuId(userGetResponse.data.id);
                UserFragment.this.initUI(UserController.getInstance().isUserReady(), userGetResponse.data);
            }
        });

    }

    @Override
    public void loadMore() {

    }

    /**
     * Runs on the main thread when a ReFreshMyEvent is posted, so the callback may update views.
     * It fetches the user whatever the login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshMyEvent(ReFreshMyEvent reFreshMyEvent) {

        UserGetRequest userGetRequest = UserGetRequest.getInstance();
        apiClient.doUserGet(userGetRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject result) {
                if (UserFragment.this.getActivity() == null) {
                    if (UserFragment.this.apiClient != null) {
                        UserFragment.this.apiClient.cancelRequests();
                    }
                    return;
                }
                if (UserFragment.this.getActivity().isFinishing()) {
                    if (UserFragment.this.apiClient != null) {
                        UserFragment.this.apiClient.cancelRequests();
                    }
                    return;
                }
                if (UserFragment.this.myProgressDialog != null && UserFragment.this.myProgressDialog.isShowing()) {
                    UserFragment.this.myProgressDialog.dismiss();
                }
                // The event can arrive after onDestroyView has cleared the views. A null ptrlSv
                // means there is no view to update, so the callback returns.
                if (UserFragment.this.ptrlSv == null) {
                    return;
                }
                UserFragment.this.ptrlSv.finishRefresh();
                UserFragment.this.ptrlSv.finishLoadMore();
                UserGetResponse userGetResponse = new UserGetResponse(result);
                // Draws the fetched data but leaves the controller's user and the stored session
                // and id as they were. The login flag therefore reflects the controller's current
                // state.
                UserFragment.this.initUI(UserController.getInstance().isUserReady(), userGetResponse.data);
            }
        });
    }
}
