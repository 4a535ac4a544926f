/*
 * Binds the spzn_gv grid to the gv field of SMZJSpznCategoryActivity and forwards its item clicks
 * to onItemClickGv; reset clears gv.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJSpznCategoryActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJSpznCategoryActivity>
	implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view = finder.findRequiredView(source, R.id.spzn_gv,
			"field 'gv' and method 'onItemClickGv'");
		// castView checks the found view against the field's GridView type, so an id that points
		// at another kind of widget fails here with the given description.
		target.gv = finder.castView(view, R.id.spzn_gv, "field 'gv'");
		((AdapterView<?>)view)
			.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView parent, View itemView, int position, long id)
				{
					target.onItemClickGv(parent, itemView, position, id);
				}
			});
	}

	@Override
	public void reset(T target)
	{
		target.gv = null;
	}
}
