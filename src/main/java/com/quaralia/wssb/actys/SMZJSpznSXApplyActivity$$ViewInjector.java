/*
 * Binds the views of SMZJSpznSXApplyActivity's layout into that activity's fields and routes its
 * two buttons to the activity's onClick. Each lookup is by id in source, so inject must run after
 * the layout is set. reset later clears the same eleven fields so the target no longer holds its
 * views.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJSpznSXApplyActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJSpznSXApplyActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found by id in source and cast to the field's type. The quoted string names the
   * field or method, so a missing or mistyped view fails with a readable message instead of
   * leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_shenbao_et_1, "field 'applyPersonEt'");
    target.applyPersonEt = finder.castView(view, R.id.msb_shenbao_et_1, "field 'applyPersonEt'");
    view = finder.findRequiredView(source, R.id.msb_shenbao_spinner_1, "field 'applyPersonSpinner'");
    target.applyPersonSpinner = finder.castView(view, R.id.msb_shenbao_spinner_1, "field 'applyPersonSpinner'");
    // The change button is both a field and a click target, so its listener is attached to the
    // same view that was just cast.
    view = finder.findRequiredView(source, R.id.msb_shenbao_input_change_btn, "field 'changeBtn' and method 'onClick'");
    target.changeBtn = finder.castView(view, R.id.msb_shenbao_input_change_btn, "field 'changeBtn'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.msb_shenbao_et_2, "field 'applyTypeTv'");
    target.applyTypeTv = finder.castView(view, R.id.msb_shenbao_et_2, "field 'applyTypeTv'");
    view = finder.findRequiredView(source, R.id.msb_shenbao_spinner_2, "field 'applyTypeSpinner'");
    target.applyTypeSpinner = finder.castView(view, R.id.msb_shenbao_spinner_2, "field 'applyTypeSpinner'");
    view = finder.findRequiredView(source, R.id.msb_shenbao_et_3, "field 'applyTypeValue'");
    target.applyTypeValue = finder.castView(view, R.id.msb_shenbao_et_3, "field 'applyTypeValue'");
    view = finder.findRequiredView(source, R.id.msb_shenbao_et_4, "field 'cardEt'");
    target.cardEt = finder.castView(view, R.id.msb_shenbao_et_4, "field 'cardEt'");
    view = finder.findRequiredView(source, R.id.msb_shenbao_et_5, "field 'contactPersonEt'");
    target.contactPersonEt = finder.castView(view, R.id.msb_shenbao_et_5, "field 'contactPersonEt'");
    view = finder.findRequiredView(source, R.id.msb_shenbao_et_6, "field 'contactMobileEt'");
    target.contactMobileEt = finder.castView(view, R.id.msb_shenbao_et_6, "field 'contactMobileEt'");
    view = finder.findRequiredView(source, R.id.msb_shenbao_et_7, "field 'addressEt'");
    target.addressEt = finder.castView(view, R.id.msb_shenbao_et_7, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.msb_shenbao_et_8, "field 'markEt'");
    target.markEt = finder.castView(view, R.id.msb_shenbao_et_8, "field 'markEt'");
    // The next button has no field, only a listener; onClick tells the two buttons apart by view
    // id.
    view = finder.findRequiredView(source, R.id.msb_shenbao_base_next_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, and the next button has no
   * field to clear.
   */
  @Override public void reset(T target) {
    target.applyPersonEt = null;
    target.applyPersonSpinner = null;
    target.changeBtn = null;
    target.applyTypeTv = null;
    target.applyTypeSpinner = null;
    target.applyTypeValue = null;
    target.cardEt = null;
    target.contactPersonEt = null;
    target.contactMobileEt = null;
    target.addressEt = null;
    target.markEt = null;
  }
}
