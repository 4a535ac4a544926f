/*
 * Binds the category grid of SMZJAboutCateActivity to its gv field and sends grid item clicks to
 * the activity's onItemClickGv. reset drops that reference again. The spzn_gv view is looked up
 * once, and that one view serves both the field and the listener.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

/**
 * 分类页面的viewInjector注入
 *
 */
public class SMZJAboutCateActivity$$ViewInjector<T extends SMZJAboutCateActivity>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field and method bound here and is used in the error raised if
        // the layout lacks this id.
        view = finder.findRequiredView(source, R.id.spzn_gv, "field 'gv' and method 'onItemClickGv'");
        target.gv = finder.castView(view, R.id.spzn_gv, "field 'gv'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClickGv(parent, itemView, position, id);
                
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
        target.gv = null;
        
    }
    
}
