/*
 * Shows one detail page as HTML in a web view, chosen by the type and Guid intent extras. For two
 * of the types it also shows a list of attachments that can be tapped. onCreate reads the extras,
 * sets up the web view and calls getData, which picks one loader. Each loader's callback hides the
 * loading indicator and writes head plus the returned HTML into wv. Some loaders parse through
 * ResponseHandler with Gson, and others use ApiClient.checkResult with an org.json copy of the
 * reply. Tapping an attachment asks AttachHelper for its URL and passes the reply to
 * AttachHelper.openAttachment.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.AboutAttachAdapter;
import com.quaralia.wssb.api.AttachHelper;
import com.quaralia.wssb.api.FormTaskLauncher;
import com.quaralia.wssb.api.ListTaskLauncher;
import com.quaralia.wssb.api.TaskDispatcher;
import com.quaralia.wssb.models.AboutAttachModel;
import com.quaralia.wssb.widget.MyListView;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 法律法规、 服务实现、企事业法人、工作动态等的详情页面.
 *
 */
public class SMZJAboutDetailActivity extends MOABaseActivity
{
    
    @InjectView(R.id.about_wv)
    WebView wv;
    
    // 自定义的样式
    private String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=0.7, maximum-scale=1.0, user-scalable=0\"/>\n"
            + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/><title></title><style type=\"text/css\"> p {font-size:15px;line-height:150%} </style></head>";
    // 类型
    private String type = "";
    // 类型的guid
    private String Guid = "";
    
    /**
     * Gets an adapter only from the work-news and notice loaders. For the other types it stays
     * empty.
     */
    @InjectView(R.id.msb_attach_lv)
    MyListView attachLv;
    
    /**
     * Replaced by each work-news or notice response with that response's AttachList entries.
     */
    private List<AboutAttachModel> list;
    
    private AboutAttachAdapter attachAdapter;
    
    /**
     * The attachment tapped last. It is set before getDownLoadUrl runs, because that method reads
     * its AttachGuid.
     */
    private AboutAttachModel currentModel;
    
    /**
     * Each of the six known type codes calls its own loader. Any other type, including the empty
     * default, loads an introduction by Guid. When Guid is also empty, it loads the centre
     * introduction instead, which needs no Guid. For example, type gsgg with a notice Guid runs
     * getGSGGData, while an intent with neither extra reaches startLoadCenterInfo.
     */
    private void getData() {
        // type is the receiver of equals, so it must not be null. It starts empty and can only be
        // replaced by the intent extra.
        if (type.equals("zcfg")) {
            getZCFGData();
        }
        else if (type.equals("fwsx")) {
            getFWSXData();
        }
        else if (type.equals("qsy")) {
            getQSYData();
        }
        else if (type.equals("gzdt")) {
            getGZDTData();
        }
        else if (type.equals("gsgg")) {
            getGSGGData();
        }
        else if (type.equals("zdjs")) {
            getZDJSData();
        }
        else {
            // 章程 与 记录获取数据
            if (Guid != null && !Guid.equals("")) {
                
                getOtherData();
            }
            else {
                // This request takes only a callback, so it is the one path that needs neither
                // extra.
                TaskDispatcher.startLoadCenterInfo(new BaseTask.RefreshHandler() {
                    
                    @Override
                    public void refresh(Object o) {
                        hideLoading();
                        new ResponseHandler((BaseActivity) getContext(), (JsonObject) o, new ResponseHandler.SuccessCallback() {
                            
                            @Override
                            public void deal() {
                                // UserArea.Introduction holds HTML. It is placed after head so
                                // that the viewport and paragraph style apply to it.
                                JsonObject userArea = ((JsonObject) o).get("UserArea").getAsJsonObject();
                                String content = userArea.get("Introduction").getAsString();
                                // The page is built from a string rather than fetched from a URL,
                                // and no base URL is given. Its whole content is head plus the
                                // response text.
                                wv.loadDataWithBaseURL(null, head + content, "text/html", "utf-8", null); // 加载网页数据
                                
                            }
                        }, null, null, null).handleResponse();
                        
                    }
                });
            }
            
        }
        
    }
    
    /**
     * Loads a service item by Guid and shows its TaskName as a heading above its TaskGuide HTML.
     * The page is written inside deal, the success callback given to ResponseHandler.
     */
    private void getFWSXData() {
        FormTaskLauncher.loadBmServiceInfo(new BaseTask.RefreshHandler() {
            
            @Override
            public void refresh(Object o) {
                hideLoading();
                new ResponseHandler((BaseActivity) getContext(), (JsonObject) o, new ResponseHandler.SuccessCallback() {
                    
                    @Override
                    public void deal() {
                        JsonObject userArea = ((JsonObject) o).get("UserArea").getAsJsonObject();
                        // The page is built as head, then an h3 with the name, then the body.
                        // getQSYData and getZCFGData use the same layout.
                        String title = "<h3>" + userArea.get("TaskName").getAsString() + "</h3>";
                        String content = userArea.get("TaskGuide").getAsString();
                        wv.loadDataWithBaseURL(null, head + title + content, "text/html", "utf-8", null); // 加载网页数据
                        
                    }
                }, null, null, null).handleResponse();
                
            }
        }, Guid);
        
    }
    
    /**
     * 工作动态获取数据
     */
    private void getGZDTData() {
        // Work news is first checked with ApiClient.checkResult and then parsed again with
        // org.json from o.toString(). Fields read with optString therefore come back as empty
        // strings when they are missing.
        TaskDispatcher.startLoadWorkNews(Guid, new BaseTask.RefreshHandler() {
            
            @Override
            public void refresh(Object o) {
                hideLoading();
                // When checkResult rejects the response, nothing is shown; only the loading
                // indicator has been hidden.
                if (ApiClient.checkResult(o, true, getApplicationContext())) {
                    JSONObject userArea;
                    try {
                        userArea = new JSONObject(o.toString()).optJSONObject("UserArea");
                        String content = userArea.optString("WorkNewsContent");
                        wv.loadDataWithBaseURL(null, head + content, "text/html", "utf-8", null); // 加载网页数据
                        // The attachment list comes from the same response. Here list and
                        // attachAdapter are replaced, and later item clicks read them.
                        list = ApiClient.getUserAreaList(o, AboutAttachModel.class, "AttachList", "");
                        attachAdapter = new AboutAttachAdapter(getContext(), list);
                        attachLv.setAdapter(attachAdapter);
                    }
                    catch (JSONException e) {
                        // A parse failure is only logged, and the web view and attachment list
                        // stay as they were.
                        e.printStackTrace();
                    }
                    
                }
            }
        });
        
    }
    
    /**
     * 企事业单位办事指引获取数据
     */
    private void getQSYData() {
        // Loads an organisation's service guide by Guid and shows OrgName as the heading above
        // ServiceMess.
        ListTaskLauncher.loadAuditOrgTaskInfo(new BaseTask.RefreshHandler() {
            
            @Override
            public void refresh(Object o) {
                hideLoading();
                new ResponseHandler((BaseActivity) getContext(), (JsonObject) o, new ResponseHandler.SuccessCallback() {
                    
                    @Override
                    public void deal() {
                        JsonObject userArea = ((JsonObject) o).get("UserArea").getAsJsonObject();
                        String title = "<h3>" + userArea.get("OrgName").getAsString() + "</h3>";
                        String content = userArea.get("ServiceMess").getAsString();
                        wv.loadDataWithBaseURL(null, head + title + content, "text/html", "utf-8", null); // 加载网页数据
                        
                    }
                }, null, null, null).handleResponse();
                
            }
        }, Guid);
        
    }
    
    /**
     * 法律法规获取数据
     */
    private void getZCFGData() {
        // Loads a law by Guid and shows LawName as the heading above LawInfo.
        TaskDispatcher.startLoadLawInfo(new BaseTask.RefreshHandler() {
            
            @Override
            public void refresh(Object o) {
                hideLoading();
                new ResponseHandler((BaseActivity) getContext(), (JsonObject) o, new ResponseHandler.SuccessCallback() {
                    
                    @Override
                    public void deal() {
                        JsonObject userArea = ((JsonObject) o).get("UserArea").getAsJsonObject();
                        String title = "<h3>" + userArea.get("LawName").getAsString() + "</h3>";
                        String content = userArea.get("LawInfo").getAsString();
                        wv.loadDataWithBaseURL(null, head + title + content, "text/html", "utf-8", null); // 加载网页数据
                        
                    }
                }, null, null, null).handleResponse();
                
            }
        }, Guid);
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_about_detailactivity);
        // Both extras are optional. Without them, type and Guid keep their empty defaults and
        // getData falls through to its last branch.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("Guid")) {
            Guid = getIntent().getStringExtra("Guid");
        }
        wv.getSettings().setJavaScriptEnabled(true);// 允许载入javascript
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        wv.getSettings().setUseWideViewPort(true); // 支持viewport
        wv.getSettings().setLoadWithOverviewMode(true); // 让画面自适应屏幕
        
        // Download links tapped in the page go to MyWebViewDownLoadListener, which hands them to
        // another app.
        wv.setDownloadListener(new MyWebViewDownLoadListener());
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); // 在当前访问，而不是使用默认浏览器
                return true;
            }
        });
        // The indicator is shown before the request, and the chosen loader's callback hides it.
        showLoading();
        getData();// 开始加载
    }
    
    /**
     * Turns a download URL into an ACTION_VIEW intent, so whichever app handles that URI does the
     * download. The user agent, disposition, mime type and length are not used.
     */
    class MyWebViewDownLoadListener implements DownloadListener {
        
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            
            Uri uri = Uri.parse(url);
            
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            
            startActivity(intent);
            
        }
        
    }
    
    /**
     * 附件列表的单击事件,获取附件的下载链接
     */
    @OnItemClick(R.id.msb_attach_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, because the attachment adapter was built over that same
        // list.
        currentModel = list.get(position);
        
        // A missing or empty AttachGuid leaves nothing to request, so a toast is shown instead.
        if (currentModel.AttachGuid != null && !currentModel.AttachGuid.isEmpty()) {
            getDownLoadUrl();
        }
        else {
            
            // 提示没有下载链接
            ToastUtil.show(this, "数据存在错误");
        }
    }
    
    /**
     * 获取attachment的下载链接
     */
    public void getDownLoadUrl() {
        showLoading();
        // The guid is kept when the request is sent, not read when the response arrives.
        final String attachGuid = currentModel.AttachGuid;
        // The same guid is sent with the request and passed again to openAttachment together with
        // the JSON reply.
        AttachHelper.startLoadAttachUrl(new BaseTask.RefreshHandler() {
            
            @Override
            public void refresh(Object o) {
                AttachHelper.openAttachment(SMZJAboutDetailActivity.this, (JsonObject) o,
                        attachGuid);
                
            }
        }, attachGuid);
        
    }
    
    /**
     * 获取公示公告的详情
     */
    public void getGSGGData() {
        // Loads a notice by Guid. Like work news, it fills the web view from NoticeContent and the
        // attachment list from AttachList.
        TaskDispatcher.startLoadNotice(Guid, new BaseTask.RefreshHandler() {
            
            @Override
            public void refresh(Object o) {
                hideLoading();
                JSONObject userArea;
                if (ApiClient.checkResult(o, true, getApplicationContext())) {
                    try {
                        userArea = new JSONObject(o.toString()).optJSONObject("UserArea");
                        String content = userArea.optString("NoticeContent");
                        wv.loadDataWithBaseURL(null, head + content, "text/html", "utf-8", null); // 加载网页数据
                        list = ApiClient.getUserAreaList(o, AboutAttachModel.class, "AttachList", "");
                        attachAdapter = new AboutAttachAdapter(getContext(), list);
                        attachLv.setAdapter(attachAdapter);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                }
            }
        });
        
    }
    
    /**
     * 获取章程与记录的详情
     */
    public void getOtherData() {
        // Runs when type matches none of the known codes but a Guid is present. Besides showing
        // the Introduce HTML, it sets the title bar to IntroduceName.
        TaskDispatcher.startLoadIntroduce(Guid, new BaseTask.RefreshHandler() {
            
            @Override
            public void refresh(Object o) {
                hideLoading();
                JSONObject userArea;
                if (ApiClient.checkResult(o, true, getApplicationContext())) {
                    try {
                        userArea = new JSONObject(o.toString()).optJSONObject("UserArea");
                        String content = userArea.optString("Introduce");
                        wv.loadDataWithBaseURL(null, head + content, "text/html", "utf-8", null); // 加载网页数据
                        getNbBar().setNBTitle(userArea.optString("IntroduceName"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                }
            }
        });
        
    }
    
    /**
     * 获取制度的详情
     */
    public void getZDJSData() {
        // Loads a rule text by Guid, shows Institution as HTML and sets InstitutionName as the
        // title bar text. No attachment list is built.
        TaskDispatcher.startLoadInstitution(Guid, new BaseTask.RefreshHandler() {
            
            @Override
            public void refresh(Object o) {
                hideLoading();
                JSONObject userArea;
                if (ApiClient.checkResult(o, true, getApplicationContext())) {
                    try {
                        userArea = new JSONObject(o.toString()).optJSONObject("UserArea");
                        String content = userArea.optString("Institution");
                        wv.loadDataWithBaseURL(null, head + content, "text/html", "utf-8", null); // 加载网页数据
                        getNbBar().setNBTitle(userArea.optString("InstitutionName"));
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                }
            }
        });
        
    }
    
}
