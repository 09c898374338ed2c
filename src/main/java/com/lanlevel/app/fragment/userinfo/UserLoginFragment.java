/*
 * Collects an account and a password, sends a login request, and on success saves the returned
 * session and user, then closes the hosting activity. onClick refuses to go on until both fields
 * have text. initLogin then shows a progress dialog and passes this fragment to
 * apiClient.doUserLogin, so the reply arrives in callback. The type given to newInstance is read
 * only after a successful login, where it chooses the second argument of the FinishLoginEvent that
 * UserPreLoginFragment subscribes to.
 */
package com.lanlevel.app.fragment.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserLoginRequest;
import com.quanenor.api.response.UserLoginResponse;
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
import com.lanlevel.tframework.utils.Utils;
import com.quyudu.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener{


    EditText username;
    EditText password;
    TextView login;
    TextView register;
    TextView forgetPwd;
    ImageView ivBack;
    TextView top_menu_text_title;
    TextView toprightbtn;
    private static final String ARG_PARAM1 = "param1";
    private String type;
    private static final String ARG_PARAM3 = "param3";
    /**
     * Static, so each newInstance call replaces the listener for every instance, including ones
     * created earlier.
     */
    static UserLoginListener userLoginListener;
    /**
     * param1 becomes type. UserPreLoginFragment passes "1" when it was itself opened with an
     * argument and "0" otherwise.
     */
    public static UserLoginFragment newInstance(UserLoginListener listener,String param1) {
        PopActivity.gShowNavigationBar = false;
        UserLoginFragment fragment = new UserLoginFragment();
        userLoginListener = listener;
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type=getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * The constructor clears the shared navigation-bar flag too, which covers instances the
     * framework recreates without calling newInstance.
     */
    public UserLoginFragment() {
        PopActivity.gShowNavigationBar = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_aihome_user_login, container, false);
        ButterKnife.inject(this, root);
        toprightbtn.setText("");
        username.requestFocus();
        top_menu_text_title.setText(this.getContext().getResources().getString(R.string.aihome_login));
        // An account saved by an earlier successful login is filled in, and focus moves on to the
        // password field.
        if(!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getLatestAccount())){
            username.setText(SharedPrefsUtil.getInstance(getContext()).getLatestAccount());
            password.requestFocus();
        }
        return root;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // Only emptiness is checked. The username is sent as typed but saved trimmed after
                // success, so " abc " is sent as " abc " and prefilled later as "abc".
                if (Utils.isEmpty(username.getText().toString())){
                    ToastView.showMessage(getActivity(),"请输入登录账号！");
                    return;
                }else if (Utils.isEmpty(password.getText().toString())){
                    ToastView.showMessage(getActivity(),"请输入登录密码！");
                    return;
                }else{
                    initLogin();
                }
                break;
            case R.id.register:
                // Both this path and forgot-password open another screen and then finish this
                // activity, so Back from there does not return here.
                startActivityWithFragment(UserRegisterStep2Fragment.newInstance("", null, ""));
                getActivity().finish();
                break;
            case R.id.forget_pwd:
                startActivityWithFragment(UserRegisterStep1Fragment.newInstance("reset_password"));
                getActivity().finish();
                break;
        }
    }

    private void initLogin() {
        UserLoginRequest request = new UserLoginRequest();
        request.tele = username.getText().toString();
        // The request carries the result of MD5.getMD5 on the password text, not the text itself.
        request.password = MD5.getMD5(password.getText().toString());
        // A new dialog is created for each attempt and dismissed only in callback, so it stays up
        // until the server replies.
        myProgressDialog = new MyProgressDialog2(getContext(), this.getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        apiClient.doUserLogin(request, this);

    }
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public void callback(JSONObject data) {
        // The reply can come back after the user has left. Returning when the activity is gone or
        // finishing keeps the code from touching a screen that is closing.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        UserLoginResponse response = new UserLoginResponse(data);
        // A status of "0" shows the server's result text and leaves the user on the form; any
        // other status counts as success.
        if ("0".equals(response.status)) {
            ToastView.showMessage(getActivity(), response.result);

        } else {
            UserController.getInstance().setUserTable(response.data);

            // A JSONException thrown while reading data.token skips the rest of this block, but
            // the flag, the events and finish below still run.
            try {
                SharedPrefsUtil.getInstance(getActivity()).setSession(data.getJSONObject("data").getString("token"));
                SharedPrefsUtil.getInstance(getActivity()).setLatestAccount(username.getText().toString().trim());
                SESSION.getInstance().token = data.getJSONObject("data").getString("token");
                SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);
            } catch (JSONException e) {
            }

            // Null clears the flag that UserPreLoginFragment sets to "1" after its Facebook login.
            SharedPrefsUtil.getInstance(getActivity()).setFBLogin(null);
            EventBus.getDefault().post(new ReFreshMyEvent("OK"));
            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
            // UserPreLoginFragment.finishCurrent receives this event and finishes its own
            // activity, setting result code 10 when getStatus returns "1".
            if (type.equals("1")) {
                EventBus.getDefault().post(new FinishLoginEvent("OK","1"));
            } else {
                EventBus.getDefault().post(new FinishLoginEvent("OK","0"));
            }
            getActivity().finish();
        }
    }

    public interface UserLoginListener {
    }
}
