/*
 * Loads service-organization categories into a grid, replacing its contents on each successful
 * reply and then showing an information alert. Tapping a category opens SMZJZjfwListActivity with
 * the category's text as its title and its value as the "value" extra that activity sends as its
 * filter.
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
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.utils.DialogUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.ReplyTaskLauncher;
import com.quaralia.wssb.adapter.CategoryAdapter;
import com.quaralia.wssb.models.SMZJSpznCategoryModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 中介服务分类
 * 
 * @ClassName: SMZJZjfwCateActivity
 */

public class SMZJZjfwCateActivity extends MOABaseActivity
{

	@InjectView(R.id.spzn_gv)
	GridView gv;

	private List<SMZJSpznCategoryModel> list;
	private CategoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_spzn_categoryactivity);
		// The category layout holds a search view that this screen hides.
		findViewById(R.id.search).setVisibility(View.GONE);
		list = new ArrayList<SMZJSpznCategoryModel>();
		adapter = new CategoryAdapter(list, this);
		gv.setAdapter(adapter);
		this.showLoading();
		getData();
	}

	private void getData()
	{
		ReplyTaskLauncher.loadServiceOrgTypes(
				new BaseTask.RefreshHandler()
				{

					@Override
					public void refresh(Object response)
					{
						SMZJZjfwCateActivity.this.hideLoading();
						new ResponseHandler(
								(BaseActivity) SMZJZjfwCateActivity.this
										.getContext(),
								(JsonObject) response, new ResponseHandler.SuccessCallback()
								{

									@Override
									public void deal()
									{
										// Clearing before addAll makes a repeated reply replace
										// the grid's rows rather than append to them.
										list.clear();
										// Rows are read under the "ItemList" and "ItmeInfo" keys,
										// spelled as the reply uses them.
										list.addAll(ApiClient.getUserAreaList(response,
												SMZJSpznCategoryModel.class,
												"ItemList", "ItmeInfo"));
										adapter.notifyDataSetChanged();
										// The alert follows each successful load, after the grid
										// has been told about the new categories.
										showDialog();
									}
								}, null, null, null).handleResponse();
					}
				});
	}

	private void showDialog()
	{
		DialogUtil.showAlert(this, "提示",
				"本服务由中介公司提供，相关责任和服务将由中介公司承担，如有问题请咨询中介公司客服。", "知道了");
	}

	@OnItemClick(R.id.spzn_gv)
	public void onItemClickGv(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The grid has no header or footer, so the click position indexes list directly.
		SMZJSpznCategoryModel model = list.get(position);
		Intent intent = new Intent(SMZJZjfwCateActivity.this,
				SMZJZjfwListActivity.class);
		intent.putExtra("viewtitle", model.ItemText);
		intent.putExtra("value", model.ItemValue);
		startActivity(intent);
	}

}
