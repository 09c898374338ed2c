/*
 * Shows the choices before login: go back, log in through Facebook, register, or open the
 * account-and-password screen. The Facebook path is a chain. onViewClicked starts the SDK login.
 * onActivityResult hands the result to callbackManager, which calls onSuccess. onSuccess asks the
 * Graph API for the profile, and that callback fills userName, iconUrl and keyId.
 * bindThirdCallBack then sends a bind request, whose reply triggers a profile update, and the
 * update's reply stores the session and finishes the activity. The password path ends through
 * FinishLoginEvent, which UserLoginFragment posts and finishCurrent handles.
 */
package com.lanlevel.app.fragment.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.request.User_bindCallbackRequest;
import com.quanenor.api.response.UserUpdateResponse;
import com.quanenor.api.response.User_bindCallbackResponse;
import com.quanenor.api.table.UserTable;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.event.ReFreshMyEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.net.URLEncoder;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPreLoginFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener,FacebookCallback<LoginResult> {

    private static final String ARG_PARAM1 = "param1";
    ImageView ivBack;
    LinearLayout llFacebook;
    LinearLayout llNewLogin;
    LinearLayout llOldLogin;
    /**
     * Null unless newInstance received an argument. When set, the Facebook path ends with result
     * code 10, and UserLoginFragment is opened with "1".
     */
    String type;
    /**
     * Only the first argument is kept. With no arguments no bundle is attached, so type stays
     * null.
     */
    public static UserPreLoginFragment newInstance(String... param) {
        PopActivity.gShowNavigationBar = false;
        UserPreLoginFragment fragment = new UserPreLoginFragment();
        if (param.length != 0) {
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, param[0]);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A retained instance keeps its fields across configuration changes, so onCreateView can
        // run several times for one object. That is why registration checks isRegistered first.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_pre_login, container, false);
        ButterKnife.inject(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each view creation registers a fresh CallbackManager with the shared LoginManager, and
        // onActivityResult forwards to whichever one is current.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        System.gc();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps the subscription while the view is
        // rebuilt, so a FinishLoginEvent can still close this screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();
    }
    /**
     * Runs on the main thread. Status "1" sets result code 10 before the activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrent(FinishLoginEvent event) {
        if (event.getStatus().equals("1")) {
            getActivity().setResult(10);
        }
        getActivity().finish();
    }
    /**
     * Required by ApiClient.OnSuccessListener. Both requests in this class pass their own
     * anonymous listeners instead, so none of their replies arrive here.
     */
    @Override
    public void callback(JSONObject data) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_facebook:
                toast("請稍後...");
                // The SDK's answer arrives through onActivityResult and callbackManager in
                // onSuccess, onCancel or onError.
                LoginManager.getInstance().logInWithReadPermissions(UserPreLoginFragment.this, Arrays.asList("public_profile"));
                break;
            case R.id.ll_new_login:
                startActivityWithFragment(UserRegisterStep2Fragment.newInstance("", null, ""));
                getActivity().finish();
                break;
            // Unlike the other choices, this one leaves the activity open until FinishLoginEvent
            // arrives. "1" or "0" tells UserLoginFragment whether this screen received an
            // argument.
            case R.id.ll_old_login:
                if (type != null) {
                    startActivityWithFragment(UserLoginFragment.newInstance(null,"1"));
                } else {
                    startActivityWithFragment(UserLoginFragment.newInstance(null,"0"));
                }
                break;
        }
    }
    /**
     * The three fields below are written by the Graph callback and read by bindThirdCallBack. They
     * keep their last values, so iconUrl stays null, or keeps an earlier attempt's value, when the
     * profile has no picture data.
     */
    CallbackManager callbackManager;
    private String userName;
    private String iconUrl;
    private String keyId;

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Kept in a final local so the asynchronous Graph callback can derive keyId from it.
        final String openid = loginResult.getAccessToken().getUserId();
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            final JSONObject object,
                            GraphResponse response) {
                        String name = "";
                        try {
                            if (object != null) {
                                // getString throws when the profile has no name, and the catch
                                // below only logs it, so no bind request is sent. A name that is
                                // present but empty leaves name as the empty string.
                                if (object.getString("name") != null && !"".equals(object.getString("name"))) {
                                    name = object.getString("name");
                                }
                                JSONObject cp = object.optJSONObject("picture");
                                if (cp != null) {
                                    JSONObject gz = cp.optJSONObject("data");
                                    if (gz != null) {
                                        // The URL is stored URL-encoded as UTF-8, and both the
                                        // bind and update requests receive that encoded form.
                                        iconUrl = URLEncoder.encode(gz.optString("url"), "utf-8");
                                    }
                                }
                                userName = name;
                                keyId = MD5.getMD5(openid);
                                bindThirdCallBack();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Of the fields requested here, the callback reads only name and picture.
        parameters.putString("fields", "id,name,email,gender, birthday,picture");
        request.setParameters(parameters);
        request.executeAsync();
        // Logs out of the SDK right after the profile request is queued; that request was already
        // built with the access token.
        LoginManager.getInstance().logOut();
    }
    private void bindThirdCallBack() {
        // The dialog is created once and reused. It is dismissed only in the update callbacks, so
        // it stays up through both server round trips.
        if (myProgressDialog == null) {
            myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        }
        myProgressDialog.show();
        User_bindCallbackRequest request = new User_bindCallbackRequest();
        request.avatar = iconUrl;
        request.username = userName;
        request.keyid = keyId;
        // A fixed provider tag sent to the server, separate from the fragment's type field.
        request.type = "fb";
        apiClient.doUser_bindCallback(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject data) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                User_bindCallbackResponse response = new User_bindCallbackResponse(data);
                // The bind reply's token, account and id are stored first, and the update reply
                // below overwrites the same values.
                UserController.getInstance().setUserTable(response.data);
                try {
                    SharedPrefsUtil.getInstance(getActivity()).setSession(data.getJSONObject("data").getString("token"));
                    SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(response.data.username);
                    SESSION.getInstance().token = data.getJSONObject("data").getString("token");
                    SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);
                } catch (JSONException e) {
                }
                if (userName != null) {
                    UserUpdateRequest request1 = new UserUpdateRequest();
                    request1.user = new UserTable();
                    request1.user.username = userName;
                    request1.user.img = iconUrl;
                    apiClient.doUserUpdate(request1, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject data) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            if (myProgressDialog != null) {
                                if (myProgressDialog.isShowing())
                                    myProgressDialog.dismiss();
                            }
                            UserUpdateResponse response = new UserUpdateResponse(data);
                            UserController.getInstance().setUserTable(response.data);
                            try {
                                SharedPrefsUtil.getInstance(getActivity()).setSession(data.getJSONObject("data").getString("token"));
                                SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(response.data.username);
                                SESSION.getInstance().token = data.getJSONObject("data").getString("token");
                                SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);
                            } catch (JSONException e) {
                            }
                            ToastView.showMessage(getActivity(), "登录成功");
                            // A non-null type sets result code 10, the same code finishCurrent
                            // sets after a password login that UserLoginFragment ran with "1".
                            if (type != null) {
                                getActivity().setResult(10);
                            }
                            // Marks the stored login as a Facebook one. UserLoginFragment clears
                            // this flag with null after a password login.
                            SharedPrefsUtil.getInstance(getActivity()).setFBLogin("1");
                            EventBus.getDefault().post(new ReFreshMyEvent("OK"));
                            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                            getActivity().finish();
                        }
                    });
                } else {
                    // Without a name, the update carries only the image URL.
                    UserUpdateRequest request3 = new UserUpdateRequest();
                    request3.user = new UserTable();
                    request3.user.img = iconUrl;
                    apiClient.doUserUpdate(request3, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject data) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            if (myProgressDialog != null) {
                                if (myProgressDialog.isShowing())
                                    myProgressDialog.dismiss();
                            }
                            UserUpdateResponse response = new UserUpdateResponse(data);
                            UserController.getInstance().setUserTable(response.data);
                            try {
                                SharedPrefsUtil.getInstance(getActivity()).setSession(data.getJSONObject("data").getString("token"));
                                SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(response.data.username);
                                SESSION.getInstance().token = data.getJSONObject("data").getString("token");
                                SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);
                            } catch (JSONException e) {
                            }
                            ToastView.showMessage(getActivity(), "登录成功");
                            if (type != null) {
                                getActivity().setResult(10);
                            }
                            SharedPrefsUtil.getInstance(getActivity()).setFBLogin("1");
                            EventBus.getDefault().post(new ReFreshMyEvent("OK"));
                            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                            getActivity().finish();
                        }
                    });
                }
            }
        });
    }
    @Override
    public void onCancel() {
        toast("取消");
    }

    @Override
    public void onError(FacebookException e) {
        // The exception text is both logged and shown in the toast.
        Log.e("------------->", e.toString());
        toast("失败->" + e.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the SDK never delivers the login result, so onSuccess, onCancel
        // and onError would not run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
