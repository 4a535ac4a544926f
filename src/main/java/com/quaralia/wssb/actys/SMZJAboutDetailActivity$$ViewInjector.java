/*
 * Binds the web view and the attachment list of SMZJAboutDetailActivity to its wv and attachLv
 * fields. Each attachment item click goes to the activity's onItemClick, which takes the same
 * arguments as the listener. reset clears both references.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

/**
 * 详情页面的viewInjector注入类
 *
 */
public class SMZJAboutDetailActivity$$ViewInjector<T extends SMZJAboutDetailActivity>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.about_wv, "field 'wv'");
        target.wv = finder.castView(view, R.id.about_wv, "field 'wv'");
        // The local view is reused, so the listener below is set on the attachment list and not on
        // the web view.
        view = finder.findRequiredView(source, R.id.msb_attach_lv, "field 'attachLv' and method 'onItemClick'");
        target.attachLv = finder.castView(view, R.id.msb_attach_lv, "field 'attachLv'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
    }
    
    /**
     * 释放注入的控件引用
     * 
     * @param target
     */
    @Override
    public void reset(T target) {
        target.wv = null;
        target.attachLv = null;
    }
    
}
