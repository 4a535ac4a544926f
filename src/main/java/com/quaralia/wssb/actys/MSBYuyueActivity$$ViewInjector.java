/*
 * Connects the appointment form to its layout. Four views are copied into the activity's fields,
 * and the time row and commit button get click listeners that call clickTime and commitClick.
 * reset clears only the four view fields, and the two listeners stay on their views.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBYuyueActivity$$ViewInjector<T extends MSBYuyueActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.timeView = finder.castView((View)finder.findRequiredView(source, R.id.msb_yy_time_tv, "field 'timeView'"), R.id.msb_yy_time_tv, "field 'timeView'");
        target.nameEt = finder.castView((View)finder.findRequiredView(source, R.id.msb_yy_name_et, "field 'nameEt'"), R.id.msb_yy_name_et, "field 'nameEt'");
        target.cardEt = finder.castView((View)finder.findRequiredView(source, R.id.msb_yy_card_et, "field 'cardEt'"), R.id.msb_yy_card_et, "field 'cardEt'");
        target.mobileEt = finder.castView((View)finder.findRequiredView(source, R.id.msb_yy_mobile_et, "field 'mobileEt'"), R.id.msb_yy_mobile_et, "field 'mobileEt'");
        View view;
        view = (View)finder.findRequiredView(source, R.id.msb_yy_time_ll, "method 'clickTime'");
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap does not open two time pickers or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override 
          public void doClick(
            android.view.View v
          ) {
            target.clickTime();
          }
        });
        // The view variable is reused, so each lookup result gets its listener before the next
        // lookup overwrites it.
        view = (View)finder.findRequiredView(source, R.id.msb_yy_commit_btn, "method 'commitClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override 
          public void doClick(
            android.view.View v
          ) {
            target.commitClick();
          }
        });
    }

    @Override 
    public void reset(T target) {
        target.timeView = null;
        target.nameEt = null;
        target.cardEt = null;
        target.mobileEt = null;
    }
}
