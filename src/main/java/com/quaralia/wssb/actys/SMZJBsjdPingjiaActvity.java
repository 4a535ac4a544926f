/*
 * Lets the user rate the project named by the "ProjectGuid" extra with a star rating and a written
 * opinion, then submits both. onClick checks the text and sends the rating and text in one
 * request. refresh hides the loading indicator and, on a successful reply, shows a toast and
 * closes the page.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.request.UpdateProjectMydTask;
import com.google.gson.JsonObject;

/**
 * 办事评价页面
 *
 */
public class SMZJBsjdPingjiaActvity extends MOABaseActivity implements CallbackTask.Listener {
    @InjectView(R.id.msb_pingjia_ratingBar)
    RatingBar ratingBar;
    @InjectView(R.id.msb_pingjia_et)
    EditText pingjiaEt;

    private String ProjectGuid;

    @OnClick(R.id.msb_pingjia_btn)
    public void onClick() {
        // Only the opinion is checked, and it is not trimmed, so text made only of spaces passes;
        // the rating is sent whatever its value, including zero.
        if (pingjiaEt.getText().toString().isEmpty()) {
            ToastUtil.show(this, "请填写评价内容");
        } else {
            showLoading();
            UpdateProjectMydTask task = new UpdateProjectMydTask(1, this);
            task.projectGuid = ProjectGuid;
            // String.valueOf turns the float rating into text, so four stars is sent as "4.0".
            task.myd = String.valueOf(ratingBar.getRating());
            task.opinion = pingjiaEt.getText().toString();
            task.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bsjd_pingjiaactvity);
        // 设置标题
        getNbBar().setNBTitle("办件评价");
        ProjectGuid = getIntent().getStringExtra("ProjectGuid");
    }

    @Override
    public void refresh(final int taskId, Object obj) {
        hideLoading();
        ResponseHandler handler = new ResponseHandler((BaseActivity) getActivity(), (JsonObject) obj,
                new ResponseHandler.SuccessCallback() {

                    @Override
                    public void deal() {
                        switch (taskId) {
                        case 1: {
                            ToastUtil.show(SMZJBsjdPingjiaActvity.this, "评价成功");
                            // Finishing only on success means a failed reply keeps the page open
                            // with the user's input for another try.
                            SMZJBsjdPingjiaActvity.this.finish();
                        }
                            break;
                        default:
                            break;
                        }
                    }
                }, null, null, null);
        handler.handleResponse();
    }
}
