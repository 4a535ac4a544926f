/*
 * Hosts a four-tab main screen in which each tab model pairs a label and icons with one fragment,
 * and a tab click changes which of those fragments is visible in a single content container. The
 * selected position is kept in index. setItem reads it to add or show that tab's fragment and hide
 * the others, and changeItemBg shows it on the item views, so callers set index first and then
 * call both. The fourth tab needs the login flag from ConfigUtil, and the static logoutflag asks
 * for a return to the first tab on the next resume.
 */
package com.quaralia.wssb.frags;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.controls.TabBarController;
import com.quaralia.frame.core.controls.model.TabModel;
import com.quaralia.wssb.actys.MSBLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class FrmMainTabbarFragment extends Fragment implements
		TabBarController.OnTabbarItemClickListener {

	/**
	 * 当前主页
	 */
	public static FrmMainTabbarFragment mainTabbarFragment;

	/**
	 * TabBar控制器
	 */
	TabBarController tabbar;
	/**
	 * index：当前选中标识
	 */
	private int index = 0;
	/**
	 * TabItem数组
	 */
	public static TabModel[] tabModels = {
			new TabModel("办事", R.drawable.smzj_main_bs, R.drawable.smzj_main_bs,
					new SMZJMainBsFragment()),
			new TabModel("便民", R.drawable.smzj_main_bm, R.drawable.smzj_main_bm,
					new SMZJMainBmFragment()),
			new TabModel("引导", R.drawable.smzj_main_yd, R.drawable.smzj_main_yd,
					new SMZJMainYdFragment()),
			new TabModel("我的", R.drawable.smzj_main_mine,
					R.drawable.smzj_main_mine, new SMZJMainMineFragment()) };
	/**
	 * tabbar切换时是否需要弹出到首页
	 */
	public static boolean logoutflag = false;

	/**
	 * Item views in tab order, so lls.get(i) belongs to tabModels[i].
	 */
	private List<View> lls = new ArrayList<>();

	/**
	 * Leaves only the selected item disabled. For example, checkindex 2 with four items disables
	 * item 2 and enables 0, 1 and 3, while an out-of-range index enables all of them.
	 */
	private void changeItemBg(int checkindex) {
		for (int i = 0; i < lls.size(); i++) {
			if (i == checkindex) {
				lls.get(i).setEnabled(false);
			} else {
				lls.get(i).setEnabled(true);
			}
		}
	}

	/**
	 * 设置默认选中项。
	 * 
	 * @param index
	 */
	private void setDefaultIndex(int index) {
		// setItem works from this.index, not from the parameter, so the two must already match, as
		// they do in onCreateView.
		setItem();
		tabbar.setCurrentIndex(index);
		changeItemBg(index);
	}

	/**
	 * 设置选中项
	 */
	private void setItem() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment curfmt = tabModels[this.index].fragment;
		// Fragments are tagged with their class name, so this lookup finds a fragment added on an
		// earlier switch; each tab needs a distinct fragment class for this to work.
		Fragment hfmt = getFragmentManager().findFragmentByTag(
				curfmt.getClass().getName());
		int resid = R.id.msb_frgContent;
		if (hfmt == null) {
			ft.add(resid, curfmt, curfmt.getClass().getName());
		} else {
			ft.show(hfmt);
		}
		// Hides every other tab fragment that has already been added, so only the chosen one stays
		// visible; fragments never added are skipped.
		for (int i = 0; i < tabModels.length; i++) {
			if (i != this.index) {
				Fragment tfmt = getFragmentManager().findFragmentByTag(
						tabModels[i].fragment.getClass().getName());
				if (tfmt != null) {
					ft.hide(tfmt);
				}
			}
		}
		// commit only schedules the transaction, so the fragment change appears after the current
		// call returns.
		ft.commit();
	}

	/**
	 * 调用TabBar切换角标
	 * 
	 * @param i
	 *            角标位置
	 */
	public void changeTips(int i, String text) {
		tabbar.setTips(i, text);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 3：“我的”页签，登录成功后切换过去
		if (requestCode == 3) {
			if (resultCode == getActivity().RESULT_OK) {
				index = requestCode;
				setItem();
				changeItemBg(index);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainTabbarFragment = this;
		View view = inflater.inflate(R.layout.frm_maintabbarlayout, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1f;
		LinearLayout linearLayout = (LinearLayout) view
				.findViewById(R.id.llTabbar);

		// Each item view gets weight 1 so the items share the bar equally, and all are added
		// before TabBarController is built on the same layout.
		for (int i = 0; i < tabModels.length; i++) {
			View llLayout = inflater.inflate(R.layout.frm_tabitem, null);
			llLayout.setBackgroundResource(R.drawable.smzj_main_tab_item_bg);
			linearLayout.addView(llLayout, lp);
			lls.add(i, llLayout);
		}

		tabbar = new TabBarController(linearLayout, tabModels);
		tabbar.setBarColor(getResources().getColor(R.color.tab_bg));
		tabbar.setItemColor(getResources().getColor(R.color.tab_bg));
		tabbar.setOnTabbarItemClickListener(this);
		tabbar.build();
		// Restores the tab saved under "index" by onSaveInstanceState, defaulting to 0.
		if (savedInstanceState != null) {
			this.index = savedInstanceState.getInt("index", 0);
		}
		this.setDefaultIndex(this.index);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (logoutflag) {
			// If the user is still logged in, logoutflag stays true and the check runs again on
			// the next resume.
			if (!ConfigUtil.getConfigValue("MSBConfigKeys_isLogin").equals("1")) {
				logoutflag = false;
				index = 0;
				setItem();
				changeItemBg(index);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index", this.index);
	}

	@Override
	public void tabbarItemClickListener(int index) {
		// “我的”页签需要先登录
		if ((index == 3)
				&& !ConfigUtil.getConfigValue("MSBConfigKeys_isLogin").equals("1")) {
			Intent intent = new Intent(getActivity(), MSBLoginActivity.class);
			intent.putExtra("result", "1");
			startActivityForResult(intent, index);
		} else {
			this.index = index;
			setItem();
			changeItemBg(index);
		}
	}

}
