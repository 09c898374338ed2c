/*
 * Shows one text box and a submit button for feedback. A tap on submit trims the text, stops with
 * a toast when nothing is left, and otherwise sends it in a FeedbackAddRequest through the
 * inherited apiClient. Only the success callback is handled: it thanks the user and closes the
 * host activity.
 */
package com.lanlevel.app.fragment.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.ToastView;
import com.quanenor.api.ApiClient;
import com.quanenor.api.request.FeedbackAddRequest;
import com.quyudu.app.R;

import org.json.JSONObject;

/**
 * 意见反馈: sends what the user writes to /feedback/add.
 */
public class FeedbackFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    EditText etFeedback;

    /**
     * The title, titleResId, topRightText and navigation-bar flag are static fields, so these
     * assignments are shared by every instance and the latest newInstance call decides them.
     */
    public static FeedbackFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "意见反馈";
        titleResId = 0;
        topRightText = "";
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_feedback, container, false);
        etFeedback = (EditText) view.findViewById(R.id.et_feedback);
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    private void submit() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and gets the
        // prompt toast.
        String content = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastView.showMessage(getActivity(), "请输入反馈内容");
            return;
        }
        FeedbackAddRequest request = new FeedbackAddRequest();
        request.content = content;
        apiClient.doFeedbackAdd(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject obj) {
                // The reply can arrive after the fragment has left its activity, when
                // getActivity() returns null, or while the activity is finishing; the toast and
                // finish are skipped then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastView.showMessage(getActivity(), "提交成功，感谢您的反馈");
                getActivity().finish();
            }
        });
    }
}
