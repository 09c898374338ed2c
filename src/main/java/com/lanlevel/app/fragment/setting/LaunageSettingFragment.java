/*
 * Lets the user choose simplified or traditional Chinese and saves the choice. fontType holds "0"
 * for simplified and "1" for traditional. It is seeded from the stored language type in
 * onCreateView and is then kept in step with two checkboxes that exclude each other, and with
 * three tappable rows. The sign-out view calls the argument-less onClick, which sends the matching
 * lang code to the server. When the server answers, the language it returns is stored locally and
 * broadcast as a LanguageEvent, and the hosting activity is finished.
 */
package com.lanlevel.app.fragment.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.response.UserUpdateResponse;
import com.quanenor.api.table.UserTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.LanguageEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 语言设置
 */
public class LaunageSettingFragment extends BaseFrameFragment {
    /**
     * Bundle keys that newInstance uses to store its two parameters and that onCreate uses to read
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    /**
     * These are package-private because the generated injector assigns them directly. They are
     * null before onCreateView and after onDestroyView.
     */
    RelativeLayout rlModifyPwd;
    RelativeLayout rlYjfk;
    RelativeLayout rlFanti;

    CheckBox cbSimpleNotice;
    CheckBox cbTrandictonalNotice;
    TextView signout;

    // "0" = simplified, "1" = traditional
    private String fontType;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LaunageSettingFragment.
     */
    public static LaunageSettingFragment newInstance(String param1, String param2) {
        // titleResId and topRightText are assigned from a static method, so they are static state
        // shared across instances. Their values apply to whatever reads them after this call, not
        // only to this fragment.
        PopActivity.gShowNavigationBar = true;
        titleResId = R.string.text_language_setting;
        topRightText = "";
        LaunageSettingFragment fragment = new LaunageSettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public LaunageSettingFragment() {
        // Required empty public constructor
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_language_setting_fragment, container, false);
        // Views must be injected before the checkbox code below, which dereferences the bound
        // fields.
        ButterKnife.inject(this, view);
        // Only a stored value of exactly "0" selects simplified. Null, empty, "1" or any other
        // value falls through to traditional.
        if (!(TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getLanuageType())) && SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("0")) {
            fontType = "0";
            cbSimpleNotice.setChecked(true);
            cbTrandictonalNotice.setChecked(false);
        } else {
            fontType = "1";
            cbSimpleNotice.setChecked(false);
            cbTrandictonalNotice.setChecked(true);
        }
        // Listeners are attached after the initial setChecked calls, so seeding the boxes does not
        // run them. A listener acts only when its box becomes checked. Unchecking the other box
        // calls that box's listener with false, which does nothing, so the two listeners never
        // bounce back and forth. Unchecking the checked box leaves both boxes clear while fontType
        // keeps its last value.
        cbSimpleNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fontType = "0";
                    cbTrandictonalNotice.setChecked(false);
                }
            }
        });

        cbTrandictonalNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    fontType = "1";
                    cbSimpleNotice.setChecked(false);
                }
            }
        });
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

    /**
     * Handles the three rows. Two of them force a choice; the third re-reads it from the checkbox.
     * The setChecked calls also fire the checkbox listeners, which write the same value into
     * fontType again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_pwd:
                fontType = "0";
                cbSimpleNotice.setChecked(true);
                cbTrandictonalNotice.setChecked(false);
                break;
            case R.id.rl_yjfk:
                // This makes fontType match the simplified box. For example, with both boxes
                // cleared, fontType becomes "1".
                fontType = cbSimpleNotice.isChecked() ? "0" : "1";
                break;
            case R.id.rl_fanti_pwd:
                fontType = "1";
                cbSimpleNotice.setChecked(false);
                cbTrandictonalNotice.setChecked(true);
                break;
        }
    }

    // Saves the chosen language on the server, then applies it locally
    public void onClick() {
        // Both boxes can be unchecked by tapping the checked one, so an explicit choice is
        // required before sending.
        if (!(cbSimpleNotice.isChecked()) && !(cbTrandictonalNotice.isChecked())) {
            ToastView.showMessage(getContext(), "请选择字体样式");
            return;
        }
        // myProgressDialog and apiClient are not declared here and come from the base fragment.
        // The dialog is dismissed in the success callback.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(
                R.string.text_load));
        myProgressDialog.show();

        UserUpdateRequest request = new UserUpdateRequest();
        request.user = new UserTable();
        // fontType is always "0" or "1" once onCreateView has run, so one of these branches sets
        // lang.
        if (fontType.equals("0")) {
            request.user.lang = "zh-cn";

        } else if (fontType.equals("1")) {
            request.user.lang = "zh-tw";

        }
        // Only a success listener is passed. The local setting changes only inside this callback.
        apiClient.doUserUpdate(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // The response can arrive after the user has left the screen, so nothing is
                // applied if the fragment is detached or the activity is already finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    // The dialog is dismissed only while an activity still exists, because it was
                    // created with that activity's context.
                    if (getActivity() != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    return;
                }
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // The value applied locally is the lang returned by the server, not fontType. Any
                // value other than "zh-cn" is stored and broadcast as "1".
                UserUpdateResponse result = new UserUpdateResponse(response);
                UserController.getInstance().setUserTable(result.data);
                if (result.data.lang.equals("zh-cn")) {
                    SharedPrefsUtil.getInstance(getContext()).setLanuageType("0");
                    // The event is posted before finish() so that listeners learn of the new
                    // language while this screen closes.
                    EventBus.getDefault().post(new LanguageEvent("0"));
                    getActivity().finish();
                } else {
                    SharedPrefsUtil.getInstance(getContext()).setLanuageType("1");
                    EventBus.getDefault().post(new LanguageEvent("1"));
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public interface OnFragmentInteractionListener {

    }

}
