/*
 * Binds the detail activity's views and click handlers for ButterKnife. inject looks up each
 * required view in the source, stores four of them in the target's fields, and attaches nine click
 * listeners that forward to the target's onClick methods. reset clears those four fields again.
 * Every lookup is required, so a layout missing any of these ids fails during inject rather than
 * later at click time.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJSpznSXDetailActivity$$ViewInjector<T extends SMZJSpznSXDetailActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method bound to this view, and it only
    // shows up in the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.spzn_sx_jbxx, "field 'tvjbxx' and method 'onClickJbxx'");
    target.tvjbxx = finder.castView(view, R.id.spzn_sx_jbxx, "field 'tvjbxx'");
    // A DebouncingOnClickListener ignores further clicks until the current one has been
    // dispatched. Rapid taps on a tab therefore do not run onClickJbxx twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickJbxx(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_line, "field 'line'");
    target.line = finder.castView(view, R.id.spzn_sx_line, "field 'line'");
    view = finder.findRequiredView(source, R.id.spzn_btn_ll, "field 'llbtn'");
    target.llbtn = finder.castView(view, R.id.spzn_btn_ll, "field 'llbtn'");
    // Besides being stored as a field, this button gets the same onClickYY handler that spzn_sx_yy
    // receives further down. Either view opens the booking flow.
    view = finder.findRequiredView(source, R.id.spzn_sx_yy_btn, "field 'btnYu' and method 'onClickYY'");
    target.btnYu = finder.castView(view, R.id.spzn_sx_yy_btn, "field 'btnYu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickYY(
          p0
        );
      }
    });
    // From here on the views only receive listeners and are not stored, because the activity keeps
    // no field for them.
    view = finder.findRequiredView(source, R.id.spzn_sx_sbcl, "method 'onClickSbcl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSbcl(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_sbtj, "method 'onClickSbtj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSbtj(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_cjwt, "method 'onClickCjwt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCjwt(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_zx, "method 'onClickZX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickZX(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_yy, "method 'onClickYY'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickYY(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_sb, "method 'onClickSB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSB(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_sc, "method 'onClickSC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSC(
          p0
        );
      }
    });
  }

  /**
   * Only the four stored views are cleared; the listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.tvjbxx = null;
    target.line = null;
    target.llbtn = null;
    target.btnYu = null;
  }
}
