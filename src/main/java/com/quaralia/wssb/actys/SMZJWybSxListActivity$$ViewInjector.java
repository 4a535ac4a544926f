/*
 * Binds the task list view onto the task list activity and sends its item clicks, with all four
 * arguments, to onItemClickLv; reset clears the reference.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJWybSxListActivity$$ViewInjector<T extends SMZJWybSxListActivity> implements ButterKnife.Injector<T> {
    /**
     * The target is final so the anonymous listener can capture it. A missing list id fails the
     * lookup with the given description.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wyb_sx_lv, "field 'lv' and method 'onItemClickLv'");
        target.lv = finder.castView(view, R.id.wyb_sx_lv, "field 'lv'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                        target.onItemClickLv(p0, p1, p2, p3);
                    }
                });
    }

    @Override public void reset(T target) {
        target.lv = null;
    }
}
