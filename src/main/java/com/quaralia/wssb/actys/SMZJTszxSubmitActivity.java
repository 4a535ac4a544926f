/*
 * Collects the text of a new consultation or complaint and submits it. onCreate sets the title,
 * hint and chooser visibility from the ConsultType extra. onClickSubmit validates the text and
 * settles the type, then submits at once or first fetches the user's mobile number when none is
 * stored in config. The submission reply arrives in refresh, which shows a toast, records a score
 * and closes the screen on success.
 */
package com.quaralia.wssb.actys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.UserSession;
import com.quaralia.wssb.api.DeleteTaskLauncher;
import com.quaralia.wssb.api.DetailTaskLauncher;
import com.google.gson.JsonObject;

/**
 * 咨询投诉提交
 *
 */
public class SMZJTszxSubmitActivity extends MOABaseActivity implements BaseTask.RefreshHandler{
	
	@InjectView(R.id.tszx_input)
	EditText etInput;
	@InjectView(R.id.tszx_choose)
	LinearLayout llChoose;
	@InjectView(R.id.tszx_ts)
	RadioButton rbts;
	@InjectView(R.id.tszx_zx)
	RadioButton rbzx;
	
	/**
	 * Stays empty unless the launching intent carries TaskGuid; it is sent with every submission.
	 */
	private String TaskGuid = "";
	private String Question = "";
	private String ConsultType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_tszx_submitactivity);
        getNbBar().nbTitle.setText("投诉咨询");
        
        if(getIntent().hasExtra("TaskGuid")){
        	TaskGuid = getIntent().getStringExtra("TaskGuid");
        }
        if(getIntent().hasExtra("ConsultType")){
        	ConsultType = getIntent().getStringExtra("ConsultType");
        	llChoose.setVisibility(View.GONE);
        	// "21" and "31" fix the type and keep the chooser hidden; any other value shows the
        	// chooser so the user picks one.
        	if(ConsultType.equals("21")){
        		getNbBar().nbTitle.setText("咨询");
        		etInput.setHint("请输入咨询的内容");
        	}else if(ConsultType.equals("31")){
        		getNbBar().nbTitle.setText("投诉");
        		etInput.setHint("请输入投诉的内容");
        	}else{
        		llChoose.setVisibility(View.VISIBLE);
        	}
        }
    }
    
    @OnClick(R.id.tszx_submit)
    public void onClickSubmit(View view){
    	Question = etInput.getText().toString().trim();
    	// The text is trimmed first, so input made only of spaces counts as empty and nothing is
    	// sent.
    	if (Question.length() <= 0) {
            ToastUtil.show(this, "请输入咨询或投诉内容！");
            return;
        }
    	// The chooser is read only when it is visible. rbts maps to "31" and rbzx to "21", and if
    	// neither is checked ConsultType keeps its earlier value.
    	if(llChoose.getVisibility() == View.VISIBLE){
	    	if(rbts.isChecked()){
	    		ConsultType = "31";
            }
        	if(rbzx.isChecked()){
        		ConsultType = "21";
            }
    	}
    	showLoading();
    	// An empty stored phone triggers a lookup first. A non-blank number from the lookup is
    	// saved, so later submissions skip it, and the submission is sent from inside that
    	// callback.
    	if(ConfigUtil.getConfigValue("MSBConfigKeys_phone").equals("")){
    		UserSession.startCheckMobile(new BaseTask.RefreshHandler(){
				@Override
				public void refresh(Object o) {
	                if (ApiClient.checkResult(o, true, getContext())) {	
	                	String Mobile = UserSession.getMobile(o);
	                	if(!(Mobile == null || Mobile.trim().equals(""))){
		                	ConfigUtil.setConfigValue("MSBConfigKeys_phone", Mobile);
		                	DetailTaskLauncher.submitConsult(SMZJTszxSubmitActivity.this, ConsultType, Question, TaskGuid);
	                	}else{
	                		// No number on record: loading is hidden and the user is offered the
	                		// add-mobile screen. The question is not submitted in this case.
	                		hideLoading();
	                		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
	                		builder.setMessage("请补全手机号码再提交");
	                		builder.setTitle("提醒");
	                		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
	                			public void onClick(DialogInterface dialog, int which) {
	                				Intent intent = new Intent(getContext(), SMZJAddMobileActivity.class);
	                				startActivity(intent);
	                			}
	                		});
	                		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
	                			public void onClick(DialogInterface dialog, int which) {
	                				
	                			}
	                		});
	                		
	                		builder.create().show();
	                	}   
	                } else {
	                    // A failed check ends the attempt with loading hidden and nothing
	                    // submitted.
	                    hideLoading();
	                }
				}
			});
    	}else{
    		// This activity, which is the RefreshHandler, is passed to submitConsult.
    		DetailTaskLauncher.submitConsult(this, ConsultType, Question, TaskGuid);
    	}
    }

	@Override
	public void refresh(Object o) {
		hideLoading();
		new ResponseHandler(SMZJTszxSubmitActivity.this, (JsonObject) o, new ResponseHandler.SuccessCallback() {
			@Override
			public void deal() {
				ToastUtil.show(getContext(), "提交成功!");
				// The score request's result is ignored, and finish runs without waiting for it.
				DeleteTaskLauncher.insertScore("20", new BaseTask.RefreshHandler(){
					@Override
					public void refresh(Object o) {
					}
				});
				finish();
			}
		}, new ResponseHandler.BusinessFailureCallback() {
			@Override
			public void deal(String errorkey) {
				ToastUtil.show(getContext(), errorkey);
			}
		}, new ResponseHandler.EmptyCallback() {
			@Override
			public void deal() {
				ToastUtil.show(getContext(), "网络请求超时");
			}
		}, new ResponseHandler.StatusFailureCallback() {
			@Override
			public void deal(String errorkey) {
				ToastUtil.show(getContext(), errorkey);
			}
		}).handleResponse();
	}
}
