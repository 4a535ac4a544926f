/*
 * Lists the materials of the project named by the "ProjectGuid" extra. onCreate sets up an adapter
 * over dataArray and starts the list request. The reply reaches refresh, which hides the loading
 * indicator and, through ResponseHandler's success callback, appends the parsed materials and
 * redraws the list.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.ApplyDataParser;
import com.quaralia.wssb.adapter.MaterialAdapter;
import com.quaralia.wssb.request.GetMaterialListTask;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料列表页面
 *
 */
public class SMZJBsjdMaterialActivity extends MOABaseActivity implements CallbackTask.Listener {

    @InjectView(R.id.msb_material_lv)
    ListView materialLv;

    private String projectGuid;
    private List<MatericalDetailModel> dataArray;
    private MaterialAdapter materialAdapter;

    private void getMaterialData() {
        showLoading();
        // Task id 1 is the value refresh switches on, so changing one without the other leaves the
        // list empty.
        GetMaterialListTask task = new GetMaterialListTask(1, this);
        task.projectGuid = projectGuid;
        task.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bsjd_materialactiviy);
        projectGuid = getIntent().getStringExtra("ProjectGuid");
        // The adapter shares this list instance, so the appends in refresh appear after
        // notifyDataSetChanged.
        dataArray = new ArrayList<MatericalDetailModel>();
        materialAdapter = new MaterialAdapter(dataArray, this);
        materialLv.setAdapter(materialAdapter);
        // 设置标题
        getNbBar().setNBTitle("材料列表");
        // Started last, after the adapter is attached and projectGuid is read, so the reply has a
        // list to fill.
        getMaterialData();
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        hideLoading();
        ResponseHandler handler = new ResponseHandler((BaseActivity) getActivity(), (JsonObject) obj,
                new ResponseHandler.SuccessCallback() {

                    @Override
                    public void deal() {
                        switch (taskId) {
                        case 1: {
                            // Appends to the rows already in dataArray rather than replacing them.
                            dataArray.addAll(ApplyDataParser.parseMaterialList(obj));
                            materialAdapter.notifyDataSetChanged();
                        }
                            break;
                        default:
                            break;
                        }
                    }
                }, null, null, null);
        handler.handleResponse();

    }

}
