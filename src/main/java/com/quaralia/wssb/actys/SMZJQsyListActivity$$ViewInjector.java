/*
 * Binds the list activity's refresh layout and list view to srl and lv, and forwards list item
 * clicks to its onItemClick; reset nulls both fields.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJQsyListActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJQsyListActivity>
	implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		target.srl = finder.castView(finder.findRequiredView(source, R.id.zcfg_list_srl, "field 'srl'"), R.id.zcfg_list_srl, "field 'srl'");
		// One lookup both fills lv and gets the click listener. If the layout has no zcfg_list_lv
		// view, injection fails with the given description.
		View view = finder.findRequiredView(source, R.id.zcfg_list_lv,
			"field 'lv' and method 'onItemClick'");
		target.lv = finder.castView(view, R.id.zcfg_list_lv, "field 'lv'");
		((AdapterView<?>)view)
			.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView parent, View itemView, int position, long id)
				{
					target.onItemClick(parent, itemView, position, id);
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
