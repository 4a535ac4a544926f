/*
 * Shows the attachments of one item, named by the "guid" extra, in a list, and opens a tapped
 * attachment either from its local path or by first fetching a download location. onCreate wires
 * the list to an adapter over dataArray and starts the list request. The reply comes back through
 * refresh, which hands it to ResponseHandler; its success callback appends the parsed attachments
 * and redraws the list. A tap stores the chosen row in currentModel, and getDownLoadUrl reads that
 * field, so getDownLoadUrl depends on onItemClick having run first.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.file.FileUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.ApplyDataParser;
import com.quaralia.wssb.api.AttachHelper;
import com.quaralia.wssb.adapter.AttachFileAdapter;
import com.quaralia.wssb.request.GetAttachListTask;
import com.quaralia.wssb.models.AttachFileModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件列表页面
 *
 */
public class SMZJBsjdAttachListActivity extends MOABaseActivity implements AdapterView.OnItemClickListener,
        CallbackTask.Listener {

    /**
     * Task id given to the list request and matched again in refresh to choose the branch that
     * fills the list.
     */
    private static final int Task_GetAttachListID = 1;
    @InjectView(R.id.msb_attach_lv)
    ListView attachLv;

    private List<AttachFileModel> dataArray;
    private AttachFileAdapter attachAdapter;
    private String guid;

    /**
     * Shows the loading indicator, which refresh hides when the reply arrives; the guid read in
     * onCreate is sent as clientGuid.
     */
    private void getData() {
        showLoading();
        GetAttachListTask task = new GetAttachListTask(Task_GetAttachListID, this);
        task.clientGuid = guid;
        task.start();
    }

    /**
     * 获取下载路径
     */
    public void getDownLoadUrl() {
        showLoading();
        // The reply is opened under the guid it was asked for, even if another item is tapped
        // before it arrives.
        final String attachGuid = currentModel.AttachGuid;
        AttachHelper.startLoadAttachUrl(new BaseTask.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                AttachHelper.openAttachment(SMZJBsjdAttachListActivity.this, (JsonObject) obj, attachGuid);
            }
        }, attachGuid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bsjd_attachlistactivity);
        getNbBar().setNBTitle("附件列表");
        // Read before getData runs at the end of onCreate; if the extra is absent, guid is null
        // and that is what the request carries.
        guid = getIntent().getStringExtra("guid");

        // The adapter is built over this same list instance, so adding to dataArray and then
        // calling notifyDataSetChanged is how rows appear.
        dataArray = new ArrayList<AttachFileModel>();
        attachAdapter = new AttachFileAdapter(this, dataArray);
        attachLv.setAdapter(attachAdapter);
        attachLv.setOnItemClickListener(this);

        getData();
    }

    private AttachFileModel currentModel;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Kept in a field because getDownLoadUrl reads the chosen model from it rather than taking
        // it as a parameter.
        currentModel = dataArray.get(position);
        // A local copy takes precedence: a non-empty LocalPath opens the file directly, otherwise
        // a non-empty AttachGuid fetches a download location, and a row with neither shows an
        // error toast.
        if (currentModel.LocalPath != null && !currentModel.LocalPath.isEmpty()) {
            FileUtil.openFile(SMZJBsjdAttachListActivity.this, currentModel.LocalPath);
        } else if (currentModel.AttachGuid != null && !currentModel.AttachGuid.isEmpty()) {
            getDownLoadUrl();
        } else {
            ToastUtil.show(this, "数据存在错误");
        }
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        hideLoading();
        // hideLoading runs before the reply is examined, so the indicator closes whatever the
        // outcome; deal is the success path handed to ResponseHandler.
        ResponseHandler handler = new ResponseHandler((BaseActivity) getActivity(), (JsonObject) obj,
                new ResponseHandler.SuccessCallback() {

                    @Override
                    public void deal() {
                        switch (taskId) {
                        case Task_GetAttachListID: {
                            // Parsed items are appended to whatever dataArray already holds, so
                            // the list grows with each successful reply for this id.
                            dataArray.addAll(ApplyDataParser.parseAttachList(obj));
                            attachAdapter.notifyDataSetChanged();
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
