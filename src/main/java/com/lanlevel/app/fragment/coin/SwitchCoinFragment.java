/*
 * Lets the user redeem a code for coins: the code is typed or pasted from the clipboard and sent
 * to the server with the device IMEI, and a success dialog is shown whose dismissal closes the
 * host activity. Clicks arrive through the view injector, which routes the paste area and redeem
 * button to onViewClicked(View) and the back icon to onViewClicked(). initSwitch shares the
 * inherited progress dialog and API client with its success callback. showDialog must run before
 * the dismiss listener is set, because it is what creates the dialog field.
 */
package com.lanlevel.app.fragment.coin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_code_convertRequest;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.tframework.utils.SystemUtil;
import com.quyudu.app.R;

import me.drakeet.support.toast.ToastCompat;

import org.json.JSONObject;

public class SwitchCoinFragment extends BaseFrameFragment{
    EditText etSwitchCode;
    LinearLayout llContent;
    LinearLayout llRight;
    TextView tvSwitch;
    TextView topMenuTextTitle;
    ImageView ivBack;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int READ_PHONE_STATE = 1;
    private String mParam1;
    private String mParam2;
    /**
     * Created fresh by showDialog on each successful redemption and null until the first one.
     */
    Dialog dialog;

    /**
     * {@link ClipboardManager} 类实现剪贴板
     */
    private ClipboardManager mClipboard = null;

    /**
     * Besides packing the two arguments, this clears the static PopActivity.gShowNavigationBar
     * flag as a side effect.
     */
    public static SwitchCoinFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        SwitchCoinFragment fragment = new SwitchCoinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SwitchCoinFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_switch_coin_fragment, container, false);
        // Must run before the title is set, because topMenuTextTitle is only assigned by the
        // injector.
        ButterKnife.inject(this, view);
        topMenuTextTitle.setText(getActivity().getString(R.string.text_switch_coin));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests on the shared client. The callback in initSwitch separately
        // guards against a missing or finishing activity.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Only ll_right and tv_switch are routed here; any other id falls through the switch and does
     * nothing. A code that is empty after trimming, such as three spaces, gets a toast and sends
     * no request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                pasteToResult();
                break;
            case R.id.tv_switch:
                if (TextUtils.isEmpty(etSwitchCode.getText().toString().trim())) {
                    toast("请输入兑换码");
                }else {
                    initSwitch();
                }
                break;
        }
    }

    /**
     * The clipboard service is looked up once and cached. The text of every clip item is
     * concatenated with no separator and replaces the field's contents, so items "AB" and "12"
     * give "AB12". Items that are not text are coerced to text using the activity as context.
     */
    private void pasteToResult() {
        if (mClipboard == null) {
            mClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (!mClipboard.hasPrimaryClip()) {
            ToastCompat.makeText(getActivity(), "粘贴板暂无内容", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipData clipData = mClipboard.getPrimaryClip();
        int itemCount = clipData.getItemCount();
        String result = "";
        for (int i = 0; i < itemCount; i++) {
            CharSequence str = clipData.getItemAt(i).coerceToText(getActivity());
            Log.i("sampletag", "item : " + i + ": " + str);
            result += str;
        }
        etSwitchCode.setText(result);
    }

    private void initSwitch() {
        // The inherited myProgressDialog is replaced on each call and dismissed by the success
        // callback.
        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        myProgressDialog.show();
        BookBook_code_convertRequest req = new BookBook_code_convertRequest();
        // Trimmed the same way as the emptiness check in onViewClicked, so the code sent matches
        // the code that was validated.
        req.code = etSwitchCode.getText().toString().trim();
        req.imei = SystemUtil.getIMEI(getActivity());
        apiClient.doBookBook_code_convert(req, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject arg0) {
                // Any success response leads to the dialog, because arg0 is never read. If the
                // fragment has lost its activity, or that activity is finishing, pending requests
                // are cancelled and no UI is touched.
                if (getActivity() == null){
                    if (apiClient != null){
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }

                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                showDialog();

                // The activity is captured now because getActivity() can return null by the time
                // the dialog is dismissed.
                final Activity activity = getActivity();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        activity.finish();
                    }
                });

            }
        });
    }

    public void onViewClicked() {
        getActivity().finish();
    }

    /**
     * Sizes the dialog to the full screen width with wrapped height and centres it, applying the
     * attributes after show(). The icon_success view only dismisses the dialog, and that dismissal
     * triggers the listener set in initSwitch.
     */
    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.duihuan_dialog);
        dialog.show();
        Window win = dialog.getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = dm.widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置生效
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);

        TextView cancel = (TextView) dialog.findViewById(R.id.icon_success);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
