/*
 * Fragment that shows a titled web page in a WebView. newInstance packs the URL, title and an
 * extra value into arguments, onCreate unpacks them, and onCreateView binds the views and runs
 * initUI. When a session is stored, the page loads with a version and token header. The clients
 * keep navigation inside the view, drive the progress bar, and post a refresh event on reaching
 * the user-centre page. The back image either opens the start screen or finishes the host
 * activity, depending on the extra value.
 */
package com.lanlevel.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.app.event.ReFreshMyEvent;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quyudu.app.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WebViewFragment extends BaseFrameFragment {
    private static final String ARG_URL = "arg_url";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    WebView mWebView;

    TextView tvTitle;

    ImageView ivBack;
    ProgressBar mProgressBar;

    private String webUrl = "";
    private String mParam2;
    private String mParam3;
    private OnFragmentInteractionListener mListener;
    /**
     * 加载页面时附带的请求头
     */
    private Map<String, String> extraHeaders = new HashMap<String, String>();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param title
     * @param url
     * @param params
     * @return A new instance of fragment WebViewFragment.
     */
    public static WebViewFragment newInstance(String title, String url, String params) {
        // Clears a static PopActivity flag as a side effect of building the fragment, before any
        // instance is attached.
        PopActivity.gShowNavigationBar = false;
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        // The title is stored under param2 and the extra value under param3; onCreate reads them
        // back into mParam2 and mParam3.
        args.putString(ARG_URL, url);
        args.putString(ARG_PARAM2, title);
        args.putString(ARG_PARAM3, params);
        fragment.setArguments(args);
        return fragment;
    }

    public WebViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, webUrl stays empty and both params stay null.
        if (getArguments() != null) {
            webUrl = getArguments().getString(ARG_URL);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Get the view from layout_webview.xml
        myView = inflater.inflate(R.layout.layout_webview, container, false);
        ButterKnife.inject(this, myView);
        initUI();
        return myView;
    }

    private void initUI() {

        // A missing title argument passes null here, which shows empty text.
        tvTitle.setText(mParam2);
        // We enable JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        // Headers are added only when a session is saved; otherwise the page loads with an empty
        // header map. They apply to this first load only, because the client's view.loadUrl(url)
        // passes no headers.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            extraHeaders.put("v", "2");
            extraHeaders.put("token", SharedPrefsUtil.getInstance(getContext()).getSession());
        }

        // Load the URL
        mWebView.loadUrl(webUrl, extraHeaders);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void onClick() {
        // Putting the constant first means a null mParam3 takes the finish branch rather than
        // throwing. Only "-1" opens the start screen.
        if ("-1".equals(mParam3)) {
            StartActivity.startActivity(activity);
        } else {
            getActivity().finish();
        }
    }

    public interface OnFragmentInteractionListener {
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A URL containing the item path is not loaded; the text after its first "id=" is
            // taken, so ".../item/index?id=42" gives "42". Any other URL is loaded into the same
            // view. Returning true in both cases means the WebView does no navigation of its own.
            if (url != null && url.contains("/item/index?id=")) {
                String bid = url.split("id=")[1];
            } else {
                view.loadUrl(url);
            }
            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The null checks cover callbacks that arrive after reset has nulled the bound views.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            //到达个人中心页面时，通知刷新个人中心

            if (url.equals("https://www.reader-app.example/user/index.html")) {
                // Posted only when the finished URL equals the user-centre address exactly; an
                // added query or fragment means no event is posted.
                EventBus.getDefault().post(new ReFreshMyEvent("OK"));
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * The dialog and title callbacks only call the default handling; onProgressChanged is the one
     * that adds behaviour.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * WebView progress runs from 0 to 100 and is copied straight to the bar, which
         * onPageStarted shows and onPageFinished hides.
         */
        public void onProgressChanged(WebView view, int progress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
