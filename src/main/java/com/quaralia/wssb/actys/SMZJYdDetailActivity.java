/*
 * Shows a detail list for one record chosen by the type, Guid and name intent extras. The name
 * goes straight into the title text, while type picks which launcher fetches the details for Guid.
 * Both response callbacks hide the loading indicator, parse the ServiceOrgInfoList entries into
 * the same model and install a new adapter.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.RecordTaskLauncher;
import com.quaralia.wssb.api.ReplyTaskLauncher;
import com.quaralia.wssb.adapter.YdDetailAdapter;
import com.quaralia.wssb.models.SMZJYdDetailModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJYdDetailActivity extends MOABaseActivity {

    @InjectView(R.id.yd_detail_lv)
    ListView lv;
    @InjectView(R.id.detail_name)
    TextView tvName;

    private List<SMZJYdDetailModel> list;
    private YdDetailAdapter adapter;
    /**
     * Both strings are overwritten from the intent in onCreate before getData reads them.
     */
    private String Guid = "";
    private String type = "";


    private void getData() {
        // Only "yd" and "zjfw" send a request. Any other type leaves the list without an adapter.
        if (type.equals("yd")) {
            // These launchers take the handler first and the guid second.
            RecordTaskLauncher.loadGuideServiceDetail(new BaseTask.RefreshHandler() {
                @Override
                public void refresh(final Object response) {
                    hideLoading();
                    new ResponseHandler((BaseActivity) getActivity(), (JsonObject) response, new ResponseHandler.SuccessCallback() {
                        @Override
                        public void deal() {
                            // Each handled response replaces the list with the parsed entries and
                            // builds a new adapter on it.
                            list = ApiClient.getUserAreaList(response, SMZJYdDetailModel.class, "ServiceOrgInfoList", "");
                            adapter = new YdDetailAdapter(list, getContext());
                            lv.setAdapter(adapter);
                        }
                    }, null, null, null).handleResponse();
                }
            }, Guid);
        } else if (type.equals("zjfw")) {
            ReplyTaskLauncher.loadServiceOrgDetail(new BaseTask.RefreshHandler() {
                @Override
                public void refresh(final Object response) {
                    hideLoading();
                    new ResponseHandler((BaseActivity) getActivity(), (JsonObject) response, new ResponseHandler.SuccessCallback() {
                        @Override
                        public void deal() {
                            // Uses the same key, model and adapter as the yd branch, so both types
                            // render alike and only the request differs.
                            list = ApiClient.getUserAreaList(response, SMZJYdDetailModel.class, "ServiceOrgInfoList", "");
                            adapter = new YdDetailAdapter(list, getContext());
                            lv.setAdapter(adapter);
                        }
                    }, null, null, null).handleResponse();
                }
            }, Guid);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_yd_detailactivity);

        type = getIntent().getStringExtra("type");
        Guid = getIntent().getStringExtra("Guid");
        // The name is shown at once, without waiting for the request.
        tvName.setText(getIntent().getStringExtra("name"));

        // Starts empty so the field is not null before a response replaces it.
        list = new ArrayList<>();

        showLoading();
        getData();
    }
}
