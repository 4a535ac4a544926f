/*
 * Lists the tasks that belong to the business whose guid arrives as the BusinessGuid extra.
 * onCreate shows the loading indicator and requests the tasks. The response callback hides the
 * indicator, parses the tasklist entries and installs a fresh adapter. A tapped row opens the
 * detail screen with that task's guid.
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
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.QueryTaskLauncher;
import com.quaralia.wssb.adapter.WybSxAdapter;
import com.quaralia.wssb.models.SMZJWybSxModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJWybSxListActivity extends MOABaseActivity {

    @InjectView(R.id.wyb_sx_lv)
    ListView lv;

    private List<SMZJWybSxModel> list;
    private WybSxAdapter adapter;

    private String BusinessGuid;

    private void getData() {
        QueryTaskLauncher.loadTasksByBusiness(BusinessGuid, new BaseTask.RefreshHandler() {
            @Override
            public void refresh(final Object response) {
                hideLoading();
                new ResponseHandler((BaseActivity) getActivity(), (JsonObject) response, new ResponseHandler.SuccessCallback() {
                    @Override
                    public void deal() {
                        // The field is replaced rather than filled, so onItemClickLv indexes the
                        // same list that the new adapter shows.
                        list = ApiClient.getUserAreaList(response, SMZJWybSxModel.class, "tasklist", "");
                        adapter = new WybSxAdapter(getActivity(), list);
                        lv.setAdapter(adapter);
                    }
                }, null, null, null).handleResponse();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_wyb_sxlistactivity);

        list = new ArrayList<>();
        BusinessGuid = getIntent().getStringExtra("BusinessGuid");

        showLoading();
        getData();
    }

    @OnItemClick(R.id.wyb_sx_lv)
    public void onItemClickLv(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end of the loaded list open nothing.
        if (position < list.size()) {
            SMZJWybSxModel model = list.get(position);
            Intent intent = new Intent(this, SMZJSpznSXDetailActivity.class);
            intent.putExtra("TaskGuid", model.taskGuid);
            // bsType is forwarded only when this screen received it, so the detail screen gets the
            // same extra or none.
            if (getIntent().hasExtra("bsType")) {
                intent.putExtra("bsType", getIntent().getStringExtra("bsType"));
            }
            startActivity(intent);
        }
    }
}
