/*
 * Runs a booking form: the user picks a time slot on another screen, enters a name, identity card
 * and mobile number, and submits. Input is checked in a fixed order before AppointmentHelper sends
 * it. The reply comes back through refresh, which opens the success screen.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.AppointmentHelper;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MSBYuyueActivity extends MOABaseActivity implements BaseTask.RefreshHandler{
	
	@InjectView(R.id.msb_yy_time_tv)
	TextView timeView;
	@InjectView(R.id.msb_yy_name_et)
	EditText nameEt;
	@InjectView(R.id.msb_yy_card_et)
	EditText cardEt;
	@InjectView(R.id.msb_yy_mobile_et)
	EditText mobileEt;
	
	private String taskGuid;
	private String date;
	private String start;
	private String end;
	
	/**
	 * matches() needs the whole string to fit, so only 11 characters pass: a 1 followed by ten
	 * digits. E.g. 13800000000 passes, while +8613800000000 or a 10-digit number fails.
	 */
	private boolean IsMobilePhone(String mobiles) {
		Pattern p = Pattern.compile("1[0-9]{10}");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any returned RESULT_OK is treated as the time
		// picker's date, start and end; the same three fields are later sent on submit.
		switch (resultCode) {
		case RESULT_OK:
			date = data.getStringExtra("date");
			start = data.getStringExtra("start");
			end = data.getStringExtra("end");
			timeView.setText(date+"   "+start+"~"+end);
			break;
		default:
			break;
		}
	}
	
	private void commitData() {
		 showLoading();
		 AppointmentHelper.startSaveAppointment(this, taskGuid,
				 nameEt.getText().toString(), 
				 cardEt.getText().toString(),
				 mobileEt.getText().toString(),
				 date, start, end);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_yuyue_activity);

		getNbBar().setNBTitle("办事预约");

		taskGuid = getIntent().getStringExtra("TaskGuid");
	}

	@OnClick(R.id.msb_yy_time_ll)
	public void clickTime() {
		Intent intent = new Intent(this, MSBYuyueTimeActivity.class);
		intent.putExtra("taskGuid", taskGuid);
		startActivityForResult(intent, 0);
	}
	
	@OnClick(R.id.msb_yy_commit_btn)
	public void commitClick() {
		// Checks run in order and stop at the first failure; an empty time label means no slot has
		// come back from the picker yet.
		if (timeView.getText().toString().isEmpty()) {
			ToastUtil.show(this, "请选择预约时间");
		} else if (nameEt.getText().toString().isEmpty()) {
			ToastUtil.show(this, "请输入姓名");
		} else if (!ApiClient.isValidIdCard(cardEt.getText().toString())) {
			ToastUtil.show(this, "身份证不正确");
		} else if (!IsMobilePhone(mobileEt.getText().toString())) {
			ToastUtil.show(this, "手机号码格式错误");
		} else{
			commitData();
		}
	}

	@Override
	public void refresh(Object obj) {
		hideLoading();
		// Loading is hidden before the response is judged, so it goes away on failure too; only
		// success leaves this screen.
		new ResponseHandler(this, (JsonObject) obj, new ResponseHandler.SuccessCallback() {

			@Override
			public void deal() {
				Intent intent = new Intent(MSBYuyueActivity.this,MSBYuyueSucessActivity.class);
				startActivity(intent);
				finish();
			}
		}, null, null, null).handleResponse();

	}
}
