/*
 * Shows a list of lobbies and opens SMZJBmdhOUListActivity for the tapped one, passing its
 * LobbyType and LobbyName. The activity is itself the RefreshHandler given to
 * LobbyListBuilder.startLoadLobby, so the reply arrives in refresh. refresh hides the loading
 * indicator, and when the ResponseHandler accepts the reply, it refills the list shared with
 * BsrsLobbyAdapter from LobbyList and notifies the adapter.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.LobbyListBuilder;
import com.quaralia.wssb.adapter.BsrsLobbyAdapter;
import com.quaralia.wssb.models.SMZJBsrsLobbyModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJBmdhLobbyActivity extends MOABaseActivity implements BaseTask.RefreshHandler {
	@InjectView(R.id.bmdh_lobby_lv)
	ListView lv;
	private BsrsLobbyAdapter adapter;
	/**
	 * Shared by reference with the adapter, so it is only cleared and refilled, never reassigned.
	 */
	private List<SMZJBsrsLobbyModel> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_bmdh_lobbyactivity);
		getNbBar().nbTitle.setText("部门电话");
		// The list and adapter are created before the load starts, because refresh writes into
		// them.
		list = new ArrayList<SMZJBsrsLobbyModel>();
		adapter = new BsrsLobbyAdapter(list, this);
		lv.setAdapter(adapter);
		showLoading();
		LobbyListBuilder.startLoadLobby(this);

	}

	@OnItemClick(R.id.bmdh_lobby_lv)
	public void onItemClickLv(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the same list the adapter displays.
		SMZJBsrsLobbyModel model = list.get(position);
		Intent intent = new Intent(this, SMZJBmdhOUListActivity.class);
		intent.putExtra("LobbyType", model.LobbyType);
		intent.putExtra("LobbyName", model.LobbyName);
		startActivity(intent);
	}

	@Override
	public void refresh(final Object o) {
		hideLoading();
		// deal runs only if the ResponseHandler accepts the reply; it is given no handlers for
		// other outcomes, and the loading indicator is hidden either way.
		new ResponseHandler(this, (JsonObject) o, new ResponseHandler.SuccessCallback() {
			@Override
			public void deal() {
				list.clear();
				// Each LobbyList element is parsed into a SMZJBsrsLobbyModel using the "LobbyInfo"
				// key.
				list.addAll(ApiClient.getUserAreaList(o, SMZJBsrsLobbyModel.class,
						"LobbyList", "LobbyInfo"));
				adapter.notifyDataSetChanged();
			}
		}, null, null, null).handleResponse();
	}
}
