/*
 * Lists the attachments passed in the intent extra "attach". Tapping a row asks AttachHelper for
 * that attachment's address and passes the answer to AttachHelper.openAttachment. The row's guid
 * is checked first: a null or empty guid only shows an error toast and sends no request.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.AboutAttachAdapter;
import com.quaralia.wssb.api.AttachHelper;
import com.quaralia.wssb.models.AboutAttachModel;
import com.google.gson.JsonObject;

import java.util.List;

public class SMZJAboutAttachListActivity extends MOABaseActivity implements AdapterView.OnItemClickListener {
    
    @InjectView(R.id.msb_attach_lv)
    ListView attachLv;
    private List<AboutAttachModel> list;
    private AboutAttachModel currentModel;
    private AboutAttachAdapter attachAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bsjd_attachlistactivity);
        getNbBar().setNBTitle("附件列表");
        // The list arrives as a serializable extra. The adapter and the click handler read this
        // same list, so row positions map straight to entries.
        list = (List<AboutAttachModel>)getIntent().getSerializableExtra("attach");
        attachAdapter = new AboutAttachAdapter(this, list);
        attachLv.setAdapter(attachAdapter);
        attachLv.setOnItemClickListener(this);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        currentModel = list.get(position);
        // Both null and empty guids are rejected before any request is made.
        if (currentModel.AttachGuid == null || currentModel.AttachGuid.isEmpty())
            ToastUtil.show(this, "数据存在错误");
        else
            getDownLoadUrl();
    }
    
    /**
     * Reads currentModel, so it must run after onItemClick has set it.
     */
    public void getDownLoadUrl() {
        showLoading();
        // The guid is kept when the request is sent, so a tap on another row before the response
        // arrives does not change which attachment is opened.
        final String attachGuid = currentModel.AttachGuid;
        AttachHelper.startLoadAttachUrl(new BaseTask.RefreshHandler() {
            
            @Override
            public void refresh(Object obj) {
                AttachHelper.openAttachment(SMZJAboutAttachListActivity.this,
                        (JsonObject)obj,
                        attachGuid);
            }
        }, attachGuid);
    }
}
