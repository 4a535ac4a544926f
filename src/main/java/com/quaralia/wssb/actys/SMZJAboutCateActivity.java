/*
 * Loads the categories from the server into a grid and opens SMZJAboutListActivity for the one
 * tapped. onCreate makes one list and one adapter over it, shows the loading indicator and starts
 * the request. The response callback hides the indicator and, in deal, refills that same list in
 * place and notifies the adapter. Clicks read the list by position, so grid positions and list
 * indexes match.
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
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.CategoryAdapter;
import com.quaralia.wssb.api.TaskDispatcher;
import com.quaralia.wssb.models.SMZJSpznCategoryModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJAboutCateActivity extends MOABaseActivity {
    
    private CategoryAdapter adapter;
    
    /**
     * Shared with the adapter and assigned only in onCreate. It is cleared and refilled rather
     * than replaced, so the adapter always sees the current items.
     */
    private List<SMZJSpznCategoryModel> list;
    
    @InjectView(R.id.spzn_gv)
    GridView gv;
    
    /**
     * 访问网络获取列表数据
     */
    private void getData() {
        TaskDispatcher.startLoadLawOus(new BaseTask.RefreshHandler() {
            
            @Override
            public void refresh(Object o) {
                hideLoading();
                new ResponseHandler((BaseActivity) getContext(), (JsonObject) o, new ResponseHandler.SuccessCallback() {
                    
                    @Override
                    public void deal() {
                        // Clearing first means a second response replaces the categories instead
                        // of being appended to them.
                        list.clear();
                        list.addAll(ApiClient.getUserAreaList(o, SMZJSpznCategoryModel.class, "ItemList", "ItmeInfo"));
                        adapter.notifyDataSetChanged();
                        
                    }
                }, null, null, null).handleResponse();
                
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_spzn_categoryactivity);
        // The list and adapter are made before getData, so the callback always has both to fill.
        list = new ArrayList<SMZJSpznCategoryModel>();
        adapter = new CategoryAdapter(list, this);
        gv.setAdapter(adapter);
        showLoading();
        getData();
    }
    
    /**
     * gridview的单击事件,跳转到对应的列表页面
     */
    @OnItemClick(R.id.spzn_gv)
    public void onItemClickGv(AdapterView<?> parent, View view, int position, long id) {
        // Each category carries the title and value that the list page receives under the
        // viewtitle and value extras.
        SMZJSpznCategoryModel model = list.get(position);
        
        Intent intent = new Intent(SMZJAboutCateActivity.this, SMZJAboutListActivity.class);
        intent.putExtra("viewtitle", model.ItemText);
        intent.putExtra("value", model.ItemValue);
        startActivity(intent);
    }
}
