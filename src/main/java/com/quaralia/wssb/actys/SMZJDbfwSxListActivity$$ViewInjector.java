/*
 * Binds the matter list screen. The SwipeRefreshLayout goes into srl, and the ListView goes into
 * lv, whose item clicks are forwarded to onItemClickLv. No click listeners are set here, and reset
 * clears both fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJDbfwSxListActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJDbfwSxListActivity>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.dbfw_sx_srl, "field 'srl'");
        target.srl = finder.castView(view, R.id.dbfw_sx_srl, "field 'srl'");
        // A single lookup both fills lv and hosts the item listener, so its failure text names the
        // field and the method together.
        view = finder.findRequiredView(source, R.id.dbfw_sx_lv, "field 'lv' and method 'onItemClickLv'");
        target.lv = finder.castView(view, R.id.dbfw_sx_lv, "field 'lv'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
            {
                target.onItemClickLv(parent, itemView, position, id);
            }
        });
    }

    @Override
    public void reset(T target)
    {
        target.srl = null;
        target.lv = null;

    }
}
