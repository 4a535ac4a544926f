/*
 * Lets the user pick a day and a time slot, then hands them back to the caller in the result
 * intent. onCreate requests the days. In refresh, code 1 shows the first day and requests its
 * slots, and code 2 replaces the slot list. The left and right buttons move currentPostion through
 * dayArray and request that day's slots. Tapping a slot that still has room finishes with
 * RESULT_OK and the extras date, start and end.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.AppointmentTimeAdapter;
import com.quaralia.wssb.api.AppointmentHelper;
import com.quaralia.wssb.models.AppointmentDay;
import com.quaralia.wssb.models.AppointmentTimeModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBYuyueTimeActivity extends MOABaseActivity implements AdapterView.OnItemClickListener, BaseTask.RefreshHandler {
    
    @InjectView(R.id.msb_yy_time_tv)
    TextView textView;
    @InjectView(R.id.msb_yy_time_lv)
    ListView listView;
    @InjectView(R.id.msb_yy_time_left)
    Button leftBtn;
    @InjectView(R.id.msb_yy_time_right)
    Button rightBtn;
    
    private List<AppointmentDay> dayArray;
    private List<AppointmentTimeModel> dataArray;
    private AppointmentTimeAdapter timeAdapter;
    /**
     * Index into dayArray of the day on screen. The buttons check bounds before moving it, so it
     * stays between 0 and size minus 1.
     */
    private int currentPostion = 0;
    /**
     * Read from the launching intent and sent with every slot request.
     */
    private String taskGuid;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_yuyue_time_activity);
        taskGuid = getIntent().getStringExtra("taskGuid");
        getNbBar().setNBTitle("预约时间");
        initView();
        getDayData();
    }
    
    private void getDayData() {
        showLoading();
        AppointmentHelper.startLoadAppointmentDays(this);
    }
    
    private void initView() {
        dayArray = new ArrayList<AppointmentDay>();
        dataArray = new ArrayList<AppointmentTimeModel>();
        timeAdapter = new AppointmentTimeAdapter(this, dataArray);
        listView.setAdapter(timeAdapter);
        listView.setOnItemClickListener(this);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Free places are YuYueSum minus YiYuYueSum, both parsed from strings. For example, 10 and
        // 10 leaves 0, so the slot is full, while 10 and 7 leaves 3 and the slot is taken. A value
        // that is not a number throws NumberFormatException.
        if (Integer.valueOf(dataArray.get(position).YuYueSum) - Integer.valueOf(dataArray.get(position).YiYuYueSum) <= 0) {
            ToastUtil.show(MSBYuyueTimeActivity.this, "预约人数已满");
        } else {
            // The launching intent is reused as the result, so its extras such as taskGuid go back
            // along with date, start and end.
            Intent result = getIntent();
            result.putExtra("date", dayArray.get(currentPostion).Date);
            result.putExtra("start", dataArray.get(position).YuYueTimeStart);
            result.putExtra("end", dataArray.get(position).YuYueTimeEnd);
            setResult(RESULT_OK, result);
            finish();
        }
    }
    
    @Override
    public void refresh(Object obj) {
        final TaskResult data = (TaskResult)obj;
        new ResponseHandler(this, (JsonObject)data.data, new ResponseHandler.SuccessCallback() {
            
            @Override
            public void deal() {
                switch (data.code) {
                    case 2: {
                        // The loading indicator shown before a day or slot request is hidden when
                        // the slots arrive, or when no day is offered.
                        hideLoading();
                        dataArray.clear();
                        dataArray.addAll(AppointmentHelper.parseAppointmentTimes(data.data));
                        timeAdapter.notifyDataSetChanged();
                    }
                        break;
                    case 1: {
                        // Days are appended, and the slots of the day at currentPostion are
                        // requested straight away. The right button is active only when a later
                        // day exists.
                        dayArray.addAll(AppointmentHelper.parseAppointmentDays(data.data));
                        if (dayArray.size() > 0) {
                            textView.setText(dayArray.get(currentPostion).Date);
                            getData(dayArray.get(currentPostion).Date);
                        } else {
                            hideLoading();
                        }
                        if (dayArray.size() > 1)
                            rightBtn.setBackgroundResource(R.drawable.msb_yuyue_right_h);
                    }
                        break;
                }
            }
        }, null, null, null).handleResponse();
    }
    
    /**
     * Requests the slots of one day for taskGuid. The answer reaches refresh with code 2.
     */
    private void getData(String date) {
        AppointmentHelper.startLoadAppointmentTimes(this, taskGuid, date);
    }
    
    @OnClick(R.id.msb_yy_time_left)
    public void leftClick() {
        // Does nothing on the first day. Stepping back always leaves a later day, so the right
        // button gets its active image. Reaching index 0 gives the left button its inactive image.
        if (currentPostion != 0) {
            currentPostion--;
            if (currentPostion == 0)
                leftBtn.setBackgroundResource(R.drawable.msb_yuyue_left_n);
            if (dayArray.size() > 0)
                rightBtn.setBackgroundResource(R.drawable.msb_yuyue_right_h);
            // refresh hides this indicator when the slots arrive.
            showLoading();
            textView.setText(dayArray.get(currentPostion).Date);
            getData(dayArray.get(currentPostion).Date);
        }
    }
    
    @OnClick(R.id.msb_yy_time_right)
    public void rightClick() {
        // Moves only when a later day exists. Example: with 3 days at index 1 it moves to 2, the
        // last day, so the right button turns inactive and the left one active.
        if (currentPostion < dayArray.size() - 1) {
            currentPostion++;
            if (currentPostion == dayArray.size() - 1)
                rightBtn.setBackgroundResource(R.drawable.msb_yuyue_right_n);
            if (dayArray.size() > 0)
                leftBtn.setBackgroundResource(R.drawable.msb_yuyue_left_h);
            showLoading();
            textView.setText(dayArray.get(currentPostion).Date);
            getData(dayArray.get(currentPostion).Date);
        }
    }
    
}
