/*
 * Binds the disclaimer screen. inject stores the required WebView into wv and gives the
 * smzj_dbfw_mz view a debounced click listener that forwards to onClickMZ. reset clears only wv,
 * since the click target has no field of its own.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJDbfwDisclaimerActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJDbfwDisclaimerActivity>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.smzj_dbfw_mzwv, "field 'wv'");
        target.wv = finder.castView(view, R.id.smzj_dbfw_mzwv, "field 'wv'");
        view = finder.findRequiredView(source, R.id.smzj_dbfw_mz, "method 'onClickMZ'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickMZ(v);
            }
        });
    }

    @Override
    public void reset(T target)
    {
        target.wv = null;

    }
}
