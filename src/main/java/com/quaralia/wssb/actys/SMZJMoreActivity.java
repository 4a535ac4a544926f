/*
 * Lists entries from SimpleTaskLauncher.loadMoreInfoList in a grid and opens an entry's Address in
 * SMZJHtmlActivity. onCreate hides the search view, binds an empty list to the adapter, shows
 * loading and requests data. The success callback refills that list, notifies the adapter and then
 * shows a notice dialog.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.DialogUtil;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.MoreCategoryAdapter;
import com.quaralia.wssb.api.SimpleTaskLauncher;
import com.quaralia.wssb.models.SMZJMoreModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJMoreActivity extends MOABaseActivity {

    @InjectView(R.id.spzn_gv)
    GridView gv;

    private List<SMZJMoreModel> list;

    private MoreCategoryAdapter adapter;

    private void getData() {
        SimpleTaskLauncher.loadMoreInfoList(new BaseTask.RefreshHandler() {

            @Override
            public void refresh(final Object result) {
                // Loading is hidden before the response is checked, so it also clears when the
                // request fails.
                hideLoading();
                new ResponseHandler((BaseActivity) getContext(), (JsonObject) result, new ResponseHandler.SuccessCallback() {

                    @Override
                    public void deal() {
                        list.clear();
                        list.addAll(ApiClient.getUserAreaList(result, SMZJMoreModel.class, "ItemList", "ItmeInfo"));
                        adapter.notifyDataSetChanged();
                        // The notice appears after each successful load, once the grid already
                        // shows the new items.
                        showDialog();
                    }
                }, null, null, null).handleResponse();
            }
        });
    }

    private void showDialog() {
        DialogUtil.showAlert(SMZJMoreActivity.this, "提示", "本服务由各服务网站提供，相关责任和服务将由服务网站承担，如有问题由各服务网站负责解释。", "知道了");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_spzn_categoryactivity);
        // Hides the search view that comes with the shared category layout; this screen offers no
        // search.
        findViewById(R.id.search).setVisibility(View.GONE);
        list = new ArrayList<SMZJMoreModel>();
        adapter = new MoreCategoryAdapter(list, this);
        gv.setAdapter(adapter);
        showLoading();
        getData();
    }

    @OnItemClick(R.id.spzn_gv)
    public void onItemClickGv(AdapterView<?> parent, View view, int position, long id) {
        SMZJMoreModel item = list.get(position);
        // A null or empty Address shows a toast and opens nothing.
        if (item.Address == null || item.Address.equals("")) {
            ToastUtil.show(this, "功能建设中");
        }
        else {
            Intent intent = new Intent(this, SMZJHtmlActivity.class);
            intent.putExtra("viewtitle", item.ItemText);
            // SMZJHtmlActivity loads the "url" extra into its WebView, and "viewtitle" carries the
            // item text.
            intent.putExtra("url", item.Address);
            startActivity(intent);
        }
    }

}
