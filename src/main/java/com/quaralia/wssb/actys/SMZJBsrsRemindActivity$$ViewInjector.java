/*
 * Binds the reminder screen's views into the activity, namely the queue-number field, the submit
 * text, and the sound and vibration toggles, and routes submit clicks to onClickSubmit. inject
 * must run before the activity touches these fields. reset nulls the same four fields so the
 * activity no longer refers to the views. findRequiredView fails at once if an id is missing from
 * the layout, and the quoted text names the member in that error.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SMZJBsrsRemindActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJBsrsRemindActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bsrs_remind_pdh, "field 'etPdh'");
    target.etPdh = finder.castView(view, R.id.bsrs_remind_pdh, "field 'etPdh'");
    view = finder.findRequiredView(source, R.id.bsrs_remind_submit, "field 'tvSubmit' and method 'onClickSubmit'");
    target.tvSubmit = finder.castView(view, R.id.bsrs_remind_submit, "field 'tvSubmit'");
    // The debouncing listener lets rapid repeat taps reach onClickSubmit only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickSubmit(v);
        }
      });
    view = finder.findRequiredView(source, R.id.bsrs_remind_sound, "field 'tbSound'");
    target.tbSound = finder.castView(view, R.id.bsrs_remind_sound, "field 'tbSound'");
    view = finder.findRequiredView(source, R.id.bsrs_remind_zd, "field 'tbShake'");
    target.tbShake = finder.castView(view, R.id.bsrs_remind_zd, "field 'tbShake'");
  }

  @Override public void reset(T target) {
    target.etPdh = null;
    target.tvSubmit = null;
    target.tbSound = null;
    target.tbShake = null;
  }
}
