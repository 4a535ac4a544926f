/*
 * Offers two ways to reach a case's progress: searching by case number, or logging in with an
 * account and password. A search goes through StatusDispatcher with its own anonymous handler,
 * which on success reads UserArea.ProjectGuid and opens the detail page. A login goes through
 * UserSession with the activity itself as handler, so the activity's own refresh serves only the
 * login reply. That reply saves the session, using the credentials kept in fields, and moves to
 * the list page.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.UserSession;
import com.quaralia.wssb.api.StatusDispatcher;
import com.google.gson.JsonObject;

/**
 * 办事进度主页面
 *
 */
public class SMZJBsjdSearchActivity extends MOABaseActivity implements BaseTask.RefreshHandler {

    @InjectView(R.id.bsjd_slh)
    EditText etslh;

    @InjectView(R.id.bsjd_zh)
    EditText etzh;

    @InjectView(R.id.bsjd_mm)
    EditText etmm;

    /**
     * Kept in fields rather than locals because refresh needs them later to save the session after
     * the login reply.
     */
    private String loginid = "";

    private String password = "";

    @OnClick(R.id.bsjd_zjcx)
    public void onClickZjcx(View view) {
        // Both the check and the search use the trimmed text.
        if (etslh.getText().toString().trim().isEmpty()) {
            ToastUtil.show(this, "办件编号不能为空");
        } else {
            showLoading();
            search(etslh.getText().toString().trim());
        }
    }

    @OnClick(R.id.bsjd_dlcx)
    public void onClickDlcx(View view) {
        // Trimmed before the checks, so input made only of spaces counts as empty.
        loginid = etzh.getText().toString().trim();
        password = etmm.getText().toString().trim();
        if (loginid.equals("")) {
            ToastUtil.show(this, "请输入用户名");
        } else if (password.equals("")) {
            ToastUtil.show(this, "请输入密码");
        } else {
            showLoading();
            UserSession.startLogin(this, password, loginid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bsjd_searchactivity);
        getNbBar().nbTitle.setText("办事进度");
    }

    /**
     * 搜索条目
     */
    private void search(String slh) {
        StatusDispatcher.startLoadProjectByFlowSn(new BaseTask.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                hideLoading();
                ResponseHandler handler = new ResponseHandler(SMZJBsjdSearchActivity.this, (JsonObject) obj,
                        new ResponseHandler.SuccessCallback() {

                            @Override
                            public void deal() {
                                // An empty ProjectGuid in the reply's UserArea means no case
                                // matched and gives the not-found toast; otherwise the guid is
                                // passed on under the "ProjectGuid" key, the same key the material
                                // and rating pages read.
                                String ProjectGuid = ((JsonObject) obj).getAsJsonObject("UserArea").get("ProjectGuid")
                                        .getAsString();
                                if (ProjectGuid == null || ProjectGuid.isEmpty()) {
                                    ToastUtil.show(SMZJBsjdSearchActivity.this, "未查到相关办件");
                                } else {
                                    Intent intent = new Intent(SMZJBsjdSearchActivity.this,
                                            SMZJBsjdApplyDetailActivity.class);
                                    intent.putExtra("ProjectGuid", ProjectGuid);
                                    startActivity(intent);
                                }
                            }
                        }, null, null, null);
                handler.handleResponse();
            }
        }, slh);

    }

    @Override
    public void refresh(Object obj) {
        hideLoading();
        ResponseHandler handler = new ResponseHandler(this, (JsonObject) obj, new ResponseHandler.SuccessCallback() {

            @Override
            public void deal() {
                // Saves the session using the loginid and password stored when the login button
                // was pressed.
                UserSession.saveLoginSession((JsonObject) obj, loginid, password);
                ToastUtil.show(getContext(), "登录成功!");
                startActivity(new Intent(getContext(), SMZJBsjdApplyListActivity.class));
                // finish removes this page, so going back from the list does not return to the
                // login form.
                finish();
            }
        }, null, null, null);
        handler.handleResponse();
    }

}
