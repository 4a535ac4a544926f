/*
 * Lists topic categories for the type given by intent, where "0" and "1" choose different category
 * code names, and lets the user open a category or search by keyword. The activity is its own
 * RefreshHandler: onCreate starts the fetch with itself as handler, and refresh fills the shared
 * list and notifies the adapter. A tap and a search both open SMZJSpznSXListActivity with the
 * type. A tap also sends the category's text and value; a search sends the keyword.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.SearchBar;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.CategoryAdapter;
import com.quaralia.wssb.api.AttachHelper;
import com.quaralia.wssb.models.SMZJSpznCategoryModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJSpznCategoryActivity extends MOABaseActivity implements
        SearchBar.OnSearchListener, BaseTask.RefreshHandler {
    private List<SMZJSpznCategoryModel> list;
    private CategoryAdapter adapter;
    @InjectView(R.id.spzn_gv)
    GridView gv;
    /**
     * onCreate overwrites this default from the intent, and the value is forwarded to every screen
     * this activity opens.
     */
    private String type = "0";
    /**
     * Code name sent to startLoadTaskKinds; it stays empty when type is neither "0" nor "1".
     */
    private String CodeName = "";

    @OnItemClick(R.id.spzn_gv)
    public void onItemClickGv(AdapterView<?> parent, View view, int position,
                              long id) {
        SMZJSpznCategoryModel itemModel = list.get(position);
        Intent intent = new Intent(this, SMZJSpznSXListActivity.class);
        intent.putExtra("viewtitle", itemModel.ItemText);
        intent.putExtra("ItemValue", itemModel.ItemValue);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_spzn_categoryactivity);
        list = new ArrayList<SMZJSpznCategoryModel>();
        adapter = new CategoryAdapter(list, this);
        gv.setAdapter(adapter);
        type = getIntent().getStringExtra("type");
        // equals is called on the extra directly, so the starting intent must carry "type".
        if (type.equals("0")) {
            CodeName = "针对个人的事项主题分类";
        } else if (type.equals("1")) {
            CodeName = "针对企业的事项主题分类";
        }
        showLoading();
        // This activity implements RefreshHandler and is passed in, so the result is handled by
        // refresh below.
        AttachHelper.startLoadTaskKinds(this, CodeName);
        // The search bar is attached to the root view with this activity as its listener, so
        // submitted keywords arrive in search.
        new SearchBar(getRootView(), this);
    }

    @Override
    public void refresh(final Object result) {
        hideLoading();
        new ResponseHandler(this, (JsonObject) result,
                new ResponseHandler.SuccessCallback() {
                    @Override
                    public void deal() {
                        list.clear();
                        list.addAll(ApiClient.getUserAreaList(result,
                                SMZJSpznCategoryModel.class, "ItemList",
                                "ItmeInfo"));
                        adapter.notifyDataSetChanged();
                    }
                }, null, null, null).handleResponse();
    }

    @Override
    public void search(String keyword) {
        // An empty keyword shows a toast and stays on this screen; only a non-empty keyword opens
        // the list screen.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(this, "关键字不能为空");
        } else {
            Intent intent = new Intent(this, SMZJSpznSXListActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("TaskName", keyword);
            startActivity(intent);
        }
    }
}
