/*
 * Shows one work-news item with its attachments and opens an attachment when its row is tapped.
 * onCreate sets the layout and title, then getData sends a GetWorkNewsTask for the WorkNewsGuid
 * intent extra. Its callback fills the title, date and HTML content from UserArea and builds the
 * attachment adapter from AttachList. A row tap stores the chosen model in currentModel, and
 * getDownLoadUrl then asks AttachHelper for the attachment URL and opens it with that model's
 * AttachGuid. The right bar button hands the whole attachment list to SMZJAboutAttachListActivity.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.AboutAttachAdapter;
import com.quaralia.wssb.api.AttachHelper;
import com.quaralia.wssb.models.AboutAttachModel;
import com.quaralia.wssb.request.GetWorkNewsTask;
import com.quaralia.wssb.widget.MyListView;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SMZJAboutGzdtDetailActivity extends MOABaseActivity {
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.msb_attach_lv)
    MyListView attachLv;
    
    /**
     * Filled from the reply's AttachList and null until getData's callback has run; both row
     * clicks and the right bar button read it.
     */
    private List<AboutAttachModel> list;
    private AboutAttachAdapter attachAdapter;
    
    private void
            getData() {
        GetWorkNewsTask request = new GetWorkNewsTask();
        request.workNewsGuid = getIntent().getStringExtra("WorkNewsGuid");
        request.callback = new BaseTask.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (ApiClient.checkResult(data, true, getApplicationContext())) {
                    try {
                        // The reply is parsed again from its text with org.json, so optString
                        // returns an empty string for an absent key instead of throwing.
                        JSONObject userArea = new JSONObject(data.toString()).optJSONObject("UserArea");
                        title.setText(userArea.optString("WorkNewsName"));
                        // WorkNewsContent carries HTML markup, so Html.fromHtml turns it into
                        // styled text rather than showing the raw tags.
                        content.setText(Html.fromHtml(userArea.optString("WorkNewsContent")));
                        date.setText(userArea.optString("WorkNewsDate"));
                        list = ApiClient.getUserAreaList(data, AboutAttachModel.class, "AttachList", "");
                        attachAdapter = new AboutAttachAdapter(getContext(), list);
                        attachLv.setAdapter(attachAdapter);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        request.start();
    }
    
    /**
     * Holds the attachment of the last tapped row. getDownLoadUrl's callback reads it only when
     * the reply arrives, so a second tap before then changes which guid is opened.
     */
    private AboutAttachModel currentModel;
    public void getDownLoadUrl(){
    	showLoading();
        AttachHelper.startLoadAttachUrl(new BaseTask.RefreshHandler() {
			@Override
			public void refresh(Object data) {
	            // Here the reply is cast to a Gson JsonObject, unlike getData, which re-parses the
	            // reply's text with org.json.
	            AttachHelper.openAttachment(SMZJAboutGzdtDetailActivity.this,(JsonObject) data,  currentModel.AttachGuid);
			}
		},currentModel.AttachGuid);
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
    	Intent intent = new Intent(this,SMZJAboutAttachListActivity.class);
		// If no reply has arrived yet, list is still null and the extra carries null.
		intent.putExtra("attach", (Serializable)list);
		startActivity(intent);
    }
    
    @OnItemClick(R.id.msb_attach_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	currentModel = list.get(position);
    	// A row with a null or empty AttachGuid stops here with a toast, so getDownLoadUrl is
    	// never reached for it.
    	if(currentModel.AttachGuid == null || currentModel.AttachGuid.isEmpty()){
    		ToastUtil.show(this, "数据存在错误");
    		return;
    	}
    	getDownLoadUrl();
    }
}
