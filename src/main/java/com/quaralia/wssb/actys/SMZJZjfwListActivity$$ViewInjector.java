/*
 * Binds the service-organization list activity's swipe-refresh layout and list view from the given
 * source. Every list item click is forwarded to the activity's onItemClick with the same
 * arguments, and reset nulls both fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJZjfwListActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJZjfwListActivity> implements ButterKnife.Injector<T> {
@Override
public void inject(ButterKnife.Finder finder, final T target, Object source) {
  View view;
  view = finder.findRequiredView(source, R.id.yd_list_srl, "field 'srl'");
  target.srl = finder.castView(view, R.id.yd_list_srl, "field 'srl'");
  // One lookup serves both the lv field and the click listener, so the description names both in
  // the error raised when the view is missing.
  view = finder.findRequiredView(source, R.id.yd_list_lv, "field 'lv' and method 'onItemClick'");
  target.lv = finder.castView(view, R.id.yd_list_lv, "field 'lv'");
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

@Override
public void reset(T target) {
  target.srl = null;
  target.lv = null;
}
}
