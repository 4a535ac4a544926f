/*
 * Binds the list screen's swipe-refresh container and list view into the activity fields, failing
 * with the quoted field name if either id is absent.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJTszxListActivity$$ViewInjector<T extends SMZJTszxListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.msb_zixuntousu_swipeRefreshLayout, "field 'mSwipeLayout'"), R.id.msb_zixuntousu_swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.msb_zixuntousu_listview, "field 'listView'"), R.id.msb_zixuntousu_listview, "field 'listView'");
  }

  /**
   * Only the two field references are cleared; the views and the listeners set on them are left as
   * they are.
   */
  @Override public void reset(T target) {
    target.mSwipeLayout = null;
    target.listView = null;
  }
}
