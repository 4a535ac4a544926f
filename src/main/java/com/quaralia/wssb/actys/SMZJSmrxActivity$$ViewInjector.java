/*
 * Binds the phone and text views of SMZJSmrxActivity to tvPhone and tvJJ, and makes taps on the
 * phone row call onClickCall. reset nulls the two text fields but leaves the click listener in
 * place.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJSmrxActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJSmrxActivity>
	implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.smrx_phone, "field 'tvPhone'"), R.id.smrx_phone, "field 'tvPhone'");
		target.tvJJ = finder.castView(finder.findRequiredView(source, R.id.smrx_jj, "field 'tvJJ'"), R.id.smrx_jj, "field 'tvJJ'");
		((View) finder.findRequiredView(source, R.id.smrx_phone_ll,
			"method 'onClickCall'")).setOnClickListener(new DebouncingOnClickListener()
			{
				// DebouncingOnClickListener ignores further clicks until the current one has been
				// handled, so a quick double tap runs onClickCall once.
				public void doClick(android.view.View clicked)
				{
					target.onClickCall(clicked);
				}
			});
	}

	@Override
	public void reset(T target)
	{
		target.tvPhone = null;
		target.tvJJ = null;
	}
}
