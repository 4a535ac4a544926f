/*
 * Binds the detail list view and the name text onto the detail activity, and reset clears both; no
 * listeners are attached.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJYdDetailActivity$$ViewInjector<T extends SMZJYdDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * The target need not be final here because nothing captures it. Each lookup fails with its
     * description if the id is missing.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.yd_detail_lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.yd_detail_lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.detail_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.detail_name, "field 'tvName'");
    }

    @Override public void reset(T target) {
        target.lv = null;
        target.tvName = null;
    }
}
