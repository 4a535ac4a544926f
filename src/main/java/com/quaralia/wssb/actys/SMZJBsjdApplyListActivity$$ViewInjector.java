/*
 * Binds the list screen's refresh layout srl and list lv from the source view, throwing if either
 * id is missing, and reset clears both fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJBsjdApplyListActivity$$ViewInjector<T extends SMZJBsjdApplyListActivity> implements ButterKnife.Injector<T> {
	@Override 
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.bsjd_srl, "field 'srl'");
		target.srl = finder.castView(view, R.id.bsjd_srl, "field 'srl'");
		view = finder.findRequiredView(source, R.id.bsjd_lv, "field 'lv'");
		target.lv = finder.castView(view, R.id.bsjd_lv, "field 'lv'");
	}

	@Override 
	public void reset(T target) {
		target.srl = null;
		target.lv = null;
	}
}
