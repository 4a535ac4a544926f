/*
 * Binds three views to the target: the progress bar myProgressBar to bar, the web view wvWebInfo
 * to wv, and the attachment list msb_attach_lv to attachLv. reset sets all three fields back to
 * null.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.quaralia.frame.R;
import com.quaralia.wssb.widget.MyListView;

public class SMZJBmdhHtmlActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJBmdhHtmlActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'bar'");
    target.bar = finder.<ProgressBar>castView(view, R.id.myProgressBar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.wvWebInfo, "field 'wv'");
    target.wv = finder.<WebView>castView(view, R.id.wvWebInfo, "field 'wv'");
    view = finder.findRequiredView(source, R.id.msb_attach_lv, "field 'attachLv'");
    target.attachLv = finder.<MyListView>castView(view, R.id.msb_attach_lv, "field 'attachLv'");
  }

  @Override public void reset(T target) {
    target.bar = null;
    target.wv = null;
    target.attachLv = null;
  }
}
