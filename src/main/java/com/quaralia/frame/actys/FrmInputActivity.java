/*
 * Collects free-text feedback: the navigation bar's right-hand text becomes a send action, and
 * pressing it hands the typed text to a FeedbackTask, closing the screen once the task reports
 * success.
 */
package com.quaralia.frame.actys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.tasks.FeedbackTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;

/**
 * 通用文本输入
 */
public class FrmInputActivity extends MOABaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        getNbBar().nbRightText.setText("发送");
        getNbBar().setNBTitle("提提意见");

        setLayout(R.layout.frm_input);
        // inputItem is bound from the frm_input layout, so it is touched only after setLayout has
        // inflated that layout.
        inputItem.setHint("请输入您的宝贵意见");
    }

    @InjectView(R.id.inputItem) EditText inputItem;

    @Override
    public void onNBRight() {
        super.onNBRight();
        // Blank input stops here with a toast, so no task is started for an empty message.
        if(TextUtils.isEmpty(inputItem.getText())){
            ToastUtil.show(getContext(),"意见为空");
            return;
        }
        final FeedbackTask feedbackTask = new FeedbackTask();
        feedbackTask.feedbackContent = inputItem.getText().toString();
        feedbackTask.callback =  new BaseTask.RefreshHandler() {
            @Override
            public void refresh(Object param) {
                // Only a true result shows the thanks toast and finishes; any other result leaves
                // the screen open with the typed text intact.
                if((Boolean)param){
                    ToastUtil.show(getContext(),"感谢您的反馈");
                    finish();
                }
            }
        };
        feedbackTask.start();
    }
}
