/*
 * Lists departments in a grid and opens the matter list for the one tapped. onCreate binds the
 * adapter to the list, shows a loading indicator and requests page 1 with a page size of 1000, so
 * a single request is expected to return every department. On a successful reply the list is
 * refilled, the adapter is notified, and a notice about the third-party provider is shown. The
 * phone label's text supplies the number for the call dialog.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.DialogUtil;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.AttachHelper;
import com.quaralia.wssb.api.TaskLauncher;
import com.quaralia.wssb.adapter.CategoryListAdapter;
import com.quaralia.wssb.models.DbfwOulistModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJDbfwOuListActivity extends MOABaseActivity
{
    @InjectView(R.id.oulist_gv)
    GridView gv;
    ListFootLoadView footLoadView;
    private List<DbfwOulistModel> list = new ArrayList<DbfwOulistModel>();
    private CategoryListAdapter adapter;
    private int CurrentPageIndex = 1;
    private int PageSize = 1000;

    private void getData()
    {
        TaskLauncher.loadDepartmentList(CurrentPageIndex + "", PageSize + "", new BaseTask.RefreshHandler()
        {
            @Override
            public void refresh(final Object object)
            {
                hideLoading();

                // hideLoading runs before the response is checked, so the indicator also goes away
                // on failure. Only the success callback touches the list.
                new ResponseHandler((MOABaseActivity) getContext(), (JsonObject) object, new ResponseHandler.SuccessCallback()
                {
                    @Override
                    public void deal()
                    {
                        final List<DbfwOulistModel> departs = ApiClient.getUserAreaList(object, DbfwOulistModel.class, "DepartList", "DepartInfo");
                        // Clearing before refilling makes the grid show only the latest reply's
                        // departments.
                        list.clear();
                        list.addAll(departs);
                        adapter.notifyDataSetChanged();
                        showDialog();
                    }
                }, null, null, null).handleResponse();
            }
        });
    }

    private void initView()
    {
        adapter = new CategoryListAdapter(list, this);
        gv.setAdapter(adapter);
    }

    private void showDialog()
    {
        DialogUtil.showAlert(this, "提示", "本服务由第三方提供，相关责任和服务将由该第三方承担，如有问题请咨询该公司客服。", "知道了");
    }

    @OnItemClick(R.id.oulist_gv)
    public void onItemClickLv(AdapterView<?> parent, View view, int position, long id)
    {
        // The bound check keeps a tap at a position past the current data from indexing beyond the
        // list.
        if (position < list.size())
        {
            DbfwOulistModel item = list.get(position);
            Intent intent = new Intent(this, SMZJDbfwSxListActivity.class);
            intent.putExtra("DepartId", item.Departid);
            intent.putExtra("viewtitle", item.Departname);
            startActivity(intent);
        }
    }

    @OnClick(R.id.dbfw_zxdh)
    public void onClickCall(View view)
    {
        // For a label such as "电话：12345", splitting at the full-width "：" gives ["电话", "12345"],
        // and index 1 is the number passed to the dialog.
        AttachHelper.showCallDialog(this, new String[] { ((TextView) view).getText().toString().split("：")[1] });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_dbfw_oulistactivity);
        initView();
        showLoading();
        getData();
    }
}
