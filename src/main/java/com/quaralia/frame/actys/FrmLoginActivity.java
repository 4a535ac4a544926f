/*
 * Login screen: it prefills the id and password kept in config, starts a login task behind a
 * progress dialog when the button is pressed, and handles that task's result in refresh, either
 * opening the main content screen or toasting the reason for failure. The task is started through
 * LoginSession with channel 0x00080001, and refresh ignores results from any other channel.
 */
package com.quaralia.frame.actys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.task.RefreshListener;
import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.tasks.model.UserInfo;
import com.quaralia.frame.util.LoginResult;
import com.quaralia.frame.util.LoginSession;
import com.quaralia.frame.util.ResultMessages;

public class FrmLoginActivity extends BaseActivity
                                implements View.OnClickListener,RefreshListener{

    private Button btLogin;
    private EditText etLoginId;
    private EditText etPsw;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        setLayout(R.layout.frm_loginlayout);
        getNbBar().setNBTitle("登录");
        getNbBar().nbBack.setVisibility(View.GONE);

        btLogin = (Button)findViewById(R.id.btLogin);
        btLogin.setOnClickListener(this);

        etLoginId = (EditText)findViewById(R.id.etLoginId);
        etPsw = (EditText)findViewById(R.id.etPsw);

        // Reads the LoginId and Psw keys that LoginSession.saveLoginInfo writes and clearLoginInfo
        // empties, so after clearLoginInfo both fields start blank.
        setLoginInfo();
    }

    private void setLoginInfo() {
        etLoginId.setText(ConfigUtil.getConfigValue("LoginId"));
        etPsw.setText(ConfigUtil.getConfigValue("Psw"));
    }

    @Override
    public void onClick(View v) {
        if(v == btLogin){
            // If either field is empty, a toast is shown and nothing starts, so the progress
            // dialog appears only when a task is actually launched.
            if(TextUtils.isEmpty(etLoginId.getText())
                    || TextUtils.isEmpty(etPsw.getText())){
                ToastUtil.show(FrmLoginActivity.this, "请输入用户名或密码");
            }else{
                progressDialog.show();
                LoginSession.startLoginTask(this,etLoginId.getText().toString(),etPsw.getText().toString());
            }
        }
    }

    @Override
    public void refresh(TaskResult res) {
        // Matches the channel id LoginSession.startLoginTask passes; the dialog is dismissed only
        // for this result.
        if(res.channelId == 0x00080001){
            progressDialog.dismiss();
            LoginResult result = (LoginResult)res;
            // Status 1 means the request itself went through; the server's verdict is then
            // userInfo.success, compared with "true" in any letter case.
            if(result.status == 1){
                UserInfo ui = result.userInfo;
                if("true".equals(ui.success.toLowerCase())){
                    //登录成功
                    Intent intent = new Intent(this,FrmMainContentActivity.class);
                    startActivity(intent);
                }else{
                    //登录不成功
                    ToastUtil.show(FrmLoginActivity.this, ui.description);
                }
            }else{
                // Other statuses map to text, e.g. -1 gives the timeout message; a status
                // ResultMessages does not list gives an empty toast.
                ToastUtil.show(FrmLoginActivity.this, ResultMessages.describeResult(result.status));
            }
        }
    }
}
