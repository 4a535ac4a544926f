/*
 * Binds the material list view to listView and wires both the back and submit buttons to the
 * single onClick method, which tells them apart by view id; reset only nulls listView.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJSpznSXApplyNextActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJSpznSXApplyNextActivity>
	implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		// The list view and both buttons must exist in the layout, since every lookup here is a
		// required one.
		target.listView = finder.castView(finder.findRequiredView(source, R.id.msb_shenbao_next_lv, "field 'listView'"), R.id.msb_shenbao_next_lv, "field 'listView'");
		((View) finder.findRequiredView(source, R.id.msb_shenbao_next_up_btn,
			"method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
			{
				public void doClick(android.view.View clicked)
				{
					target.onClick(clicked);
				}
			});
		((View) finder.findRequiredView(source, R.id.msb_shenbao_next_commit_btn,
			"method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
			{
				public void doClick(android.view.View clicked)
				{
					target.onClick(clicked);
				}
			});
	}

	@Override
	public void reset(T target)
	{
		target.listView = null;
	}
}
