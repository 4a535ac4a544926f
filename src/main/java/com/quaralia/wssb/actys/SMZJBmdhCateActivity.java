/*
 * Shows a grid of categories loaded through DownloadHelper.startLoadBmGuideList, and opens
 * SMZJBmdhHtmlActivity for the tapped one. onCreate builds the list and the BmdhCateAdapter before
 * it starts loading, so the callback can fill them. On success, the ResponseHandler callback
 * empties the shared list, refills it from the reply's ItemList, and notifies the adapter. A tap
 * reads the model straight from that list and passes its Name as the title and its DetailUrl as
 * the url.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.BmdhCateAdapter;
import com.quaralia.wssb.api.DownloadHelper;
import com.quaralia.wssb.models.SMZJBmdhCateModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJBmdhCateActivity extends MOABaseActivity {

	@InjectView(R.id.spzn_gv)
	GridView gv;
	private BmdhCateAdapter adapter;
	/**
	 * The adapter holds this same list object, so it is cleared and refilled in place rather than
	 * replaced. Assigning a new list would leave the adapter showing the old one.
	 */
	private List<SMZJBmdhCateModel> list;

	private void getData() {
		DownloadHelper.startLoadBmGuideList(new BaseTask.RefreshHandler() {
			@Override
			public void refresh(final Object o) {
				hideLoading();
				// Assumes the activity context is a BaseActivity. deal runs only when the
				// ResponseHandler accepts the reply; it is given no handlers for other outcomes.
				new ResponseHandler((BaseActivity) getContext(),
						(JsonObject) o, new ResponseHandler.SuccessCallback() {
							@Override
							public void deal() {
								list.clear();
								list.addAll(ApiClient.getUserAreaList(o,
										SMZJBmdhCateModel.class, "ItemList",
										"ItmeInfo"));
								adapter.notifyDataSetChanged();
							}
						}, null, null, null).handleResponse();

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_spzn_categoryactivity);
		findViewById(R.id.search).setVisibility(View.GONE);
		// The list and adapter must exist before getData, because the callback clears the list and
		// notifies the adapter.
		list = new ArrayList<SMZJBmdhCateModel>();
		adapter = new BmdhCateAdapter(list, this);
		gv.setAdapter(adapter);
		// The loading indicator shown here is hidden in getData's callback as soon as any reply
		// arrives.
		showLoading();
		getData();
	}

	@OnItemClick(R.id.spzn_gv)
	public void onItemClickGv(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the same list the adapter displays.
		SMZJBmdhCateModel model = list.get(position);
		Intent intents = new Intent(this, SMZJBmdhHtmlActivity.class);
		intents.putExtra("viewtitle", model.Name);
		intents.putExtra("url", model.DetailUrl);
		startActivity(intents);
	}
}
