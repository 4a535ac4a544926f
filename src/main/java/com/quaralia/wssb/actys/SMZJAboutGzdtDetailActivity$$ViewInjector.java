/*
 * Binds the four views of SMZJAboutGzdtDetailActivity by id and wires the attachment list's item
 * clicks to the activity. inject looks up each view with findRequiredView and casts it into the
 * matching target field. For msb_attach_lv it also installs a listener that forwards every click
 * to target.onItemClick. reset clears the same four fields to null. Every view must be present in
 * the source, because findRequiredView fails on a missing id.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJAboutGzdtDetailActivity$$ViewInjector<T extends SMZJAboutGzdtDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        // The description names both the field and the click method, so an error for a missing
        // view reports both bindings that depend on it.
        view = finder.findRequiredView(source, R.id.msb_attach_lv, "field 'attachLv' and method 'onItemClick'");
        target.attachLv = finder.castView(view, R.id.msb_attach_lv, "field 'attachLv'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
    }
    
    @Override
    public void reset(T target) {
        target.title = null;
        target.date = null;
        target.content = null;
        target.attachLv = null;
    }
}
