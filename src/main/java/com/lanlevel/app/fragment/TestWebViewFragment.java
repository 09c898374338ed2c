/*
 * Fragment that shows a web page in a WebView. It takes the URL from the arg_url argument or a
 * built-in default, and logs the name of each cookie for that URL once a page finishes loading.
 * Views are bound in onCreateView before initUI uses them, and unbound in onDestroyView.
 */
package com.lanlevel.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.quyudu.app.R;

public class TestWebViewFragment extends BaseFrameFragment {
    private static final String ARG_URL = "arg_url";
    WebView mWebView;
    /**
     * Default page. onCreate replaces it whenever any arguments exist, even if arg_url is absent
     * among them, which yields null.
     */
    private String webUrl = "http://book.demo-books.example/api/test/web";
    private OnFragmentInteractionListener mListener;

    public TestWebViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            webUrl = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Get the view from layout_webview.xml
        myView = inflater.inflate(R.layout.layout_webview, container, false);
        // Binding must come before initUI, which dereferences mWebView.
        ButterKnife.inject(this, myView);
        initUI();
        return myView;
    }

    private void initUI() {
        // Load the URL
        mWebView.loadUrl(webUrl);
        // We enable JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);

        // shouldOverrideUrlLoading returns false, so links load inside this WebView instead of
        // being handed elsewhere.
        mWebView.setWebViewClient(new MyWebViewClient());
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

    public interface OnFragmentInteractionListener {
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Cookies arrive as one string of name=value pairs joined by semicolons. Each piece is
            // cut at its first equals sign, so "a=1; b=2" logs "a" and " b", keeping the leading
            // space. A piece without "=" is logged whole.
            String cookies = CookieManager.getInstance().getCookie(url);
            CookieSyncManager.getInstance().sync();

            if (!TextUtils.isEmpty(cookies)) {
                String[] cookie_array = cookies.split(";");

                for (int i = 0; i < cookie_array.length; i++) {
                    String s = cookie_array[i];
                    int n = s.indexOf("=");
                    String cookieName = n < 0 ? s : s.substring(0, n);
                    Log.e("webtest", "cookieName = " + cookieName);
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;

        }
    }
}
