/*
 * Binds the video screen's info text and full-screen exit button from a view source onto the
 * activity, and sends taps on that button through a debouncing listener to the activity's onClick;
 * reset clears both references.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJVideoViewActivity$$ViewInjector<T extends SMZJVideoViewActivity> implements ButterKnife.Injector<T> {
    /**
     * The target is final so the anonymous click listener can capture it. When an id is absent,
     * each findRequiredView lookup fails with the description text given here.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.videoinfo, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.videoinfo, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.video_full_exit, "field 'ivFullExit' and method 'onClick'");
        target.ivFullExit = finder.castView(view, R.id.video_full_exit, "field 'ivFullExit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick();
                    }
                });
    }

    @Override public void reset(T target) {
        target.tvInfo = null;
        target.ivFullExit = null;
    }
}
