/*
 * Login screen. loginClick checks the trimmed name and password, shows the loading indicator and
 * starts the login request with this activity as callback, so refresh gets the response. On
 * success it saves the session with the entered credentials and starts the last-login-time update.
 * It also starts a mobile lookup whose result is stored under MSBConfigKeys_phone. It then either
 * returns RESULT_OK to the caller or opens the screen named by the nextview extra, and always
 * finishes. registClick opens the registration screen.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

/**
 * 登录界面
 * 
 */
public class MSBLoginActivity extends MOABaseActivity implements BaseTask.RefreshHandler {

	@InjectView(R.id.msb_login_name)
	EditText nameEdit;
	@InjectView(R.id.msb_login_password)
	EditText passwordEdit;
	@InjectView(R.id.msb_login_btn)
	Button loginBtn;
	@InjectView(R.id.msb_login_text_regist)
	TextView registText;

	/**
	 * Filled from the form in loginClick and read again in refresh, so the saved session holds
	 * exactly the values that were sent.
	 */
	private String loginid = "";
	private String password = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_login_activity);
		getNbBar().hide();

	}

	/**
	 * 提交表单成功时回调
	 */
	@Override
	public void refresh(final Object response) {
		// Runs for every response, so the indicator shown in loginClick is hidden before the
		// outcome is known; only the success callback is supplied, the other three are null.
		hideLoading();

		new ResponseHandler(MSBLoginActivity.this, (JsonObject) response, new ResponseHandler.SuccessCallback() {

			public void deal() {
				// 保存个人登录信息
				UserSession.saveLoginSession((JsonObject) response, loginid, password);
				ToastUtil.show(MSBLoginActivity.this, "登录成功!");
				UserSession.startUpdateLastLoginTime();

				// 获取个人信息，存储登录用手机号码
				UserSession.startCheckMobile(new BaseTask.RefreshHandler() {
					@Override
					public void refresh(Object response) {
						// A missing phone is stored as an empty string rather than null.
						if (ApiClient.checkResult(response, true, getContext())) {
							String phone = UserSession.getMobile(response);
							ConfigUtil.setConfigValue("MSBConfigKeys_phone", phone == null ? "" : phone);
						}
					}
				});

				// A caller that passed the result extra gets RESULT_OK; otherwise a non-empty
				// nextview extra opens that screen before this one finishes.
				if (getIntent().hasExtra("result")) {
					setResult(RESULT_OK);
				} else {
					if (!TextUtils.isEmpty(getIntent().getStringExtra("nextview"))) {
						startNextView();
					}
				}

				finish();
			}
		}, null, null, null).handleResponse();

	}

	@OnClick(R.id.msb_login_btn)
	public void loginClick() {

		loginid = nameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		if (loginid.equals("")) {
			ToastUtil.show(this, "请输入用户名");
		} else if (password.equals("")) {
			ToastUtil.show(this, "请输入密码");
		} else {
			showLoading();
			UserSession.startLogin(this, password, loginid);
		}
	}

	@OnClick(R.id.msb_login_text_regist)
	public void registClick() {
		Intent intent = new Intent(this, MSBRegistActivity.class);
		startActivity(intent);
	}

	/**
	 * nextview holds a fully qualified class name; nextviewtitle is forwarded as viewtitle, and
	 * TaskGuid, APPLYERTYPE and ConsultType keep their keys when present. An unknown class name is
	 * only logged and no screen opens.
	 */
	private void startNextView() {
		String activityname = getIntent().getStringExtra("nextview");
		Class<?> cls;
		try {
			cls = Class.forName(activityname);
			Intent intent = new Intent(this, cls);
			if (getIntent().hasExtra("nextviewtitle")) {
				intent.putExtra("viewtitle", getIntent().getStringExtra("nextviewtitle"));
			}
			if (getIntent().hasExtra("TaskGuid")) {
				intent.putExtra("TaskGuid", getIntent().getStringExtra("TaskGuid"));
			}
			if (getIntent().hasExtra("APPLYERTYPE")) {
				intent.putExtra("APPLYERTYPE", getIntent().getStringExtra("APPLYERTYPE"));
			}
			if (getIntent().hasExtra("ConsultType")) {
				intent.putExtra("ConsultType", getIntent().getStringExtra("ConsultType"));
			}
			startActivity(intent);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

}
