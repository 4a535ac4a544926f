/*
 * Lists institution entries fetched from the server in a ListView built in code, and opens a
 * detail screen for the tapped entry. onCreate creates the list, registers the activity as its
 * click listener and calls getData. The request callback pulls UserArea.InstitutionList out of the
 * JSON reply, parses it into ZhiduModel objects and hands them to setAdapter, which installs a new
 * adapter over that list. onItemClick reads the model back through the adapter and starts
 * SMZJAboutDetailActivity with its guid, its name as the title, and type "zdjs".
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.request.InstitutionListRequest;
import com.quaralia.wssb.models.ZhiduModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJAboutZdjsListActivity extends MOABaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Created in onCreate before getData runs, so the request callback always has a list view to
	 * fill.
	 */
	private ListView lv;

	private void getData() {
		showLoading();
		InstitutionListRequest request = new InstitutionListRequest();
		request.callback = new BaseTask.RefreshHandler() {
			@Override
			public void refresh(Object o) {
				hideLoading();
				// The loading indicator is already hidden at this point, so a rejected result
				// returns without leaving the spinner on screen and without touching the adapter.
				if (!ApiClient.checkResult(o, true, getApplicationContext())){
					return;
				}
					JsonObject json = ((JsonObject) o)
							.getAsJsonObject("UserArea");
					JsonArray jsonArr = json.getAsJsonArray("InstitutionList");
					// Each array element is parsed into a ZhiduModel using the "InstitutionInfo"
					// key.
					ArrayList<ZhiduModel> list = JsonUtil.parseList(jsonArr,
							ZhiduModel.class, "InstitutionInfo");
					setAdapter(list);
			}
		};
		request.start();

	}

	/**
	 * Wraps the given list directly, with no copy, so positions in the view match list indices and
	 * each item id is just its position.
	 */
	private void setAdapter(final List<ZhiduModel> list) {
		lv.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The holder caches the row's TextView, so findViewById runs only when a row is
				// first inflated and is skipped when a row view is reused.
				class Holder {
					TextView text;

				}
				Holder holder;
				if (convertView == null) {
					holder = new Holder();
					convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.adapter_list_item_text, null);
					holder.text = (TextView) convertView.findViewById(R.id.text);
					convertView.setTag(holder);
				} else {
					holder = (Holder) convertView.getTag();
				}
				// Even positions (0, 2, 4…) get smzj_item_selector and odd ones get
				// smzj_item_selector1. The background is set on every bind because a reused row
				// may still carry the other one.
				if ((position % 2) == 0) {
					convertView
							.setBackgroundResource(R.drawable.smzj_item_selector);
				} else {
					convertView
							.setBackgroundResource(R.drawable.smzj_item_selector1);
				}

				holder.text.setText(list.get(position).InstitutionName);

				return convertView;
			}

		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lv = new ListView(this);
		setLayout(lv);
		lv.setOnItemClickListener(this);
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition returns the adapter's getItem, which is the ZhiduModel at that index.
		ZhiduModel model = (ZhiduModel) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, SMZJAboutDetailActivity.class);
		intent.putExtra("Guid", model.InstitutionGuid);
		intent.putExtra("type", "zdjs");
		intent.putExtra("viewtitle", model.InstitutionName);
		startActivity(intent);
	}
}
