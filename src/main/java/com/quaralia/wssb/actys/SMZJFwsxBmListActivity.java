/*
 * Loads a category list from FormTaskLauncher.loadBmServiceOus into a grid and opens
 * SMZJFwsxListActivity for the tapped entry. onCreate creates an empty list that the adapter
 * shares by reference, shows the loading indicator and starts the request. The callback hides
 * loading, and on a successful response it refills that same list and notifies the adapter.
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
import com.quaralia.wssb.api.FormTaskLauncher;
import com.quaralia.wssb.adapter.CategoryAdapter;
import com.quaralia.wssb.models.SMZJSpznCategoryModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJFwsxBmListActivity extends MOABaseActivity {

    @InjectView(R.id.spzn_gv)
    GridView gv;

    /**
     * This is the same instance the adapter holds, so it is only cleared and refilled, never
     * replaced.
     */
    private List<SMZJSpznCategoryModel> list;

    private CategoryAdapter adapter;

    private void getData() {
        FormTaskLauncher.loadBmServiceOus(new BaseTask.RefreshHandler() {

            @Override
            public void refresh(final Object result) {
                // Loading is hidden before the response is checked, so it also goes away when the
                // request fails.
                hideLoading();
                new ResponseHandler((BaseActivity) getContext(), (JsonObject) result, new ResponseHandler.SuccessCallback() {

                    @Override
                    public void deal() {
                        list.clear();
                        list.addAll(ApiClient.getUserAreaList(result, SMZJSpznCategoryModel.class, "ItemList", "ItmeInfo"));
                        adapter.notifyDataSetChanged();
                    }
                }, null, null, null).handleResponse();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before gv is touched, because gv is the spzn_gv view from this layout.
        setLayout(R.layout.smzj_spzn_categoryactivity);

        list = new ArrayList<SMZJSpznCategoryModel>();
        adapter = new CategoryAdapter(list, this);
        gv.setAdapter(adapter);
        findViewById(R.id.search).setVisibility(View.GONE);
        showLoading();
        getData();
    }

    @OnItemClick(R.id.spzn_gv)
    public void onItemClickGv(AdapterView<?> parent, View view, int position, long id) {
        SMZJSpznCategoryModel item = list.get(position);
        Intent intent = new Intent(this, SMZJFwsxListActivity.class);
        // "value" carries the item's ItemValue, which SMZJFwsxListActivity reads and sends as the
        // last argument of its service request.
        intent.putExtra("viewtitle", item.ItemText);
        intent.putExtra("value", item.ItemValue);
        startActivity(intent);
    }

}
