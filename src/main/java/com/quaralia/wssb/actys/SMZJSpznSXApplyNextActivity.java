/*
 * Shows the materials a project needs and submits the project once every required material has an
 * attachment. The project guid and source come from the intent. onResume clears the list and
 * fetches it again each time the screen comes back. Both requests report to refresh, which tells
 * them apart by task id. The material reply fills the list, and a successful submit opens
 * SMZJSpznSXApplyOKActivity for a result; a RESULT_OK from it closes this screen with RESULT_OK as
 * well.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.MaterialListAdapter;
import com.quaralia.wssb.api.ApplyDataParser;
import com.quaralia.wssb.request.GetMaterialListTask;
import com.quaralia.wssb.request.SubmitProjectRequest;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJSpznSXApplyNextActivity extends MOABaseActivity implements CallbackTask.Listener {

    private String projectGuid;
    private String comFrom;
    /**
     * Task ids that refresh uses to tell the material-list reply from the submit reply.
     */
    private static final int materialListTaskId = 1;
    private static final int submitTaskId = 2;
    private List<MatericalDetailModel> dataArray;
    private MaterialListAdapter materialAdapter;

    @InjectView(R.id.msb_shenbao_next_lv)
    ListView listView;

    @OnClick(value = {R.id.msb_shenbao_next_up_btn, R.id.msb_shenbao_next_commit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msb_shenbao_next_up_btn:
                finish();
                break;
            case R.id.msb_shenbao_next_commit_btn:
                // Every required material needs at least one attachment before submitting
                for (MatericalDetailModel matericalDetailModel : dataArray) {
                    // Null and empty counts are set to "0" in place so Integer.valueOf does not
                    // fail on them. Example: an empty count becomes "0", 0 < 1, and a required
                    // material with that count blocks the submit.
                    matericalDetailModel.AttachCount = matericalDetailModel.AttachCount == null ? "0" : matericalDetailModel.AttachCount;
                    matericalDetailModel.AttachCount = matericalDetailModel.AttachCount.isEmpty() ? "0" : matericalDetailModel.AttachCount;
                    if (matericalDetailModel.Necessity.equals("必要") && Integer.valueOf(matericalDetailModel.AttachCount) < 1) {
                        ToastUtil.show(this, "您有材料没提交");
                        return;
                    }
                }
                // Reached only when the loop found no required material without an attachment.
                showLoading();
                SubmitProjectRequest request = new SubmitProjectRequest(submitTaskId, this);
                request.projectGuid = this.projectGuid;
                request.start();
                break;
        }
    }

    private void initView() {
        dataArray = new ArrayList<MatericalDetailModel>();
        // The adapter shares dataArray, so refresh and onResume change the list in place rather
        // than replacing it.
        materialAdapter = new MaterialListAdapter(dataArray, this, this.comFrom);
        listView.setAdapter(materialAdapter);
    }

    private void getMaterialData() {
        showLoading();
        GetMaterialListTask task = new GetMaterialListTask(materialListTaskId, this);
        task.projectGuid = this.projectGuid;
        task.start();
    }

    @Override
    public void refresh(final int taskId, final Object object) {
        hideLoading();
        new ResponseHandler((BaseActivity) getActivity(),
                (JsonObject) object, new ResponseHandler.SuccessCallback() {
            @Override
            public void deal() {
                switch (taskId) {
                    case materialListTaskId:
                        // Appends rather than replaces, because onResume clears dataArray before
                        // each fetch.
                        dataArray.addAll(ApplyDataParser.parseMaterialList(object));
                        materialAdapter.notifyDataSetChanged();
                        break;
                    case submitTaskId:
                        Intent intent = new Intent(SMZJSpznSXApplyNextActivity.this, SMZJSpznSXApplyOKActivity.class);
                        // Request code 1 is the one onActivityResult checks for.
                        startActivityForResult(intent, 1);
                        break;
                }
            }
        }, null, null, null).handleResponse();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_spzn_sxapplynextactiviy);
        getNbBar().setNBTitle("在线申报");
        projectGuid = getIntent().getStringExtra("ProjectGuid");
        // A missing extra becomes an empty string, so requests and the adapter get a non-null
        // value.
        projectGuid = projectGuid == null ? "" : projectGuid;
        comFrom = this.getIntent().getStringExtra("from");
        comFrom = comFrom == null ? "" : comFrom;
        // initView runs here and the first fetch runs in onResume, which comes after onCreate, so
        // dataArray exists before it is cleared.
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the success screen passes through; any other result leaves this
        // screen open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            this.setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataArray.clear();
        materialAdapter.notifyDataSetChanged();
        getMaterialData();
    }
}
