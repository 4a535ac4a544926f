/*
 * Makes the success button of SMZJSpznSXApplyOKActivity call its onClick, which takes no view
 * argument; reset has nothing to clear because no field is bound.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJSpznSXApplyOKActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJSpznSXApplyOKActivity>
	implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		((View) finder.findRequiredView(source, R.id.msb_shenbao_sucess_btn,
			"method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
			{
				public void doClick(android.view.View clicked)
				{
					target.onClick();
				}
			});
	}

	@Override
	public void reset(T target)
	{}
}
