/*
 * Binds the order-form views of SMZJDbfwAddActivity. inject looks up each required view by id and
 * casts it into the matching activity field. It also gives the submit view a debounced click
 * listener that calls onClickSubmit. reset nulls the four view fields, but the listener stays on
 * the view.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJDbfwAddActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJDbfwAddActivity>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails with the quoted description when an id is absent from the layout.
        // A missing id therefore stops injection at that step instead of leaving a null field
        // behind.
        View view;
        view = finder.findRequiredView(source, R.id.dbfw_add_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.dbfw_add_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.dbfw_add_lxr, "field 'etLxr'");
        target.etLxr = finder.castView(view, R.id.dbfw_add_lxr, "field 'etLxr'");
        view = finder.findRequiredView(source, R.id.dbfw_add_lxdh, "field 'etLxdh'");
        target.etLxdh = finder.castView(view, R.id.dbfw_add_lxdh, "field 'etLxdh'");
        view = finder.findRequiredView(source, R.id.dbfw_add_xxbz, "field 'etXxbz'");
        target.etXxbz = finder.castView(view, R.id.dbfw_add_xxbz, "field 'etXxbz'");
        view = finder.findRequiredView(source, R.id.dbfw_add_submit, "method 'onClickSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickSubmit(v);
            }
        });
    }

    @Override
    public void reset(T target)
    {
        target.tvName = null;
        target.etLxr = null;
        target.etLxdh = null;
        target.etXxbz = null;

    }
}
