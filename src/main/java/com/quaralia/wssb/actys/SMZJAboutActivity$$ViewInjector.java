/*
 * Binds the grid into SMZJAboutActivity.gv and forwards every item click, with all four arguments
 * unchanged, to onItemClickGv. Unlike the button bindings, this listener has no debouncing. reset
 * clears gv.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJAboutActivity$$ViewInjector<T extends SMZJAboutActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spzn_gv, "field 'gv' and method 'onItemClickGv'");
    target.gv = finder.castView(view, R.id.spzn_gv, "field 'gv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClickGv(p0, p1, p2, p3);
        }
      });
  }

  @Override public void reset(T target) {
    target.gv = null;
  }
}
