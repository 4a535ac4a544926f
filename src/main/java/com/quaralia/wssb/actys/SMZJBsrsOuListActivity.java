/*
 * Lists the OU entries of one hall in a grid; the title comes from the "LobbyName" extra and the
 * load is keyed by the "LobbyType" extra. onCreate sets up an adapter over list and starts the
 * load. refresh hides the loading indicator and, on success, swaps the list contents for the
 * parsed OUList/OUInfo items. Tapping a cell opens the item list for that OU.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.LobbyListBuilder;
import com.quaralia.wssb.adapter.BsrsOuAdapter;
import com.quaralia.wssb.models.SMZJBsrsOuListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJBsrsOuListActivity extends MOABaseActivity implements BaseTask.RefreshHandler {

    private List<SMZJBsrsOuListModel> list;
    private BsrsOuAdapter adapter;
    private String LobbyType = "";

    @InjectView(R.id.oulist_gv)
    GridView gv;
    @InjectView(R.id.oulist_dtname)
    TextView tvDtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bsrs_oulistactivity);
        getNbBar().nbTitle.setText("办事人数");
        // If the LobbyName extra is absent, string concatenation turns null into the text null,
        // which is shown before the suffix.
        tvDtName.setText(getIntent().getStringExtra("LobbyName") + " 预约办事");
        LobbyType = getIntent().getStringExtra("LobbyType");
        list = new ArrayList<SMZJBsrsOuListModel>();
        adapter = new BsrsOuAdapter(list, this);
        gv.setAdapter(adapter);
        showLoading();
        LobbyListBuilder.startLoadLobbyItem(this, LobbyType);
    }

    @OnItemClick(R.id.oulist_gv)
    public void onItemClickGv(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, which holds because the adapter shows this same list.
        SMZJBsrsOuListModel model = list.get(position);
        Intent intent = new Intent(this, SMZJSpznSXListActivity.class);
        intent.putExtra("viewtitle", model.OUName);
        intent.putExtra("OUGuid", model.OUGuid);
        // Fixed values "2" and "1" are sent as type and bsType, alongside the OU's name and guid.
        intent.putExtra("type", "2");
        intent.putExtra("bsType", "1");
        startActivity(intent);
    }

    @Override
    public void refresh(Object obj) {
        hideLoading();
        new ResponseHandler(this, (JsonObject) obj, new ResponseHandler.SuccessCallback() {

            @Override
            public void deal() {
                // Clearing first makes each reply replace the grid contents instead of adding to
                // them, and the list object stays the same, so the adapter keeps seeing it.
                list.clear();
                list.addAll(ApiClient.getUserAreaList(obj, SMZJBsrsOuListModel.class, "OUList", "OUInfo"));
                adapter.notifyDataSetChanged();
            }
        }, null, null, null).handleResponse();
    }

}
