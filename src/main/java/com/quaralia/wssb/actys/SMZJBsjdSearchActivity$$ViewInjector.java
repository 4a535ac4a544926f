/*
 * Binds the three text fields of the search page into the activity and attaches debouncing click
 * listeners to two buttons: one calls onClickZjcx and the other onClickDlcx, each receiving the
 * clicked view. reset clears only the three fields; the listeners stay on the views.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJBsjdSearchActivity$$ViewInjector<T extends SMZJBsjdSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.etslh = finder.castView(finder.findRequiredView(source, R.id.bsjd_slh, "field 'etslh'"), R.id.bsjd_slh, "field 'etslh'");
    target.etzh = finder.castView(finder.findRequiredView(source, R.id.bsjd_zh, "field 'etzh'"), R.id.bsjd_zh, "field 'etzh'");
    target.etmm = finder.castView(finder.findRequiredView(source, R.id.bsjd_mm, "field 'etmm'"), R.id.bsjd_mm, "field 'etmm'");
    // One local view variable is reused for both buttons; each listener is set before the variable
    // is reassigned, so both bindings hold.
    View view;
    view = finder.findRequiredView(source, R.id.bsjd_zjcx, "method 'onClickZjcx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickZjcx(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bsjd_dlcx, "method 'onClickDlcx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDlcx(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.etslh = null;
    target.etzh = null;
    target.etmm = null;
  }
}
