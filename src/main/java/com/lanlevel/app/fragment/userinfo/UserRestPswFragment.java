/*
 * Change-password screen: the user enters the current password and a new one twice, and a reset
 * request is sent for the mobile number passed to newInstance. onNext checks the old password
 * against the cached user's stored hash. It then requires the new password to be exactly eight
 * characters and typed the same twice. It sends the MD5 of the new password and, on success,
 * updates the cached hash and closes the activity. The forget-password link hands off to step one
 * of the sign-up flow in reset mode.
 */
package com.lanlevel.app.fragment.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserResetPasswordRequest;
import com.quanenor.api.response.UserResetPasswordResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.MD5;
import com.quyudu.app.R;

import org.json.JSONObject;

public class UserRestPswFragment extends BaseFrameFragment {
    private static final String ARG_MOBILE = "mobile";

    EditText mOldPassword;
    EditText mPassword;
    EditText mConfirmedPassword;
    TextView mForgetPassword;
    TextView mTitle;

    private String mMobile;

    private OnFragmentInteractionListener mListener;

    private boolean hadIntercept;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mobile Mobile.
     * @return A new instance of fragment UserRestPswFragment.
     */
    public static UserRestPswFragment newInstance(String mobile) {
        // Unlike the register steps, no title resource is set here; onCreateView writes the title
        // text directly.
        PopActivity.gShowNavigationBar = false;
        topRightText = "";
        UserRestPswFragment fragment = new UserRestPswFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE, mobile);
        fragment.setArguments(args);
        return fragment;
    }

    public UserRestPswFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMobile = getArguments().getString(ARG_MOBILE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_user_resetpsw, container, false);
        ButterKnife.inject(this, view);
        mTitle.setText("重设密码");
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onNext() {

        // The old password is checked locally: its MD5 must equal the hash held by
        // UserController's current user, and nothing is sent if it differs.
        if (!UserController.getInstance().getUser().password.equals(MD5.getMD5(mOldPassword.getText().toString()))) {
            ToastView.showMessage(getActivity(), "旧密码输入错误");
            return;
        }
        // Both fields must be exactly eight characters, so seven or nine is rejected.
        if (mPassword.length() != 8 || mConfirmedPassword.length() != 8) {
            ToastView.showMessage(getActivity(), "请输入8位密码，再进行操作～");
            return;
        }
        // Final because the success callback hashes it again to update the cached user.
        final String password = mPassword.getText().toString();
        String validcode = mConfirmedPassword.getText().toString();

        if (!password.equals(validcode)) {
            ToastView.showMessage(getActivity(), "您前后两次输入的密码不一致，请重新输入");
            return;
        }

        UserResetPasswordRequest request = new UserResetPasswordRequest();
        // The request names the account by the mobile argument, not by anything typed on this
        // screen.
        request.tele = mMobile;
        request.newpassword = MD5.getMD5(password);

        apiClient.doUserResetPassword(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                UserResetPasswordResponse res = new UserResetPasswordResponse(jsonObject);

                if (res.status.equals("1")) {
                    // The cached hash is updated before the activity check, so it changes even if
                    // the screen is already gone.
                    UserController.getInstance().getUser().password=MD5.getMD5(password);
                    if (getActivity() == null) return;
                    ToastView.showMessage(getActivity(), "操作成功！");
                    getActivity().finish();
                } else {
                    if (getActivity() == null) return;
                    ToastView.showMessage(getActivity(), res.result);
                }
            }
        });
    }

    void forgetPwd() {
        // Starts step one with "reset_password" as its argument, then closes this screen so that
        // back does not return here.
        startActivityWithFragment(UserRegisterStep1Fragment.newInstance("reset_password"));
        getActivity().finish();
    }

    public void onBack() {
        getActivity().finish();
    }

    public interface OnFragmentInteractionListener {
    }

}
