/*
 * Binds the success screen's button to MSBYuyueSucessActivity.goHome through a debouncing click
 * listener. No view is kept in a field, so reset has nothing to clear.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBYuyueSucessActivity$$ViewInjector<T extends MSBYuyueSucessActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_yy_sucess_btn, "method 'goHome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goHome();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
