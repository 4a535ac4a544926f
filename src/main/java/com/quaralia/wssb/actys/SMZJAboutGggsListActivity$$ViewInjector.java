/*
 * Binds the notice ListView and its RefreshLayout to the lv and refresh fields of
 * SMZJAboutGggsListActivity. Each view must exist in the layout, and reset clears both fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

/**
 * 公示公告列表界面注入
 * 
 */
public class SMZJAboutGggsListActivity$$ViewInjector<T extends SMZJAboutGggsListActivity>
        implements ButterKnife.Injector<T>
{
    
    @Override
    public void inject(ButterKnife.Finder finder, T activity, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        activity.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        activity.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }
    
    @Override
    public void reset(T activity) {
        activity.lv = null;
        activity.refresh = null;
    }
    
}
