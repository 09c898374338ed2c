/*
 * Checks an account and a new password typed twice, then sends the account with the password's MD5
 * value in a UserResetPasswordRequest through the inherited apiClient. onNext runs its checks in
 * order and stops at the first that fails, with a toast. The success callback toasts and closes
 * the host activity. The layout's own title text and back button stand in for the navigation bar,
 * which newInstance turns off.
 */
package com.lanlevel.app.fragment.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.MD5;
import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserResetPasswordRequest;
import com.quyudu.app.R;

import org.json.JSONObject;

/**
 * 找回密码 (type "reset_password"): gives an account a new password through /user/resetPassword,
 * on the same form as registration (account, password, password again); the account then logs in
 * with it.
 */
public class UserRegisterStep1Fragment extends BaseFrameFragment {
    private static final String ARG_TYPE = "type";

    EditText mUserName;
    EditText mPassword;
    EditText mConfirmedPassword;

    /**
     * The navigation-bar flag and topRightText are static fields shared by every instance, so the
     * last newInstance call sets them.
     */
    public static UserRegisterStep1Fragment newInstance(String type) {
        PopActivity.gShowNavigationBar = false;
        topRightText = "";
        UserRegisterStep1Fragment fragment = new UserRegisterStep1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_register2, container, false);
        mUserName = (EditText) view.findViewById(R.id.username);
        mPassword = (EditText) view.findViewById(R.id.password);
        // The view with id validcode is the password-again box that onNext compares against.
        mConfirmedPassword = (EditText) view.findViewById(R.id.validcode);
        ((TextView) view.findViewById(R.id.top_menu_text_title)).setText("找回密码");
        view.findViewById(R.id.btnnext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    public void onNext() {
        String account = mUserName.getText().toString().trim();
        String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastView.showMessage(getActivity(), "请输入账号");
            return;
        }
        // Only the account is trimmed; the password keeps its spaces, and they count toward the
        // length. The bounds are inclusive: 5 characters fails, 6 and 20 pass, 21 fails.
        if (password.length() < 6 || password.length() > 20) {
            ToastView.showMessage(getActivity(), "请输入6-20位密码，再进行操作～");
            return;
        }
        // The two are compared as typed, without trimming, so "secret1 " and "secret1" do not
        // match.
        if (!password.equals(mConfirmedPassword.getText().toString())) {
            ToastView.showMessage(getActivity(), "您前后两次输入的密码不一致，请重新输入");
            return;
        }
        UserResetPasswordRequest request = new UserResetPasswordRequest();
        request.tele = account;
        // MD5.getMD5 turns the password into the value that is sent; the typed text itself is not
        // put in the request.
        request.newpassword = MD5.getMD5(password);
        apiClient.doUserResetPassword(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // Skips the toast and finish when the reply comes after the fragment left its
                // activity or while the activity is finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastView.showMessage(getActivity(), "操作成功！");
                getActivity().finish();
            }
        });
    }
}
