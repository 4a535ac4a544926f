/*
 * Binds the about screen's four text views into an MOAAboutActivity and routes clicks on three of
 * them to its handler methods. inject fills the fields from the found views, and reset sets them
 * back to null. Each lookup uses findRequiredView, which raises an error naming the given field
 * and method when the view is missing from the source.
 */
package com.quaralia.mobileoa.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MOAAboutActivity$$ViewInjector<T extends MOAAboutActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_initpage, "field 'tvInitpage' and method 'onClickInitpage'");
		target.tvInitpage = finder.castView(view, R.id.tv_initpage, "field 'tvInitpage'");
		// Clicks go through Butter Knife's DebouncingOnClickListener, which drops a repeat click
		// that arrives before the previous one is handled. It then calls the activity method with
		// the clicked view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickInitpage(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_function, "field 'tvFunction' and method 'onClickFunction'");
		target.tvFunction = finder.castView(view, R.id.tv_function, "field 'tvFunction'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickFunction(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_www, "field 'tvWww' and method 'onClickWww'");
		target.tvWww = finder.castView(view, R.id.tv_www, "field 'tvWww'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickWww(p0);
			}
		});
		// The app name view is only bound to a field and gets no click handler.
		view = finder.findRequiredView(source, R.id.tv_appname, "field 'tvAppname'");
		target.tvAppname = finder.castView(view, R.id.tv_appname, "field 'tvAppname'");
	}

	@Override
	public void reset(T target) {
		target.tvInitpage = null;
		target.tvFunction = null;
		target.tvWww = null;
		target.tvAppname = null;
	}
}
