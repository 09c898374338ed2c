/*
 * Second step of sign-up: it collects a nickname or email, a password and its confirmation, checks
 * them locally, then sends a register request. On success it saves the new account's session and
 * opens the step-three screen. newInstance packs mobile, sex and type into arguments that onCreate
 * reads back. onCreateView binds the views and subscribes the fragment to the event bus, and
 * onDestroy unsubscribes it. onNext runs the checks and only then calls initRegister, which hashes
 * the password that onNext stored, and a FinishLoginEvent posted by step three closes the hosting
 * activity.
 */
package com.lanlevel.app.fragment.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserRegisterRequest;
import com.quanenor.api.response.UserRegisterResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.Utils;
import com.quyudu.app.R;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterStep2Fragment extends BaseFrameFragment {
    private static final String TAG = UserRegisterStep2Fragment.class.getSimpleName();
    private static final String ARG_MOBILE = "mobile";
    private static final String ARG_SEX = "sex";
    private static final String ARG_TYPE = "type";

    EditText mUserName;
    EditText mPassword;
    EditText mConfirmedPassword;
    TextView top_menu_text_title;

    private String mMobile;
    private String sex;
    private String type;

    private OnFragmentInteractionListener mListener;

    private boolean hadIntercept;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mobile Mobile.
     * @return A new instance of fragment UserRegisterStep2Fragment.
     */
    public static UserRegisterStep2Fragment newInstance(String mobile, String sex, String type) {
        // These are static, so the assignment affects whatever reads them next, not only this
        // instance, and it happens before the fragment is even constructed.
        titleResId = R.string.title_fragment_user_register_step2;
        topRightText = "";
        UserRegisterStep2Fragment fragment = new UserRegisterStep2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE, mobile);
        args.putString(ARG_SEX, sex);
        args.putString(ARG_TYPE, type);

        fragment.setArguments(args);
        return fragment;
    }

    public UserRegisterStep2Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMobile = getArguments().getString(ARG_MOBILE);
            sex = getArguments().getString(ARG_SEX);
            type = getArguments().getString(ARG_TYPE);
        }
        // The navigation bar flag is a static on PopActivity, switched off each time this fragment
        // is created.
        PopActivity.gShowNavigationBar = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_user_register2, container, false);
        ButterKnife.inject(this, view);

        // Guarded because onCreateView can run again for the same instance after onDestroyView,
        // while unregistering happens only in onDestroy, and EventBus throws if a subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(UserRegisterStep2Fragment.this)) {
            EventBus.getDefault().register(UserRegisterStep2Fragment.this);
        }
        top_menu_text_title.setText(getContext().getResources().getString(R.string.title_fragment_user_register_step2));
        mUserName.requestFocus();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields so the fragment holds no views after its hierarchy is
        // gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first because onCreateView, where registration happens, may never have run.
        if (EventBus.getDefault().isRegistered(UserRegisterStep2Fragment.this)) {
            EventBus.getDefault().unregister(UserRegisterStep2Fragment.this);
        }
        System.gc();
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onNext() {
        // Both fields must be 6 to 20 characters. For example, a 5-character password or a
        // 21-character confirmation stops here with a toast, before any other check.
        if (mPassword.length() < 6 || mPassword.length() > 20 || mConfirmedPassword.length() < 6 || mConfirmedPassword.length() > 20) {
            ToastView.showMessage(getActivity(), "请输入6-20位密码，再进行操作～");
            return;
        }
        // Kept in a field because initRegister reads it afterwards to hash it.
        password = mPassword.getText().toString();
        String validcode = mConfirmedPassword.getText().toString();
        String mobile = mUserName.getText().toString();


        // The comparison is exact, so case and spaces count: "abc123" and "abc123 " differ.
        if (!password.equals(validcode)) {
            ToastView.showMessage(getActivity(), "您前后两次输入的密码不一致，请重新输入");
            return;
        }

        if (TextUtils.isEmpty(mUserName.getText().toString().trim())) {
            ToastCompat.makeText(getActivity(), "请输入会员昵称！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only input containing "@" is treated as an email and must pass Utils.isEmail. Input
        // without "@" skips this check and is sent as a phone number.
        if (mUserName.getText().toString().trim().contains("@") && !TextUtils.isEmpty(mUserName.getText().toString().trim()) && !Utils.isEmail(mUserName.getText().toString())) {  // 填写邮箱
            ToastCompat.makeText(getActivity(), "请输入合法的电子邮箱！", Toast.LENGTH_SHORT).show();
            return;
        }

        initRegister();

    }

    /**
     * Set by onNext just before initRegister runs, and holds the plain text until it is hashed.
     */
    String password;

    private void initRegister() {

        UserRegisterRequest request = new UserRegisterRequest();
        // The same trimmed text always becomes the username; whether it also goes into email or
        // tele depends only on the "@".
        if (mUserName.getText().toString().trim().contains("@")) {
            request.email = mUserName.getText().toString().trim();
            request.username = mUserName.getText().toString().trim();
        } else {
            request.tele = mUserName.getText().toString().trim();
            request.username = mUserName.getText().toString().trim();
        }
        // Only the MD5 of the password is sent.
        request.password = MD5.getMD5(password);
        request.sex = sex;
        apiClient.doUserRegister(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // The response can arrive after the user has left, so the callback stops here
                // rather than touching a detached or closing screen.
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;

                UserRegisterResponse res = new UserRegisterResponse(jsonObject);

                // A status of "1" means success; anything else shows the server's result text.
                if (res.status.equals("1")) {
                    UserController.getInstance().setUserTable(res.data);
                    try {
                        // Saves the account name, the hashed password, the token from data.token
                        // and the user id, and copies the token into SESSION. If "data" or "token"
                        // is missing, the exception skips the remaining saves in this block, but
                        // the flow still goes on to step three.
                        SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(mUserName.getText().toString().trim());
                        SharedPrefsUtil.getInstance(getActivity()).setLatestPwd(request.password);
                        SharedPrefsUtil.getInstance(getActivity()).setSession(jsonObject.getJSONObject("data").getString("token"));
                        SESSION.getInstance().token = jsonObject.getJSONObject("data").getString("token");

                        SharedPrefsUtil.getInstance(getActivity()).setuId(res.data.id);
                    } catch (JSONException e) {

                    }

                    // Clears the stored FBLogin value and passes the type argument on to step
                    // three.
                    SharedPrefsUtil.getInstance(getActivity()).setFBLogin(null);
                    UserRegisterStep3Fragment fragment = UserRegisterStep3Fragment.newInstance("", type);
                    startActivityWithFragment(fragment);
                } else {
                    ToastView.showMessage(getActivity(), res.result);
                }
            }
        });
    }

    public void backbtnClick() {
        getActivity().finish();
    }

    /**
     * Delivered on the main thread, so the activity is finished from the UI thread; step three
     * posts this event when it closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrent(FinishLoginEvent event) {
        getActivity().finish();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public interface OnFragmentInteractionListener {
    }

}
