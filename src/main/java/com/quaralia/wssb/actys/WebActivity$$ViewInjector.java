/*
 * Binds WebActivity's web view and progress bar from the given source, failing when either is
 * absent; reset nulls both so the activity no longer holds the views.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class WebActivity$$ViewInjector<T extends com.quaralia.wssb.actys.WebActivity> implements ButterKnife.Injector<T> {
@Override
public void inject(final ButterKnife.Finder finder, final T target, Object source) {
  View view;
  view = finder.findRequiredView(source, R.id.wv, "field 'webview'");
  target.webview = finder.castView(view, R.id.wv, "field 'webview'");
  view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
  target.pb = finder.castView(view, R.id.pb, "field 'pb'");
}

@Override
public void reset(T target) {
  target.webview = null;
  target.pb = null;
}
}
