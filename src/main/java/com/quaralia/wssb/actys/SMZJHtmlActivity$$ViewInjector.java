/*
 * Binds the progress bar, web view and attachment list of SMZJHtmlActivity by id, and forwards
 * attachment list item taps to the activity's onItemClick. reset clears all three fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.quaralia.frame.R;
import com.quaralia.wssb.widget.MyListView;

public class SMZJHtmlActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJHtmlActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description if its view is missing, so all three ids must exist
    // in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'bar'");
    target.bar = finder.castView(view, R.id.myProgressBar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.wvWebInfo, "field 'wv'");
    target.wv = finder.castView(view, R.id.wvWebInfo, "field 'wv'");
    // Only the attachment list gets a click listener; the progress bar and web view are plain
    // field bindings.
    view = finder.findRequiredView(source, R.id.msb_attach_lv, "field 'attachLv' and method 'onItemClick'");
    target.attachLv = finder.castView(view, R.id.msb_attach_lv, "field 'attachLv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
  }

  @Override public void reset(T target) {
    target.bar = null;
    target.wv = null;
    target.attachLv = null;
  }
}
