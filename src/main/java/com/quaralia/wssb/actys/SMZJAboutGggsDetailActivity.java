/*
 * Shows one notice's title, date range and content as text, fetched through NoticeDetailRequest
 * using the NoticeGuid intent extra. onCreate sets the layout and title and then starts the
 * request. The callback fills the three views and, when the notice has attachments, shows their
 * count on the right of the title bar. Tapping that item opens SMZJAboutAttachListActivity with
 * the list.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.models.AboutAttachModel;
import com.quaralia.wssb.request.NoticeDetailRequest;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公示公告详情页面
 * 
 */
public class SMZJAboutGggsDetailActivity extends MOABaseActivity
{
    
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.content)
    TextView content;
    
    /**
     * 附件列表
     */
    private List<AboutAttachModel> list;
    
    /**
     * 
     * 发送请求得到数据设置到控件上
     */
    private void getData() {
        NoticeDetailRequest request = new NoticeDetailRequest();
        // If the extra is absent, getStringExtra returns null, and the request carries that null.
        request.noticeGuid = getIntent().getStringExtra("NoticeGuid");
        request.callback = new BaseTask.RefreshHandler()
        {
            
            @Override
            public void refresh(Object o) {
                // When checkResult rejects the response, the three views are left as they are.
                if (ApiClient.checkResult(o, true, getApplicationContext())) {
                    JSONObject userArea;
                    try {
                        userArea = new JSONObject(o.toString()).optJSONObject("UserArea");
                        title.setText(userArea.optString("NoticeTitle"));
                        // NoticeContent is HTML, so Html.fromHtml turns it into styled text for
                        // the TextView.
                        content.setText(Html.fromHtml(userArea.optString("NoticeContent")));
                        // The two dates are joined with a hyphen, so a start of A and an end of B
                        // shows as A-B.
                        date.setText(userArea.optString("NoticeStartDate") + "-" + userArea.optString("NoticeEndDate"));
                        list = ApiClient.getUserAreaList(o, AboutAttachModel.class, "AttachList", "");
                        // The count appears only for a non-empty list; with three attachments the
                        // right text reads 附件(3).
                        if (list != null && list.size() > 0) {
                            getNbBar().nbRightText.setText("附件" + "(" + list.size() + ")");
                            getNbBar().nbRightText.setVisibility(View.VISIBLE);
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                }
                
            }
        };
        request.start();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_work_news_detail);
        getNbBar().setNBTitle("详情");
        getData();
        
    }
    
    @Override
    public void onNBRight() {
        super.onNBRight();
        Intent i = new Intent(this, SMZJAboutAttachListActivity.class);
        // The list is passed as the attach extra. It holds whatever the last response set, and is
        // null before any response.
        i.putExtra("attach", (Serializable) list);
        startActivity(i);
    }
    
}
