/*
 * Binds the title, date and content text views of SMZJAboutGggsDetailActivity by their ids. Each
 * view must exist in the layout. reset sets all three fields back to null. No click listeners are
 * set here.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

/**
 * 公示公告详情通过ButterKnife来viewInject
 * 
 */
public class SMZJAboutGggsDetailActivity$$ViewInjector<T extends SMZJAboutGggsDetailActivity>
        implements ButterKnife.Injector<T>
{
    
    @Override
    public void inject(ButterKnife.Finder finder, T activity, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        activity.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        activity.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        activity.content = finder.castView(view, R.id.content, "field 'content'");
    }
    
    @Override
    public void reset(T activity) {
    
        activity.title = null;
        activity.date = null;
        activity.content = null;
    }
    
}
