/*
 * Shows a grid of categories fetched from the server and opens the matching list screen for the
 * tapped one. onCreate creates an empty list that the adapter shares, shows the loading indicator
 * and calls getData. The reply fills that same list in place and notifies the adapter, so the list
 * object is never replaced. A tap reads the model at the tapped position and passes its text and
 * value to SMZJQsyListActivity.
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
import com.quaralia.wssb.api.ListTaskLauncher;
import com.quaralia.wssb.models.SMZJSpznCategoryModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJQsyCateActivity extends MOABaseActivity {
    private List<SMZJSpznCategoryModel> list;
    private CategoryAdapter adapter;
    @InjectView(R.id.spzn_gv)
    GridView gv;

    /**
     * Requests the category list. The reply hides the loading indicator before it is checked, so
     * the indicator goes away on failure too; only ResponseHandler's success callback changes the
     * list contents.
     */
    private void getData() {
        ListTaskLauncher.loadAuditOrgTaskTypes(new BaseTask.RefreshHandler() {
            @Override
            public void refresh(final Object result) {
                hideLoading();
                new ResponseHandler((BaseActivity) getContext(),
                        (JsonObject) result, new ResponseHandler.SuccessCallback() {
                    @Override
                    public void deal() {
                        // Clearing first keeps a repeated load from appending duplicates to the
                        // shared list.
                        list.clear();
                        list.addAll(ApiClient.getUserAreaList(result, SMZJSpznCategoryModel.class, "ItemList", "ItmeInfo"));
                        adapter.notifyDataSetChanged();
                    }
                }, null, null, null).handleResponse();
            }
        });
    }

    @OnItemClick(R.id.spzn_gv)
    public void onItemClickGv(AdapterView<?> parent, View view, int position, long id) {
        SMZJSpznCategoryModel itemModel = list.get(position);
        Intent intent = new Intent(this, SMZJQsyListActivity.class);
        // The list screen reads "value" in onCreate and sends it with each of its page requests.
        intent.putExtra("viewtitle", itemModel.ItemText);
        intent.putExtra("value", itemModel.ItemValue);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_spzn_categoryactivity);
        // This screen hides the search view that the category layout contains.
        findViewById(R.id.search).setVisibility(View.GONE);
        list = new ArrayList<SMZJSpznCategoryModel>();
        adapter = new CategoryAdapter(list, this);
        gv.setAdapter(adapter);
        showLoading();
        getData();
    }
}
