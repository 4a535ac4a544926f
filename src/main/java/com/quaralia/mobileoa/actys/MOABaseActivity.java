package com.quaralia.mobileoa.actys;

import android.os.Bundle;

import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.util.theme.ThemeManager;

/**
 * Base activity of the app's screens: the navigation bar takes the current theme, and its title
 * is the "viewtitle" extra the caller put (a screen may set its own title after super.onCreate).
 */
public class MOABaseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeManager.applyTheme(getNbBar(), this);
		getNbBar().setNBTitle(getIntent().getStringExtra("viewtitle"));
	}
}
