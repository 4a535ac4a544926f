/*
 * Binds the department grid screen. The GridView goes into gv, and its item clicks are forwarded
 * to onItemClickLv with all four arguments. The dbfw_zxdh view gets a debounced click listener
 * that passes itself to onClickCall. reset nulls gv only, and the listeners stay attached to their
 * views.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJDbfwOuListActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJDbfwOuListActivity>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // One lookup serves both the field and the item listener, which is why the failure
        // description names both.
        view = finder.findRequiredView(source, R.id.oulist_gv, "field 'gv' and method 'onItemClickLv'");
        target.gv = finder.castView(view, R.id.oulist_gv, "field 'gv'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
            {
                target.onItemClickLv(parent, itemView, position, id);
            }
        });
        view = finder.findRequiredView(source, R.id.dbfw_zxdh, "method 'onClickCall'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickCall(v);
            }
        });
    }

    @Override
    public void reset(T target)
    {
        target.gv = null;

    }
}
