/*
 * Shows the departments of one lobby as a list and opens the phone screen for the tapped entry.
 * onCreate reads the lobby name and type from the launching intent, puts an adapter over the
 * shared list, shows the loading indicator and asks SubmitDispatcher to load the list. The answer
 * comes back through refresh, which hides the loader and, on success, replaces the list contents
 * and notifies the adapter. A click on a row sends its name and two phone numbers to
 * SMZJBmdhPhoneActivity as intent extras.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.BmdhOuAdapter;
import com.quaralia.wssb.api.SubmitDispatcher;
import com.quaralia.wssb.models.SMZJBmdhOUListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJBmdhOUListActivity extends MOABaseActivity implements BaseTask.RefreshHandler {
    private BmdhOuAdapter adapter;
    private List<SMZJBmdhOUListModel> list;
    @InjectView(R.id.bmdh_windows_lv)
    ListView lv;
    @InjectView(R.id.bmdh_dtname)
    TextView tvName;
    /**
     * Set from the intent in onCreate and sent with the load request.
     */
    private String LobbyType = "";

    @OnItemClick(R.id.bmdh_windows_lv)
    public void onItemClickLv(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on the footer view fall outside the data list
        if (position < list.size()) {
            SMZJBmdhOUListModel model = list.get(position);
            Intent intent = new Intent(this, SMZJBmdhPhoneActivity.class);
            // These extra keys are the ones SMZJBmdhPhoneActivity reads into its labels.
            intent.putExtra("WindowName", model.Ouname);
            intent.putExtra("bmdh", model.OUtel);
            intent.putExtra("ckdh", model.Windowtel);
            startActivity(intent);
        }
    }

    private void getData() {
        SubmitDispatcher.startLoadOuList(this, LobbyType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bmdh_oulistactivity);
        getNbBar().nbTitle.setText("部门电话");
        tvName.setText(getIntent().getStringExtra("LobbyName"));
        LobbyType = getIntent().getStringExtra("LobbyType");

        // The list has to exist before the adapter is built and before getData runs, because
        // refresh and onItemClickLv both read it.
        list = new ArrayList<>();
        adapter = new BmdhOuAdapter(list, this);
        lv.setAdapter(adapter);

        showLoading();
        getData();
    }

    @Override
    public void refresh(Object object) {
        hideLoading();
        new ResponseHandler(this, (JsonObject) object, new ResponseHandler.SuccessCallback() {
            @Override
            public void deal() {
                // Takes the OUInfo entries under OUList from the response. Clearing first means
                // each successful response replaces the shown rows instead of appending to them.
                List<SMZJBmdhOUListModel> lsOu = ApiClient.getUserAreaList(object, SMZJBmdhOUListModel.class, "OUList", "OUInfo");
                list.clear();
                list.addAll(lsOu);
                adapter.notifyDataSetChanged();
            }
        }, null, null, null).handleResponse();
    }
}
