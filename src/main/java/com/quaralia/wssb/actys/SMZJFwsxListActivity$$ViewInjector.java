/*
 * Binds the swipe-refresh container and the list view of SMZJFwsxListActivity, and forwards list
 * item taps to its onItemClick. reset sets both fields back to null.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJFwsxListActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJFwsxListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zcfg_list_srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.zcfg_list_srl, "field 'srl'");
    // Taps on the loading footer also arrive through this listener, with a position equal to the
    // data size, which is why onItemClick checks the bound.
    view = finder.findRequiredView(source, R.id.zcfg_list_lv, "field 'lv' and method 'onItemClick'");
    target.lv = finder.castView(view, R.id.zcfg_list_lv, "field 'lv'");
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
    target.srl = null;
    target.lv = null;
  }
}
