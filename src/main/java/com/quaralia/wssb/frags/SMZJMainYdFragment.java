/*
 * Shows the list of guide categories. onActivityCreated sets the title and layout, shows a loading
 * indicator and requests the service types. The response callback then replaces the list and
 * installs a new adapter. Tapping a row opens the guide list for that category, passing the row's
 * text as the title and its value as the key. No adapter is set until the response arrives, so
 * there are no rows to tap before then.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.actys.SMZJYdListActivity;
import com.quaralia.wssb.adapter.YdCateListAdapter;
import com.quaralia.wssb.api.RecordTaskLauncher;
import com.quaralia.wssb.models.SMZJYdCateModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导列表
 */
public class SMZJMainYdFragment extends MOABaseFragment implements AdapterView.OnItemClickListener {

    private ListView lv;

    /** YdCateInfo **/
    private List<SMZJYdCateModel> list;
    private YdCateListAdapter adapter;

    /** 获取分类列表 **/
    private void getData() {
        // hideLoading in the callback ends the indicator that onActivityCreated shows before this
        // call.
        RecordTaskLauncher.loadGuideServiceTypes(new BaseTask.RefreshHandler() {
            @Override
            public void refresh(final Object result) {
                hideLoading();
                new ResponseHandler((BaseActivity) getActivity(), (JsonObject) result, new ResponseHandler.SuccessCallback() {

                    @Override
                    public void deal() {
                        // Pulls the category models from the response under the ItemList and
                        // ItmeInfo keys, then binds them through a fresh adapter.
                        list = ApiClient.getUserAreaList(result, SMZJYdCateModel.class, "ItemList", "ItmeInfo");

                        adapter = new YdCateListAdapter(list, getActivity());

                        lv.setAdapter(adapter);
                    }
                }, new ResponseHandler.BusinessFailureCallback() {
                    @Override
                    public void deal(String msg) {
                        ToastUtil.show(getContext(), msg);
                    }

                }, new ResponseHandler.EmptyCallback() {
                    @Override
                    public void deal() {
                        ToastUtil.show(getContext(), "网络请求超时");
                    }
                }, new ResponseHandler.StatusFailureCallback() {
                    @Override
                    public void deal(String msg) {
                        ToastUtil.show(getContext(), msg);
                    }
                }).handleResponse();
            }
        });
    }

    /******************** APP框架调用 ********************/
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getNbBar().nbBack.setVisibility(View.GONE);
        getNbBar().nbTitle.setText(R.string.main_title);

        setLayout(R.layout.smzj_main_ydfragment);
        lv = (ListView) findViewById(R.id.yd_lv);
        // An empty list keeps the field non-null before the response, but it is never bound to an
        // adapter.
        list = new ArrayList<SMZJYdCateModel>();
        lv.setOnItemClickListener(this);
        showLoading();
        getData();
    }

    /******************** 事件处理 ********************/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter shows, since both are set together in the
        // success callback.
        SMZJYdCateModel m = list.get(position);
        Intent intent = new Intent(getActivity(), SMZJYdListActivity.class);
        intent.putExtra("viewtitle", m.ItemText);
        intent.putExtra("value", m.ItemValue);
        startActivity(intent);
    }
}
