/*
 * Shows an about screen with a navigation bar title and a line that joins the app's name string
 * with the installed version name. The four text views and three click handlers are wired up by
 * the generated injector.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.AppUtil;

public class MOAAboutActivity extends MOABaseActivity {
	@InjectView(R.id.tv_initpage)
	TextView tvInitpage;
	@InjectView(R.id.tv_function)
	TextView tvFunction;
	@InjectView(R.id.tv_www)
	TextView tvWww;
	@InjectView(R.id.tv_appname)
	TextView tvAppname;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getNbBar().setNBTitle("关于我们");
		setLayout(R.layout.moa_about_layout);
		// For an app name of "OA" and a version name of "2.1", this line reads "OA V2.1".
		tvAppname.setText(getString(R.string.app_name) + " V" + AppUtil.getVersionName(this));
	}

	@OnClick(R.id.tv_initpage)
	public void onClickInitpage(View view) {

	}

	@OnClick(R.id.tv_function)
	public void onClickFunction(View view) {
	}

	@OnClick(R.id.tv_www)
	public void onClickWww(View view) {
	}

}
