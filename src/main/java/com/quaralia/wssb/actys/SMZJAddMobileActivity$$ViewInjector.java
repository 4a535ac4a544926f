/*
 * Binds the EditText with id msb_phone to the target's etPhone field, and reset clears that
 * reference. findRequiredView fails with an exception if the view is absent.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJAddMobileActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJAddMobileActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_phone, "field 'etPhone'");
    target.etPhone = finder.<EditText>castView(view, R.id.msb_phone, "field 'etPhone'");
  }

  @Override public void reset(T target) {
    target.etPhone = null;
  }
}
