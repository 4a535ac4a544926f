/*
 * Binds the ListView and RefreshLayout of SMZJAboutTzzslistActivity into lv and refresh, and reset
 * sets both to null. Item clicks are registered by the activity itself in onCreate, so none are
 * wired here.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJAboutTzzslistActivity$$ViewInjector<T extends SMZJAboutTzzslistActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }
    
    @Override
    public void reset(T target) {
        target.lv = null;
        target.refresh = null;
    }
}
