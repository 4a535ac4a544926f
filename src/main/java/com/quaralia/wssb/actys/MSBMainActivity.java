/*
 * Home screen opened by the splash. When the stored login flag is 1, checkLogin re-validates the
 * saved credentials. On success it refreshes the last-login time and, if no phone is stored,
 * fetches the mobile and either saves it or offers SMZJAddMobileActivity. On business or status
 * failure it toasts the message and clears every stored login key. It also runs the update check,
 * keeps a static reference to itself, and finishes only on two Back presses within two seconds.
 */
package com.quaralia.wssb.actys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.util.UpdateManager;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.UserSession;
import com.google.gson.JsonObject;

/**
 * 个人主页
 * 
 */
public class MSBMainActivity extends MOABaseActivity {

	/**
	 * Set in onCreate, so it points at the most recently created main screen; cleared when that
	 * screen is destroyed.
	 */
	public static Activity activity;
	/**
	 * Time of the last Back press that showed the exit hint; starting at 0 means the first press
	 * always shows it.
	 */
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_mainactivity);
		getNbBar().hide();
		activity = this;

		// 检测登录状态
		if (ConfigUtil.getConfigValue("MSBConfigKeys_isLogin").equals("1")) {
			checkLogin();
		}

		// 检测版本
		UpdateManager.checkUpdate(activity, new UpdateManager.UpToDateCallback() {
			@Override
			public void deal() {
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static only if it still points here, so a newer main screen created before
		// this one is destroyed keeps its reference.
		if (activity == this) {
			activity = null;
		}
	}

	/**
	 * 验证登录数据是否有效
	 */
	private void checkLogin() {
		// startLogin takes the handler, then the stored password, then the stored login id.
		UserSession.startLogin(new BaseTask.RefreshHandler() {
			@Override
			public void refresh(Object response) {

				new ResponseHandler(MSBMainActivity.this, (JsonObject) response, new ResponseHandler.SuccessCallback() {

					public void deal() {
						UserSession.startUpdateLastLoginTime();
						
						//存储手机号
						if(ConfigUtil.getConfigValue("MSBConfigKeys_phone").equals("")){
							UserSession.startCheckMobile(new BaseTask.RefreshHandler() {
								@Override
								public void refresh(Object response) {
									if (ApiClient.checkResult(response, true, getContext())) {
										String phone = UserSession.getMobile(response);
										// Blank or missing phone: nothing is stored, so the prompt
										// returns on each validated launch until a phone is saved;
										// Cancel only dismisses.
										if(phone==null||phone.trim().equals("")){
											//提示补全信息
											AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
											builder.setMessage("请补全手机号码信息");
											builder.setTitle("提醒");
											builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													Intent intent = new Intent(getContext(), SMZJAddMobileActivity.class);
													startActivity(intent);
												}
											});
											builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {

												}
											});
											builder.create().show();
										}else{
											ConfigUtil.setConfigValue("MSBConfigKeys_phone", phone);
										}
									}
								}
							});
						}
					}

				}, new ResponseHandler.BusinessFailureCallback() {
					@Override
					public void deal(String str) {
						ToastUtil.show(getContext(), str);
						//清除登录配置
						quitlogin();
					}
				}, new ResponseHandler.EmptyCallback() {

					public void deal() {
						// An empty response is shown as a timeout and, unlike both failure
						// callbacks, leaves the stored login in place.
						ToastUtil.show(getContext(), "网络连接超时");
					}
				}, new ResponseHandler.StatusFailureCallback() {

					public void deal(String str) {
						ToastUtil.show(getContext(), str);
						//清除登录配置
						quitlogin();
					}
				}).handleResponse();
			}
		}, ConfigUtil.getConfigValue("MSBConfigKeys_password"), ConfigUtil.getConfigValue("MSBConfigKeys_loginId"));
	}
	
	/**
	 * 退出登录
	 */
	private void quitlogin() {
		// Blank values, so the isLogin check no longer matches 1 and the phone check sees an empty
		// value next time.
		ConfigUtil.setConfigValue("MSBConfigKeys_isLogin", "");
		ConfigUtil.setConfigValue("MSBConfigKeys_loginId", "");
		ConfigUtil.setConfigValue("MSBConfigKeys_password", "");
		ConfigUtil.setConfigValue("MSBConfigKeys_photoUrl", "");
		ConfigUtil.setConfigValue("MSBConfigKeys_userGuid", "");
		ConfigUtil.setConfigValue("MSBConfigKeys_phone", "");
	}

	/**
	 * 退出app
	 */
	public void ExitApp() {
		// Example: a press at 10000 ms with exitTime 0 shows the hint and sets exitTime to 10000;
		// a press at 11500 is only 1500 ms later, so the screen finishes, while one at 12500 would
		// show the hint again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			ToastUtil.show(this, "再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ExitApp();
		}
		return false;
	}
}
