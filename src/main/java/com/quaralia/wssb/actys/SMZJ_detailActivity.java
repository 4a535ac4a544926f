/*
 * Shows an introduction text fetched by a GUID that is picked from the nav bar title. onCreate
 * builds a scrolling TextView in code and calls getData, which sends an IntroduceDetailRequest.
 * When the result checks out, the reply's UserArea Introduce field is rendered as HTML and
 * IntroduceName becomes the title.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.request.IntroduceDetailRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SMZJ_detailActivity extends MOABaseActivity
{

	private TextView tv;

	// 根据标题选择简介的Guid
	private String choose()
	{
		// Titles are matched exactly; any other title, including an empty one, falls back to the
		// last Guid.
		String title = getNbBar().nbTitle.getText().toString();
		if ("双流区投资环境推介".equals(title))
		{
			return "56dc6ea3-7328-4d32-aa70-22dc545fd61f";
		}
		else if ("审批局简介".equals(title))
		{
			return "2a6fd36a-96ee-40ce-8beb-d875a356f8e7";
		}
		else if ("双流区简介".equals(title))
		{
			return "2099957f-21fe-4287-844d-fe056bc4481d";
		}

		return "c39da5bc-0d62-485c-9af6-94155dbb9f72";
	}

	private void getData()
	{
		showLoading();
		IntroduceDetailRequest request = new IntroduceDetailRequest();
		request.introduceGuid = choose();
		request.callback = new BaseTask.RefreshHandler()
		{

			@Override
			public void refresh(Object response)
			{
				hideLoading();
				if (ApiClient.checkResult(response, true,
						getApplicationContext()))
				{
					JSONObject obj;
					try
					{
						obj = new JSONObject(response.toString());
						JSONObject userarea = obj.optJSONObject("UserArea");
						// Html.fromHtml turns the markup in Introduce into styled text; optString
						// gives an empty string when the field is absent.
						tv.setText(Html.fromHtml(userarea
								.optString("Introduce")));
						getNbBar().setNBTitle(
								userarea.optString("IntroduceName"));
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		};
		request.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ScrollView sv = new ScrollView(this);
		tv = new TextView(this);
		tv.setPadding(10, 10, 10, 10);
		sv.addView(tv);
		setLayout(sv);
		// getData runs last, once the layout and the TextView it fills exist.
		getData();
	}
}
