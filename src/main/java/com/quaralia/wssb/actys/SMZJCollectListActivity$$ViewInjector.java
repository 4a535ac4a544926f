package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SMZJCollectListActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJCollectListActivity> implements ButterKnife.Injector<T> {
  /**
   * Binds both fields. findRequiredView throws if the layout lacks either id. No click handlers
   * are bound here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_collect_swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.msb_collect_swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.msb_collect_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.msb_collect_listview, "field 'listView'");
  }

  /**
   * Clears both bound field references.
   */
  @Override public void reset(T target) {
    target.mSwipeLayout = null;
    target.listView = null;
  }
}
