/*
 * ButterKnife.inject calls inject with a Finder that searches the given source; the view must
 * exist and be an EditText, and because the field is assigned directly, inputItem cannot be
 * private.
 */
package com.quaralia.frame.actys;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

/**
 * Binds inputItem to R.id.inputItem for FrmInputActivity; reset clears the field.
 */
public class FrmInputActivity$$ViewInjector<T extends com.quaralia.frame.actys.FrmInputActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inputItem, "field 'inputItem'");
    target.inputItem = finder.<EditText>castView(view, R.id.inputItem, "field 'inputItem'");
  }

  @Override public void reset(T target) {
    target.inputItem = null;
  }
}
