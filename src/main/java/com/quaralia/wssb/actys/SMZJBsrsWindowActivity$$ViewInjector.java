/*
 * Binds the window-list screen into the activity: seven view fields plus click handlers for
 * search, remind, booking, show-all and show-starred. inject must run before the activity uses
 * these views. Each handler is wrapped in a debouncing listener, so a burst of taps calls the
 * activity method once. Views bound only for clicks are not stored in fields, so reset clears just
 * the seven fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SMZJBsrsWindowActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJBsrsWindowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bsrs_dtname, "field 'tvDtName'");
    target.tvDtName = finder.castView(view, R.id.bsrs_dtname, "field 'tvDtName'");
    view = finder.findRequiredView(source, R.id.bsrs_window_start, "field 'llStart'");
    target.llStart = finder.castView(view, R.id.bsrs_window_start, "field 'llStart'");
    view = finder.findRequiredView(source, R.id.bsrs_window_rs, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.bsrs_window_rs, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.bsrs_window_unstart, "field 'tvUnStart'");
    target.tvUnStart = finder.castView(view, R.id.bsrs_window_unstart, "field 'tvUnStart'");
    view = finder.findRequiredView(source, R.id.bsrs_worktime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.bsrs_worktime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bsrs_window_pdh, "field 'etSearchWindow'");
    target.etSearchWindow = finder.castView(view, R.id.bsrs_window_pdh, "field 'etSearchWindow'");
    view = finder.findRequiredView(source, R.id.bsrs_window_gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.bsrs_window_gv, "field 'gv'");
    // Bound only for its click, so the view is not kept in a field and reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.bsrs_window_search, "method 'onClickSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickSearch(v);
        }
      });
    // Opens the reminder settings screen through onClickRemind.
    view = finder.findRequiredView(source, R.id.bsrs_window_remind, "method 'onClickRemind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickRemind(v);
        }
      });
    // Starts the booking flow through onClickYuyue.
    view = finder.findRequiredView(source, R.id.bsrs_window_yy, "method 'onClickYuyue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickYuyue(v);
        }
      });
    // onClickAll and onClickCollected both reload the data and differ only in the collectedOnly
    // flag they set first.
    view = finder.findRequiredView(source, R.id.bsrs_window_all, "method 'onClickAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickAll(v);
        }
      });
    view = finder.findRequiredView(source, R.id.bsrs_window_collected, "method 'onClickCollected'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickCollected(v);
        }
      });
  }

  /**
   * Only the seven field-bound views are nulled, because the click-only views were never stored.
   */
  @Override public void reset(T target) {
    target.tvDtName = null;
    target.llStart = null;
    target.tvNumber = null;
    target.tvUnStart = null;
    target.tvTime = null;
    target.etSearchWindow = null;
    target.gv = null;
  }
}
