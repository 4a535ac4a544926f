/*
 * Shows a form for placing an order against one matter, with the matter name taken from the
 * intent. A tap on submit runs checkData, and only when every field is filled does submit send the
 * trimmed values and the intent's mattersid through TaskLauncher. A reply that passes checkResult
 * and whose text contains "success" sets RESULT_OK and closes the screen.
 * SMZJDbfwDisclaimerActivity waits on that result to close itself as well.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.TaskLauncher;

public class SMZJDbfwAddActivity extends MOABaseActivity
{
    @InjectView(R.id.dbfw_add_name)
    TextView tvName;
    @InjectView(R.id.dbfw_add_lxr)
    EditText etLxr;
    @InjectView(R.id.dbfw_add_lxdh)
    EditText etLxdh;
    @InjectView(R.id.dbfw_add_xxbz)
    EditText etXxbz;

    @OnClick(R.id.dbfw_add_submit)
    public void onClickSubmit(View view)
    {
        if (checkData())
            submit();
    }

    /**
     * Checks contact, phone and remark in that order and stops at the first empty one, so at most
     * one toast shows per tap. Whitespace-only input counts as empty because of trim. The boxed
     * Boolean is unboxed by the if in onClickSubmit.
     */
    private Boolean checkData()
    {
        Boolean result = true;
        if (etLxr.getText().toString().trim().length() <= 0)
        {
            ToastUtil.show(getContext(), "联系人不能为空");
            result = false;
        }
        else if (etLxdh.getText().toString().trim().length() <= 0)
        {
            ToastUtil.show(getContext(), "联系电话不能为空");
            result = false;
        }
        else if (etXxbz.getText().toString().trim().length() <= 0)
        {
            ToastUtil.show(getContext(), "详细备注不能为空");
            result = false;
        }
        return result;
    }

    private void submit()
    {
        TaskLauncher.insertOrder(getIntent().getStringExtra("mattersid"), etLxr.getText().toString().trim(), etLxdh.getText().toString().trim(), etXxbz.getText().toString().trim(), new BaseTask.RefreshHandler()
        {
            @Override
            public void refresh(Object object)
            {
                // After checkResult, the reply is judged by a substring test on its text. Any
                // reply containing "success" anywhere counts as accepted, and anything else shows
                // the failure toast.
                if (ApiClient.checkResult(object, true, getContext()))
                {
                    if (object.toString().contains("success"))
                    {
                        ToastUtil.show(getContext(), "提交成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                    else
                        ToastUtil.show(getContext(), "提交失败");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("新增订单");
        setLayout(R.layout.smzj_dbfw_addactivity);
        // The name comes from the mattersname extra that the disclaimer screen passes along; if
        // the extra is absent, getStringExtra gives null.
        tvName.setText(getIntent().getStringExtra("mattersname"));
    }
}
