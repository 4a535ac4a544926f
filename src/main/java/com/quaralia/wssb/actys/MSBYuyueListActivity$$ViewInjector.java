/*
 * Binds the list screen's views and click handlers to an MSBYuyueListActivity through ButterKnife.
 * inject looks up each required view in source and casts it into the target's field. For the two
 * tab views it also installs a debouncing click listener that forwards to the activity's handler.
 * reset clears the four view fields, so the activity keeps no views after unbinding.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBYuyueListActivity$$ViewInjector<T extends MSBYuyueListActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_yuyue_swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.msb_yuyue_swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.msb_yuyue_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.msb_yuyue_listview, "field 'listView'");
    // One lookup serves both the tvwdyy field and the ownTapClick listener.
    view = finder.findRequiredView(source, R.id.wdyy, "field 'tvwdyy' and method 'ownTapClick'");
    target.tvwdyy = finder.castView(view, R.id.wdyy, "field 'tvwdyy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ownTapClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yy_line, "field 'line'");
    target.line = finder.castView(view, R.id.yy_line, "field 'line'");
    // The history tab is looked up only to attach historyClick. No field keeps it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.lsyy, "method 'historyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.historyClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mSwipeLayout = null;
    target.listView = null;
    target.tvwdyy = null;
    target.line = null;
  }
}
