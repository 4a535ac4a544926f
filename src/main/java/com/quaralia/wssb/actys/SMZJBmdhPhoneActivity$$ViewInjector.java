/*
 * Binds the phone screen's four text labels by id and gives each of three row layouts a click
 * listener that calls onClickCall with the clicked row. The listeners are ButterKnife
 * DebouncingOnClickListener instances, which suppress rapid repeated clicks. reset nulls the four
 * labels, and the row listeners stay attached.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJBmdhPhoneActivity$$ViewInjector<T extends SMZJBmdhPhoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmdh_ckname, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.bmdh_ckname, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.bmdh_bmdh, "field 'tvBmdh'");
    target.tvBmdh = finder.castView(view, R.id.bmdh_bmdh, "field 'tvBmdh'");
    view = finder.findRequiredView(source, R.id.bmdh_ckdh, "field 'tvCkdh'");
    target.tvCkdh = finder.castView(view, R.id.bmdh_ckdh, "field 'tvCkdh'");
    view = finder.findRequiredView(source, R.id.bmdh_tsdh, "field 'tvTsdh'");
    target.tvTsdh = finder.castView(view, R.id.bmdh_tsdh, "field 'tvTsdh'");
    // The row views are looked up only to attach listeners and are not stored. As a result, the
    // handler receives the whole row, not its number label.
    view = finder.findRequiredView(source, R.id.bmdh_bmdh_ll, "method 'onClickCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClickCall(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.bmdh_ckdh_ll, "method 'onClickCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClickCall(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.bmdh_tsdh_ll, "method 'onClickCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClickCall(clickedView);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvBmdh = null;
    target.tvCkdh = null;
    target.tvTsdh = null;
  }
}
