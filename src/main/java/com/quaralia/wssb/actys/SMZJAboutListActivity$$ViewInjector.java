/*
 * Binds the SwipeRefreshLayout and ListView of SMZJAboutListActivity into its srl and lv fields
 * and forwards the list's item clicks to the activity's onItemClick. reset nulls both fields but
 * leaves the click listener on the view.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJAboutListActivity$$ViewInjector<T extends SMZJAboutListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.zcfg_list_srl, "field 'srl'");
        target.srl = finder.castView(view, R.id.zcfg_list_srl, "field 'srl'");
        view = finder.findRequiredView(source, R.id.zcfg_list_lv, "field 'lv' and method 'onItemClick'");
        target.lv = finder.castView(view, R.id.zcfg_list_lv, "field 'lv'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The position comes from the list unchanged, and the list counts its footer row
                // too, so the activity checks the position against its own list size.
                target.onItemClick(parent, itemView, position, id);
            }
        });
    }
    
    @Override
    public void reset(T target) {
        target.srl = null;
        target.lv = null;
    }
}
