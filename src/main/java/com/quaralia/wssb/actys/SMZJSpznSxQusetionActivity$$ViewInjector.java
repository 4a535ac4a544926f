/*
 * Binds the question screen's two text views, question_name and question_answer, into tvName and
 * tvAnswer for ButterKnife, and reset sets both back to null. Both lookups are required, so a
 * layout lacking either id fails at inject.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJSpznSxQusetionActivity$$ViewInjector<T extends SMZJSpznSxQusetionActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.question_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.question_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.question_answer, "field 'tvAnswer'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvAnswer = null;
  }
}
