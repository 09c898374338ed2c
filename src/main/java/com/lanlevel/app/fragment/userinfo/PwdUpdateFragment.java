/*
 * Lets a signed-in user change their password. The injector binds the three input fields and sends
 * button taps to sureClick. sureClick checks the input, hashes the old and new values with MD5 and
 * sends a reset request for the current user's phone number. A success reply stores the new hash
 * locally and closes the activity; any other reply shows the server's message.
 */
package com.lanlevel.app.fragment.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserResetPasswordRequest;
import com.quanenor.api.response.UserResetPasswordResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import org.json.JSONObject;

public class PwdUpdateFragment extends BaseFrameFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private boolean hadIntercept;
    private String mShowIn;


    EditText old_pwd;
    EditText new_pwd;
    EditText again;

    private String mParam1;
    private String mParam2;

    /**
     * Before building the fragment, sets static navigation-bar and title values: bar shown,
     * titleResId 0, a fixed title text and empty right-hand text.
     */
    public static PwdUpdateFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        titleResId = 0;
        title = "修改密码";
        topRightText = "";
        PwdUpdateFragment fragment = new PwdUpdateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PwdUpdateFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_password_update, container, false);
        ButterKnife.inject(this, rootView);
        old_pwd.requestFocus();
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    String ne;

    public void sureClick() {
        String old = old_pwd.getText().toString();
        ne = new_pwd.getText().toString();
        String ag = again.getText().toString();
        // Both the old and the new password must be 6 to 20 characters; a 5-character old password
        // fails here and nothing is sent. The confirmation field has no length check of its own
        // but must equal the new password below.
        if (old.length() < 6 || old.length() > 20 || ne.length() < 6 || ne.length() > 20) {
            ToastView.showMessage(getActivity(), "请输入6-20位有效密码！");
            return;
        }
        if (!ne.equals(ag)) {
            ToastView.showMessage(getActivity(), "两次密码不一致！");
            return;
        }


        UserResetPasswordRequest request = new UserResetPasswordRequest();
        request.tele = UserController.getInstance().getUser().tele;
        // Only MD5 digests of the passwords go into the request, and type is set to "2".
        request.oldpassword = MD5.getMD5(old);
        request.newpassword = MD5.getMD5(ne);
        request.type = "2";
        apiClient.doUserResetPassword(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject obj) {
                // Returns without any message when the activity is gone or finishing, because both
                // the toast and finish need it.
                if (getActivity() == null) {
                    return;
                } else if (getActivity().isFinishing()) {
                    return;
                }
                UserResetPasswordResponse response = new UserResetPasswordResponse(obj);
                // Only status "1" counts as success. request is the object built above, so the
                // value saved through setLatestPwd is the MD5 digest of ne, not the plain text.
                if (response.status.equals("1")) {
                    ToastView.showMessage(getActivity(), "操作成功！");
                    SharedPrefsUtil.getInstance(getActivity()).setLatestPwd(request.newpassword);
                    getActivity().finish();
                } else {
                    ToastView.showMessage(getActivity(), response.result);
                }
            }
        });
    }


}
