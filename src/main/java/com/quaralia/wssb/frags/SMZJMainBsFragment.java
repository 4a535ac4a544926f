/*
 * Shows the main page of shortcut entries, and a tap opens a native screen, a web page or the
 * phone dialer. onActivityCreated sets the layout, hides the back button, caches thirteen entry
 * views and registers this fragment as their click listener. onClick picks a branch by comparing
 * the tapped view's reference against those fields. Two entries check the "MSBConfigKeys_isLogin"
 * setting and treat "1" as logged in, the same test FrmMainTabbarFragment uses for its fourth tab.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.utils.PhoneDialUtil;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.SMZJAboutActivity;
import com.quaralia.wssb.actys.SMZJBmdhLobbyActivity;
import com.quaralia.wssb.actys.SMZJBsjdApplyListActivity;
import com.quaralia.wssb.actys.SMZJBsjdSearchActivity;
import com.quaralia.wssb.actys.SMZJBsrsLobbyActivity;
import com.quaralia.wssb.actys.SMZJSmrxActivity;
import com.quaralia.wssb.actys.SMZJSpznCategoryActivity;
import com.quaralia.wssb.actys.SMZJTszxSubmitActivity;
import com.quaralia.wssb.adapter.RmfwPagerAdapter;
import com.quaralia.wssb.models.SMZJMainRmfwModel;

import java.util.ArrayList;
import java.util.List;

public class SMZJMainBsFragment extends MOABaseFragment implements
        View.OnClickListener {
	private LinearLayout llgr, llfr, llbsjd, llbsrs, lltszx, llsmrx, llbmdh,
			llgywm;
	private LinearLayout llsljr, lljcpt, llxqpt,ll_znwd,ll_dhkf;
	private List<SMZJMainRmfwModel> list;
	private RmfwPagerAdapter adapter;

	/**
	 * Builds a new two-element list on every call, in fixed order; only the short names differ
	 * between the two entries.
	 */
	public List<SMZJMainRmfwModel> getHotTasks() {
		List<SMZJMainRmfwModel> carouselModels = new ArrayList<SMZJMainRmfwModel>();
		SMZJMainRmfwModel car1 = new SMZJMainRmfwModel();
		SMZJMainRmfwModel car2 = new SMZJMainRmfwModel();
		car1.TaskGuid = "";
		car1.TaskPicUrl = "";
		car1.TaskShortName = "电话客服";
		car2.TaskGuid = "";
		car2.TaskPicUrl = "";
		car2.TaskShortName = "智能问答";
		carouselModels.add(car1);
		carouselModels.add(car2);
		return carouselModels;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLayout(R.layout.smzj_main_bsfragment);

		getNbBar().nbBack.setVisibility(View.GONE);
		getNbBar().nbTitle.setText(R.string.main_title);

		ll_znwd = (LinearLayout) findViewById(R.id.ll_znwd);
		ll_dhkf = (LinearLayout) findViewById(R.id.ll_dhkf);
		llgr = (LinearLayout) findViewById(R.id.smzj_main_gr);
		llfr = (LinearLayout) findViewById(R.id.smzj_main_fr);
		// Field names and ids differ here: llbsjd is bound to id smzj_main_grfw and llbsrs to
		// smzj_main_qsy, so renaming either id in the layout breaks these lookups.
		llbsjd = (LinearLayout) findViewById(R.id.smzj_main_grfw);
		llbsrs = (LinearLayout) findViewById(R.id.smzj_main_qsy);
		lltszx = (LinearLayout) findViewById(R.id.smzj_main_tszx);
		llsmrx = (LinearLayout) findViewById(R.id.smzj_main_smrx);
		llbmdh = (LinearLayout) findViewById(R.id.smzj_main_bmdh);
		llgywm = (LinearLayout) findViewById(R.id.smzj_main_gywm);
		llsljr = (LinearLayout) findViewById(R.id.smzj_main_sljr);
		lljcpt = (LinearLayout) findViewById(R.id.smzj_main_jcpt);
		llxqpt = (LinearLayout) findViewById(R.id.smzj_main_xqpt);

		// All thirteen entries share this listener, and each one has its own branch in onClick.
		ll_znwd.setOnClickListener(SMZJMainBsFragment.this);
		ll_dhkf.setOnClickListener(SMZJMainBsFragment.this);
		llgr.setOnClickListener(SMZJMainBsFragment.this);
		llfr.setOnClickListener(SMZJMainBsFragment.this);
		llbsjd.setOnClickListener(SMZJMainBsFragment.this);
		llbsrs.setOnClickListener(SMZJMainBsFragment.this);
		lltszx.setOnClickListener(SMZJMainBsFragment.this);
		llsmrx.setOnClickListener(SMZJMainBsFragment.this);
		llbmdh.setOnClickListener(SMZJMainBsFragment.this);
		llgywm.setOnClickListener(SMZJMainBsFragment.this);
		llsljr.setOnClickListener(SMZJMainBsFragment.this);
		lljcpt.setOnClickListener(SMZJMainBsFragment.this);
		llxqpt.setOnClickListener(SMZJMainBsFragment.this);
	}

	@Override
	public void onClick(View v) {
		// Both guide entries open the same category screen and differ only in the title and the
		// "type" extra, "0" here and "1" in the next branch.
		if (v == llgr) {
			Intent grfw = new Intent(getActivity(),
					SMZJSpznCategoryActivity.class);
			grfw.putExtra("type", "0");
			grfw.putExtra("viewtitle", "个人审批指南");
			startActivity(grfw);
		} else if (v == llfr) {
			Intent grfw = new Intent(getActivity(),
					SMZJSpznCategoryActivity.class);
			grfw.putExtra("type", "1");
			grfw.putExtra("viewtitle", "法人审批指南");
			startActivity(grfw);
		} else if (v == llbsjd) {
			// Logged-in users go straight to their application list; everyone else gets the search
			// screen.
			if (ConfigUtil.getConfigValue("MSBConfigKeys_isLogin").equals("1")) {
				startActivity(new Intent(getActivity(),
						SMZJBsjdApplyListActivity.class));
			} else {
				startActivity(new Intent(getActivity(),
						SMZJBsjdSearchActivity.class));
			}
		} else if (v == llbsrs) {
			startActivity(new Intent(getActivity(), SMZJBsrsLobbyActivity.class));
		} else if (v == lltszx) {
			// Without login, the login screen opens with the submit screen's class name in
			// "nextview". This is a plain startActivity, so this fragment gets no result back, and
			// any later navigation depends on the login activity reading that extra.
			if (ConfigUtil.getConfigValue("MSBConfigKeys_isLogin").equals("1")) {
				startActivity(new Intent(getActivity(),
						SMZJTszxSubmitActivity.class));
			} else {
				Intent i = new Intent(getActivity(), MSBLoginActivity.class);
				i.putExtra("nextview", SMZJTszxSubmitActivity.class.getName());
				startActivity(i);
			}
		} else if (v == llsmrx) {
			startActivity(new Intent(getActivity(), SMZJSmrxActivity.class));
		} else if (v == llbmdh) {
			startActivity(new Intent(getActivity(), SMZJBmdhLobbyActivity.class));
		} else if (v == llgywm) {
			Intent gywm = new Intent(getActivity(), SMZJAboutActivity.class);
			gywm.putExtra("viewtitle", "关于双流");
			startActivity(gywm);
		} else if (v == llsljr) {
			// These web entries use BaseWebLoader, whose extras are "PAGE_URL" and "PAGE_TITLE",
			// not the "url" and "viewtitle" keys used by SMZJHtmlActivity.
			Intent gywm = new Intent(getActivity(), BaseWebLoader.class);
			gywm.putExtra("PAGE_URL", "http://203.0.113.10/SMZJAPI/Page/SL_Finace/html/SL_Finance/SMZJ_Homepage.html");
			gywm.putExtra("PAGE_TITLE", "双流金融");
			startActivity(gywm);
		} else if (v == lljcpt) {
			Intent gywm = new Intent(getActivity(), BaseWebLoader.class);
			gywm.putExtra("PAGE_URL", "http://203.0.113.10/WebChat/html/bidinvitation/SL_bidinvitation.html");
			gywm.putExtra("PAGE_TITLE", "招拍挂");
			startActivity(gywm);
		} else if (v == llxqpt) {
			Intent gywm = new Intent(getActivity(), BaseWebLoader.class);
			gywm.putExtra("PAGE_URL", "http://203.0.113.10/WebChat/html/personnelrecruitment/SL_personnelrecruitment.html");
			gywm.putExtra("PAGE_TITLE", "人事招聘");
			startActivity(gywm);
		} else if (v==ll_dhkf){
			// The number comes from a string resource, so changing it needs no code change;
			// PhoneDialUtil places the call.
			String num =getResources().getString(R.string.phone);
			PhoneDialUtil.dial(getActivity(), num);
		}else if (v==ll_znwd){
			// The address is read from a string resource, unlike the three addresses written into
			// the code above.
			String url 	= getResources().getString(R.string.znbn_url);
			Intent intent = new Intent(getActivity(), BaseWebLoader.class);
			intent.putExtra("PAGE_URL", url);
			intent.putExtra("PAGE_TITLE", "智能问答");
			startActivity(intent);
		} else {
			ToastUtil.show(getContext(), "功能建设中。。。");
		}
	}

	@Override
	public void onVisible() {
		super.onVisible();
	}

}
