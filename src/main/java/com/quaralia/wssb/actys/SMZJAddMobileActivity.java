/*
 * Lets the user enter a mobile number and submit it from the navigation bar's right-hand text
 * button, which onCreate makes visible. onNBRight first checks that the field is not empty, then
 * checks the format with AttachUtil.isMobilePhone, and only then calls
 * UserSession.startUpdateMobile. If the reply's UserArea.Status is "1", it shows a toast and
 * closes the screen; otherwise it shows the server's errorinfo text. The checks are ordered so
 * that each failing case shows only its own dialog.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.DialogUtil;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.UserSession;
import com.quaralia.wssb.api.AttachUtil;
import com.google.gson.JsonObject;

public class SMZJAddMobileActivity extends MOABaseActivity {
	@InjectView(R.id.msb_phone)
	EditText etPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setLayout(R.layout.smzj_addmobileactivity);
		getNbBar().setNBTitle("添加手机号");

		getNbBar().nbRightText.setVisibility(View.VISIBLE);
		getNbBar().nbRightText.setText("完成");

	}

	@Override
	public void onNBRight() {
		super.onNBRight();
		// An empty field is caught here, so the format check below never receives an empty string.
		if (TextUtils.isEmpty(etPhone.getText())) {
			DialogUtil.showMessageDialog(this, "", "手机号码不能为空!");
		} else if (!AttachUtil.isMobilePhone(etPhone.getText().toString())) {
			DialogUtil.showMessageDialog(this, "", "手机号码格式不正确!");
		} else {
			showLoading();
			// The trimmed text is sent, although the format check above ran on the untrimmed text.
			UserSession.startUpdateMobile(etPhone.getText().toString().trim(),
					new BaseTask.RefreshHandler() {
						@Override
						public void refresh(Object o) {
							hideLoading();
							if (!ApiClient.checkResult(o, true, getContext())) {
								return;
							}

							JsonObject userArea = ((JsonObject) o).get(
									"UserArea").getAsJsonObject();
							// Status is compared as the string "1", so any other value, including
							// a different number format, goes to the error toast.
							if (userArea.get("Status").getAsString().equals("1")) {
								ToastUtil.show(getContext(), "成功");
								finish();
							} else {
								ToastUtil.show(getContext(), userArea.get("errorinfo").getAsString());
							}

						}
					});
		}
	}

}
