/*
 * Binds the submit screen's input box, type chooser row and two radio buttons. It also wires the
 * submit button to onClickSubmit through a debouncing listener, so rapid repeated taps do not fire
 * the method again at once. Each id is required and fails with the quoted name if absent.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJTszxSubmitActivity$$ViewInjector<T extends SMZJTszxSubmitActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.etInput = finder.castView(finder.findRequiredView(source, R.id.tszx_input, "field 'etInput'"), R.id.tszx_input, "field 'etInput'");
    target.llChoose = finder.castView(finder.findRequiredView(source, R.id.tszx_choose, "field 'llChoose'"), R.id.tszx_choose, "field 'llChoose'");
    target.rbts = finder.castView(finder.findRequiredView(source, R.id.tszx_ts, "field 'rbts'"), R.id.tszx_ts, "field 'rbts'");
    target.rbzx = finder.castView(finder.findRequiredView(source, R.id.tszx_zx, "field 'rbzx'"), R.id.tszx_zx, "field 'rbzx'");
    View view;
    view = finder.findRequiredView(source, R.id.tszx_submit, "method 'onClickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSubmit(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listener set in inject stays on the submit button.
   */
  @Override public void reset(T target) {
    target.etInput = null;
    target.llChoose = null;
    target.rbts = null;
    target.rbzx = null;
  }
}
