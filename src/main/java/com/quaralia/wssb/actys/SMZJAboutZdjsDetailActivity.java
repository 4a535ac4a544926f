/*
 * Shows one institution's text in a padded TextView inside a ScrollView, both built in code rather
 * than from a layout file. onCreate installs that view and calls getData, which sends a
 * GetInstitutionTask for the IntroduceGuid intent extra. The callback hides the loading view,
 * renders the Institution HTML and sets the bar title to InstitutionName.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.request.GetInstitutionTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SMZJAboutZdjsDetailActivity extends MOABaseActivity {

	private TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView sv = new ScrollView(this);
		tv = new TextView(this);
		tv.setPadding(10, 10, 10, 10);
		sv.addView(tv);
		setLayout(sv);
		getData();
	}

	private void getData() {

		showLoading();
		GetInstitutionTask request = new GetInstitutionTask();
		request.institutionGuid = getIntent().getStringExtra("IntroduceGuid");
		request.callback = new BaseTask.RefreshHandler() {
			@Override
			public void refresh(Object data) {
				// Hidden before the result check, so a failed reply also clears the loading view.
				hideLoading();
				if (ApiClient.checkResult(data, true, getApplicationContext())) {
					try {
						JSONObject upJsonObject = new JSONObject(
								data.toString());
						JSONObject userAreaJsonObject = upJsonObject
								.optJSONObject("UserArea");
						// Html.fromHtml renders the markup. optString returns an empty string for
						// a missing key, which leaves the text blank.
						tv.setText(Html.fromHtml(userAreaJsonObject
								.optString("Institution")));
						getNbBar().setNBTitle(
								userAreaJsonObject.optString("InstitutionName"));

					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			}
		};
		request.start();
	}
}
