/*
 * Binds the fragment's web view, title text, back image and progress bar by id. Each lookup fails
 * with a message naming the field if the view is missing. The back image also gets a debouncing
 * click listener that calls the fragment's onClick, so quick repeated taps trigger it once. reset
 * nulls all four fields, but the listener stays on the view.
 */
package com.lanlevel.app.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quyudu.app.R;

public class WebViewFragment$$ViewInjector<T extends WebViewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_menu_text_title, "field 'tvTitle'"), R.id.top_menu_text_title, "field 'tvTitle'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    // The progress bar id comes from a library's resource class rather than the app's own R.
    target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, com.facebook.R.id.progress_bar, "field 'mProgressBar'"), com.facebook.R.id.progress_bar, "field 'mProgressBar'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.mProgressBar = null;
  }
}
