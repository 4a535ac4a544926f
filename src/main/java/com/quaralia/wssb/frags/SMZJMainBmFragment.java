/*
 * Shows a grid of shortcut entries and sends each tap to another screen. onActivityCreated sets
 * the layout, hides the navigation bar's back button, caches each entry view and registers this
 * fragment as their shared click listener. onClick then compares the tapped view by reference
 * against those cached fields. Some entries open SMZJHtmlActivity with a title and a page address,
 * which is either a bundled asset page or a remote site. The rest open list or category activities
 * that receive only a title, and a tapped view with no matching branch shows a toast.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.actys.SMZJBmdhCateActivity;
import com.quaralia.wssb.actys.SMZJDbfwOuListActivity;
import com.quaralia.wssb.actys.SMZJFwsxBmListActivity;
import com.quaralia.wssb.actys.SMZJHtmlActivity;
import com.quaralia.wssb.actys.SMZJMoreActivity;
import com.quaralia.wssb.actys.SMZJQsyCateActivity;
import com.quaralia.wssb.actys.SMZJZjfwCateActivity;

public class SMZJMainBmFragment extends MOABaseFragment  implements
View.OnClickListener{
	/**
	 * Each field holds one entry view from the layout and is compared by identity in onClick, so
	 * it must be assigned before any click can arrive.
	 */
	private LinearLayout smzj_main_shui, smzj_main_dian, smzj_main_qi, smzj_main_kd,
	smzj_main_yycz, smzj_main_gjcx, smzj_main_grfw, smzj_main_qsy, smzj_main_fwdh,
	smzj_main_gjjcx, smzj_main_ybsb, smzj_main_zjfw,smzj_main_dbfw,smzj_main_gdfw;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The views are looked up only after the layout is set, and each lookup is cast to
		// LinearLayout, so the matching ids in the layout must be LinearLayout elements or the
		// cast throws.
		setLayout(R.layout.smzj_main_bmfragment);

		// Hides the back button and shows the shared main title, the same setup SMZJMainBsFragment
		// uses.
		getNbBar().nbBack.setVisibility(View.GONE);
		getNbBar().nbTitle.setText(R.string.main_title);

		smzj_main_shui = (LinearLayout) findViewById(R.id.smzj_main_shui);
		smzj_main_dian = (LinearLayout) findViewById(R.id.smzj_main_dian);
		smzj_main_qi = (LinearLayout) findViewById(R.id.smzj_main_qi);
		smzj_main_kd = (LinearLayout) findViewById(R.id.smzj_main_kd);
		smzj_main_yycz = (LinearLayout) findViewById(R.id.smzj_main_yycz);
		smzj_main_gjcx = (LinearLayout) findViewById(R.id.smzj_main_gjcx);
		smzj_main_grfw = (LinearLayout) findViewById(R.id.smzj_main_grfw);
		smzj_main_qsy = (LinearLayout) findViewById(R.id.smzj_main_qsy);
		smzj_main_fwdh = (LinearLayout) findViewById(R.id.smzj_main_fwdh);
		smzj_main_gjjcx = (LinearLayout) findViewById(R.id.smzj_main_gjjcx);
		smzj_main_ybsb = (LinearLayout) findViewById(R.id.smzj_main_ybsb);
		smzj_main_zjfw = (LinearLayout) findViewById(R.id.smzj_main_zjfw);
		smzj_main_dbfw = (LinearLayout) findViewById(R.id.smzj_main_dbfw);
		smzj_main_gdfw = (LinearLayout) findViewById(R.id.smzj_main_gdfw);
		
		// One listener instance serves all fourteen entries, so onClick alone decides where each
		// one leads.
		smzj_main_shui.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_dian.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_qi.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_kd.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_yycz.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_gjcx.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_grfw.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_qsy.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_fwdh.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_gjjcx.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_ybsb.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_zjfw.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_dbfw.setOnClickListener(SMZJMainBmFragment.this);
		smzj_main_gdfw.setOnClickListener(SMZJMainBmFragment.this);

	}

	@Override
	public void onClick(View v) {
		// Reference comparison works because each field holds the exact view registered above. The
		// title goes in "viewtitle" and the address in "url", the two extras this activity is
		// given.
		if (v == smzj_main_shui) {
			Intent bmdh = new Intent(getActivity(),
					SMZJHtmlActivity.class);
			bmdh.putExtra("viewtitle", "水");
			// Bundled pages are addressed through the app's asset folder, so they load without a
			// network connection.
			bmdh.putExtra("url", "file:///android_asset/smzj_water.html");
			startActivity(bmdh);
		} else if (v == smzj_main_dian) {
			Intent bmdh = new Intent(getActivity(),
					SMZJHtmlActivity.class);
			bmdh.putExtra("viewtitle", "电");
			bmdh.putExtra("url", "file:///android_asset/smzj_dian.html");
			startActivity(bmdh);
		} else if (v ==  smzj_main_qi) {
			Intent bmdh = new Intent(getActivity(),
					SMZJHtmlActivity.class);
			bmdh.putExtra("viewtitle", "气");
			bmdh.putExtra("url", "file:///android_asset/smzj_qi.html");
			startActivity(bmdh);
		} else if (v ==  smzj_main_yycz) {
			Intent bmdh = new Intent(getActivity(),
					SMZJHtmlActivity.class);
			bmdh.putExtra("viewtitle", "预约出租");
			bmdh.putExtra("url", "file:///android_asset/smzj_yycz.html");
			startActivity(bmdh);
		} else if (v ==  smzj_main_gjcx) {
			Intent bmdh = new Intent(getActivity(),
					SMZJHtmlActivity.class);
			bmdh.putExtra("viewtitle", "公交查询");
			// Remote sites go through the same activity and the same extra keys as the bundled
			// pages; only the address differs.
			bmdh.putExtra("url", "http://web.chelaile.net.cn/ch5/index.html?");
			startActivity(bmdh);
		} else if (v ==  smzj_main_gjjcx) {
			Intent bmdh = new Intent(getActivity(),
					SMZJHtmlActivity.class);
			bmdh.putExtra("viewtitle", "公积金查询");
			bmdh.putExtra("url", "http://www.cdzfgjj.gov.cn/");
			startActivity(bmdh);
		} else if (v ==  smzj_main_ybsb) {
			Intent bmdh = new Intent(getActivity(),
					SMZJHtmlActivity.class);
			bmdh.putExtra("viewtitle", "医保社保");
			bmdh.putExtra("url", "http://www.cdhrss.gov.cn/");
			startActivity(bmdh);
		} else if (v == smzj_main_grfw){
			Intent grfw = new Intent(getActivity(),
					SMZJFwsxBmListActivity.class);
			grfw.putExtra("viewtitle", "服务事项");
			startActivity(grfw);
		} else if (v == smzj_main_qsy) {
			Intent qsy = new Intent(getActivity(),
					SMZJQsyCateActivity.class);
			qsy.putExtra("viewtitle", "企事业");
			startActivity(qsy);
		} else if (v == smzj_main_fwdh) {
			Intent bmdh = new Intent(getActivity(),
					SMZJBmdhCateActivity.class);
			bmdh.putExtra("viewtitle", "便民导航");
			startActivity(bmdh);
		} else if (v == smzj_main_zjfw) {
			Intent zjfw = new Intent(getActivity(),
					SMZJZjfwCateActivity.class);
			zjfw.putExtra("viewtitle", "中介服务");
			startActivity(zjfw);
		} else if (v == smzj_main_gdfw) {
			Intent gdfw = new Intent(getActivity(),
					SMZJMoreActivity.class);
			gdfw.putExtra("viewtitle", "更多服务");
			startActivity(gdfw);
		} else if (v == smzj_main_dbfw) {
			Intent bmdh = new Intent(getActivity(),
					SMZJDbfwOuListActivity.class);
			bmdh.putExtra("viewtitle", "部门列表");
			startActivity(bmdh);
		} else {
			ToastUtil.show(getContext(), "功能建设中。。。");
		}
	}

}
