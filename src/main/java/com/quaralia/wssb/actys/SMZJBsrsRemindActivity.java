/*
 * Reminder settings screen that keeps a queue number and two push preferences, sound and
 * vibration, in ConfigUtil as strings. onCreate reads the saved number to decide whether the field
 * starts locked, then wires the toggles so each change writes "1" or "0". The submit label doubles
 * as the mode flag: "确定" means the number is being edited and "修改" means it is saved and locked.
 * onClickSubmit switches between the two modes.
 */
package com.quaralia.wssb.actys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.zcw.togglebutton.ToggleButton;

@SuppressWarnings("deprecation")
public class SMZJBsrsRemindActivity extends MOABaseActivity{
	@InjectView(R.id.bsrs_remind_pdh)
	EditText etPdh;
	@InjectView(R.id.bsrs_remind_submit)
	TextView tvSubmit;
	@InjectView(R.id.bsrs_remind_sound)
	ToggleButton tbSound;
	@InjectView(R.id.bsrs_remind_zd)
	ToggleButton tbShake;

	/**
	 * Only the exact value "1" turns vibration on, so a missing or any other stored value shows it
	 * off.
	 */
	private void initShake() {
		String result = ConfigUtil
				.getConfigValue("MOAConfigKeys_MESSAGEPUSH_MESSAGEPUSH_SET_VIBA");
		if ("1".equals(result)) {
			tbShake.setToggleOn();
		} else {
			tbShake.setToggleOff();
		}

	}

	private void initSound() {
		String result = ConfigUtil
				.getConfigValue("MOAConfigKeys_MESSAGEPUSH_SET_SOUND");
		if ("1".equals(result)) {
			tbSound.setToggleOn();
		} else {
			tbSound.setToggleOff();
		}
	}

	/**
	 * 隐藏虚拟键盘操作方法
	 * 
	 * @param v
	 */
	protected void hideSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the input method is active for this window.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	@OnClick(R.id.bsrs_remind_submit)
	public void onClickSubmit(View v) {
		String pdh = etPdh.getText().toString();
		// The current label picks the branch, so the label must stay in step with whether etPdh is
		// enabled.
		if ("确定".equals(tvSubmit.getText().toString())) {
			hideSoftInput(v);
			// An empty number only shows a toast and leaves the field editable with the label
			// still "确定".
			if (TextUtils.isEmpty(pdh)) {
				ToastUtil.show(this, "请输入排队号");
			} else {
				etPdh.setText(pdh);
				etPdh.setEnabled(false);
				tvSubmit.setText("修改");
				// The key read back in onCreate, so the screen reopens locked with this number.
				ConfigUtil.setConfigValue("user_queueno", pdh);
			}

		} else {
			tvSubmit.setText("确定");
			etPdh.setEnabled(true);
			// Puts the cursor after the existing text, e.g. at 3 for "A12".
			etPdh.setSelection(pdh.length());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_bsrs_remindactivity);
		getNbBar().nbTitle.setText("提醒设置");
		// A stored number starts the screen in locked "修改" mode, and none starts it editable.
		String pdh = ConfigUtil.getConfigValue("user_queueno");
		if (TextUtils.isEmpty(pdh)) {
			tvSubmit.setText("确定");
			etPdh.setEnabled(true);
		} else {
			etPdh.setText(pdh);
			etPdh.setEnabled(false);
			tvSubmit.setText("修改");
		}
		tbSound.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

			@Override
			public void onToggle(boolean on) {
				ConfigUtil.setConfigValue(
						"MOAConfigKeys_MESSAGEPUSH_SET_SOUND",
						on ? "1" : "0");
			}
		});
		tbShake.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

			@Override
			public void onToggle(boolean on) {
				ConfigUtil
						.setConfigValue(
								"MOAConfigKeys_MESSAGEPUSH_MESSAGEPUSH_SET_VIBA",
								on ? "1" : "0");
			}
		});
		initShake();
		initSound();
	}
}
