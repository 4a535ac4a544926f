/*
 * Binds the rating bar and text field into the activity's fields, and hooks the submit button to
 * onClick through a DebouncingOnClickListener, which filters out rapid repeat clicks. reset nulls
 * the two fields but leaves the button's listener in place.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJBsjdPingjiaActvity$$ViewInjector<T extends SMZJBsjdPingjiaActvity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.ratingBar = finder.castView(finder.findRequiredView(source, R.id.msb_pingjia_ratingBar, "field 'ratingBar'"), R.id.msb_pingjia_ratingBar, "field 'ratingBar'");
    target.pingjiaEt = finder.castView(finder.findRequiredView(source, R.id.msb_pingjia_et, "field 'pingjiaEt'"), R.id.msb_pingjia_et, "field 'pingjiaEt'");
    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, rather than
    // returning null.
    view = finder.findRequiredView(source, R.id.msb_pingjia_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.ratingBar = null;
    target.pingjiaEt = null;
  }
}
