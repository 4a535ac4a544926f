/*
 * Builds the settings list for an activity: software update, about and feedback rows, in that
 * order. Each row has a click action that uses the stored activity to check for updates or open a
 * screen.
 */
package com.quaralia.mobileoa.common;

import android.app.Activity;
import android.content.Intent;

import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.actys.FrmInputActivity;
import com.quaralia.frame.util.UpdateManager;
import com.quaralia.mobileoa.actys.MOAAboutActivity;
import com.quaralia.mobileoa.model.SetItem;

import java.util.ArrayList;
import java.util.List;

public class SettingsItemsBuilder {
	Activity activity;
	public SettingsItemsBuilder(Activity activity) {
		this.activity = activity;
	}
	public List<SetItem> buildSetItems() {
		List<SetItem> items = new ArrayList<SetItem>();
		SetItem softwareUpItem = new SetItem("软件更新", null,
				new SetItem.SetItemClickListener() {
					@Override
					public void click() {
						// deal() only shows a toast saying the app is already the newest version.
						UpdateManager.checkUpdate(activity,
								new UpdateManager.UpToDateCallback() {
									@Override
									public void deal() {
										ToastUtil.show(activity,
												"当前已经是最新版本");
									}
								});
					}
				});
		// The tip shows the installed version name after a "V"; for example, version name 2.1
		// gives "当前版本V2.1".
		softwareUpItem.tips = "当前版本V"
				+ AppUtil.getVersionName(activity);
		items.add(softwareUpItem);

		SetItem aboutItem = new SetItem("关于", null, new SetItem.SetItemClickListener() {

			@Override
			public void click() {
				Intent intent = new Intent(activity, MOAAboutActivity.class);
				activity.startActivity(intent);
			}
		});

		items.add(aboutItem);
		
		SetItem feedbackItem = new SetItem("用户反馈", null,
				new SetItem.SetItemClickListener() {
					@Override
					public void click() {
						Intent intent = new Intent(activity,
								FrmInputActivity.class);
						activity.startActivity(intent);
					}
				});

		items.add(feedbackItem);
		
		return items;
	}
}
