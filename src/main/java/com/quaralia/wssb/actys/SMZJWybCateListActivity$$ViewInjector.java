/*
 * Binds the swipe-refresh layout and the list view onto the category list activity, and forwards
 * list item clicks, with all four arguments, to its onItemClickLv; reset clears both references.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJWybCateListActivity$$ViewInjector<T extends SMZJWybCateListActivity> implements ButterKnife.Injector<T> {
    /**
     * The target is final so the anonymous item listener can capture it. If an id is missing from
     * the inflated layout, the required-view lookups fail with the given description.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wyb_cate_srl, "field 'srl'");
        target.srl = finder.castView(view, R.id.wyb_cate_srl, "field 'srl'");
        view = finder.findRequiredView(source, R.id.wyb_cate_lv, "field 'lv' and method 'onItemClickLv'");
        target.lv = finder.castView(view, R.id.wyb_cate_lv, "field 'lv'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                        target.onItemClickLv(p0, p1, p2, p3);
                    }
                });
    }

    @Override public void reset(T target) {
        target.srl = null;
        target.lv = null;
    }
}
