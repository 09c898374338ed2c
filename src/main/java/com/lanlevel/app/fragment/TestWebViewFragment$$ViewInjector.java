/*
 * Looks up the webview view in the source and stores it in the fragment's mWebView. It fails with
 * a message naming the field if that view is absent. reset clears the field again.
 */
package com.lanlevel.app.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.quyudu.app.R;

public class TestWebViewFragment$$ViewInjector<T extends TestWebViewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
  }
}
