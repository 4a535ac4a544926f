/*
 * Binds MSBYuyueTimeActivity's date label, slot list and two day buttons by id, casting each view
 * into its field. Clicks on the left and right buttons pass through debouncing listeners to
 * leftClick and rightClick. reset nulls all four fields set here.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBYuyueTimeActivity$$ViewInjector<T extends MSBYuyueTimeActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_yy_time_tv, "field 'textView'");
    target.textView = finder.castView(view, R.id.msb_yy_time_tv, "field 'textView'");
    view = finder.findRequiredView(source, R.id.msb_yy_time_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.msb_yy_time_lv, "field 'listView'");
    // One lookup fills leftBtn and also receives the leftClick listener. The right button below is
    // bound the same way.
    view = finder.findRequiredView(source, R.id.msb_yy_time_left, "field 'leftBtn' and method 'leftClick'");
    target.leftBtn = finder.castView(view, R.id.msb_yy_time_left, "field 'leftBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.leftClick();
        }
      });
    view = finder.findRequiredView(source, R.id.msb_yy_time_right, "field 'rightBtn' and method 'rightClick'");
    target.rightBtn = finder.castView(view, R.id.msb_yy_time_right, "field 'rightBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rightClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.textView = null;
    target.listView = null;
    target.leftBtn = null;
    target.rightBtn = null;
  }
}
