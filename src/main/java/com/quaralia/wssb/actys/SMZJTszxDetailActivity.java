/*
 * Shows one answered question and its reply. onCreate reads the rowGuid extra, shows the loading
 * view and starts a detail task with this activity as its callback. refresh then hides loading
 * and, on a successful response, parses the UserArea object into a model and fills both views.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.request.GetAuditConsultDetailTask;
import com.quaralia.wssb.models.SMZJTszxDetailModel;
import com.google.gson.JsonObject;

/**
 * 投诉咨询详情
 * 
 */
public class SMZJTszxDetailActivity extends MOABaseActivity implements BaseTask.RefreshHandler{
	
	@InjectView(R.id.msb_question_name)
	TextView tvName;
	@InjectView(R.id.msb_question_answer)
	TextView tvAnswer;
	
    /**
     * Key of the record to load, taken from the launching intent; the list screen fills it from
     * the clicked item's RowGuid.
     */
    private String rowGuid;
    
    private void getData(){
    	GetAuditConsultDetailTask getAuditConsultDetailTask = new GetAuditConsultDetailTask();
    	getAuditConsultDetailTask.rowGuid = rowGuid;
    	getAuditConsultDetailTask.callback = this;
    	getAuditConsultDetailTask.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_tszxdetailactivity);
        getNbBar().nbTitle.setText("详情");
        rowGuid = getIntent().getStringExtra("rowGuid");
        showLoading();
        getData();
    }

	@Override
	public void refresh(Object obj) {
		hideLoading();
		// Only a success callback is supplied here, with the other three callbacks passed as null,
		// so this screen updates its views only on the success path.
		new ResponseHandler(SMZJTszxDetailActivity.this,(JsonObject) obj,
				new ResponseHandler.SuccessCallback() {
					@Override
					public void deal() {
						SMZJTszxDetailModel detailModel = JsonUtil.parseObject(((JsonObject) obj)
								.get("UserArea").getAsJsonObject(), SMZJTszxDetailModel.class);
						tvName.setText(detailModel.QUESTION);
						// The answer is shown under a fixed heading on its own line, below the
						// question view.
						tvAnswer.setText("回复:\n"+detailModel.ANSWER);
					}
				}, null, null,null).handleResponse();
		
	}
}
