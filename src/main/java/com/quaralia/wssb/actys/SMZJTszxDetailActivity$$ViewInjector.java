/*
 * Binds the detail screen's two text views into the activity's fields after the layout is
 * inflated, and clears them on reset. Each lookup is required, so a missing id fails with the
 * quoted field name.
 */
package com.quaralia.wssb.actys;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJTszxDetailActivity$$ViewInjector<T extends SMZJTszxDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.msb_question_name, "field 'tvName'"), R.id.msb_question_name, "field 'tvName'");
    target.tvAnswer = finder.castView(finder.findRequiredView(source, R.id.msb_question_answer, "field 'tvAnswer'"), R.id.msb_question_answer, "field 'tvAnswer'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvAnswer = null;
  }
}
