/*
 * Fragment base class that shows and hides one ProgressHUD as its loading indicator, themes the
 * navigation bar, and writes AsyncRunner log entries. It logs when its activity is created and
 * when the fragment turns visible or invisible. mProgressHUD is the state shared by the show and
 * hide methods, while popupWindow and sideMenu are public slots that are cleared in onDestroy.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;

import com.widget.hud.ProgressHUD;
import com.quaralia.frame.core.app.BaseFragment;
import com.quaralia.frame.core.controls.PopWindow;
import com.quaralia.frame.core.controls.SideMenu;
import com.quaralia.frame.util.theme.ThemeManager;
import com.quaralia.mobileoa.common.AsyncRunner;

public class MOABaseFragment extends BaseFragment {
	public PopWindow popupWindow;
	public SideMenu sideMenu;
	/**
	 * Holds the HUD most recently shown, and stays null until showProgress first runs.
	 */
	ProgressHUD mProgressHUD;

	@Override
	public void hideLoading() {
		hideProgress();
	}

	/**
	 * hide loading progress
	 */
	public void hideProgress() {
		// Does nothing when no HUD exists or it is not showing. Any exception from the check or
		// from dismiss is printed and swallowed, so hiding never throws to the caller.
		try {
			if ((mProgressHUD != null) && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化导航条
	 */
	@Override
	public void initNB() {
		ThemeManager.applyTheme(getNbBar(), getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Logs the name of the runtime subclass, so each subclass is identified without having to
		// override this.
		AsyncRunner.writeLog("Fragment_进入模类名－>", getClass().getName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared after super.onDestroy so that the destroyed fragment no longer references these
		// controls.
		popupWindow = null;
		sideMenu = null;
	}

	/**
	 * 切换到不可见
	 */
	@Override
	public void onInVisible() {
		super.onInVisible();
		// Reads the title view's current text, so the log entry names whatever title the subclass
		// gave the bar.
		AsyncRunner.writeLog("Fragment_离开模块－>", getNbBar().nbTitle.getText().toString());
	}

	/**
	 * 切换进可见
	 */
	@Override
	public void onVisible() {
		super.onVisible();
		AsyncRunner.writeLog("Fragment_恢复进入模块－>", getNbBar().nbTitle.getText().toString());
	}

	@Override
	public void showLoading() {
		showProgress();
	}

	/**
	 * 断网处理
	 */
	public void showNetStatus() {
		// Shows the no-network status using the icon and message supplied by the theme.
		showStatus(ThemeManager.getWifiIcon(), ThemeManager.getNoNetworkMessage());

	}

	/**
	 * show loading progress
	 */
	public void showProgress() {
		// A HUD still showing is dismissed first, so hideProgress can always dismiss the one shown.
		hideProgress();
		mProgressHUD = ProgressHUD.show(getContext(), "", true, true, null);
	}
}
