/*
 * Binds the upload screen's attachment-count text view and swipe list view into the activity's
 * fields, and clears both references again on reset.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBUpLoadActivity$$ViewInjector<T extends MSBUpLoadActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent, so the
        // layout must contain both views.
        target.attachTv = finder.castView((View)finder.findRequiredView(source, R.id.msb_upload_attach_tv, "field 'attachTv'"), R.id.msb_upload_attach_tv, "field 'attachTv'");
        target.attachLv = finder.castView((View)finder.findRequiredView(source, R.id.msb_upload_attach_lv, "field 'attachLv'"), R.id.msb_upload_attach_lv, "field 'attachLv'");
    }

    @Override 
    public void reset(T target) {
        target.attachTv = null;
        target.attachLv = null;
    }
}
