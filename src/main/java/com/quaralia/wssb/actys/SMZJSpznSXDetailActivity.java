/*
 * Shows the service guide for one task as four switchable fragment tabs, with actions to apply,
 * book, consult and add a favourite. onCreate reads TaskGuid and bsType from the intent, builds
 * the fragment array and calls getDetail. Because detail is still empty at that point, getDetail
 * starts a load whose result comes back through refresh. refresh stores the JSON text, enables or
 * disables actions by WEBAPPLYTYPE, then calls setItem. Later tab taps set index and, with detail
 * filled, go straight to setItem, which shows the chosen fragment and hides the others.
 */
package com.quaralia.wssb.actys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.AttachHelper;
import com.quaralia.wssb.api.FavoriteActions;
import com.quaralia.wssb.frags.SMZJSpznSxBaseInfoFragment;
import com.quaralia.wssb.frags.SMZJSpznSxConditionFragment;
import com.quaralia.wssb.frags.SMZJSpznSxMatericalFragment;
import com.quaralia.wssb.frags.SMZJSpznSxQuestionFragment;
import com.google.gson.JsonObject;

public class SMZJSpznSXDetailActivity extends MOABaseActivity implements BaseTask.RefreshHandler {

	/**
	 * Position in fragments that setItem shows. The tab handlers set it to 0 through 3, following
	 * the order of the array built in onCreate.
	 */
	private int index=0;
	private Fragment[ ] fragments;
	private String TaskGuid = "";
	/**
	 * Stays empty until refresh succeeds, then holds the whole response as JSON text, which is
	 * handed to each fragment. Whether it is empty decides if getDetail loads or only switches
	 * tabs.
	 */
	private String detail="";
	/**
	 * When this is "0", llbtn is shown and btnYu is hidden; any other value does the reverse.
	 */
	private String bsType="0";
	/**
	 * Filled by refresh. Only "1" lets onClickSB open the apply flow and keeps the book and apply
	 * views enabled.
	 */
	private String WEBAPPLYTYPE="";
	private String APPLYERTYPE="";
	@InjectView(R.id.spzn_sx_jbxx)
	TextView tvjbxx;
	@InjectView(R.id.spzn_sx_line)
	LinearLayout line;
	@InjectView(R.id.spzn_btn_ll)
	LinearLayout llbtn;
	@InjectView(R.id.spzn_sx_yy_btn)
	Button btnYu;
	private View CurrentView;
	private void getDetail(){
		if(detail.equals("")){
			showLoading();
			AttachHelper.startLoadTaskDetail(this, TaskGuid);	
		}else{
			setItem();
		}
	}
	private void setItem(){
		FragmentTransaction ft = this.getFragmentManager()
				.beginTransaction();
		Fragment f = fragments[index];

		// Fragments are tagged with their class name, so a later call finds the instance added
		// earlier instead of adding a second copy to the container.
		Fragment tempFragment = this.getFragmentManager()
				.findFragmentByTag(f.getClass().getName());
		if (tempFragment == null) {
			// Arguments are attached only on the first add, before the fragment becomes active,
			// since setArguments is not allowed once a fragment has been added.
			Bundle bundle=new Bundle();       
			bundle.putString("detail",detail);    
			f.setArguments(bundle);
			ft.add(R.id.spzn_sx_frgContent, f, f.getClass().getName());
		} else {
			ft.show(tempFragment);
		}
		// Every other fragment that has already been added is hidden. Fragments never shown have
		// no tag match yet and are skipped.
		for (int i = 0; i < fragments.length; i++) {
			if (i != index) {
				Fragment fragment = this.getFragmentManager()
						.findFragmentByTag(fragments[i].getClass().getName());
				if (fragment != null) {
					ft.hide(fragment);
				}
			}
		}
		ft.commit();
	}
	/**
	 * Each tab handler moves the underline, sets index, then calls getDetail. index has to be set
	 * first because setItem reads it.
	 */
	@OnClick(R.id.spzn_sx_jbxx)
		public void onClickJbxx(View v) {
		startLineAnim(line, v);
		index=0;
		getDetail();
	}
	
	@OnClick(R.id.spzn_sx_sbcl)
	public void onClickSbcl(View v) {
		startLineAnim(line, v);
		index=1;
		getDetail();
	}
	
	@OnClick(R.id.spzn_sx_sbtj)
	public void onClickSbtj(View v) {
		startLineAnim(line, v);
		index=2;
		getDetail();
	}
	
	@OnClick(R.id.spzn_sx_cjwt)
	public void onClickCjwt(View v) {
		startLineAnim(line, v);
		index=3;
		getDetail();
	}
 
	
	@OnClick(R.id.spzn_sx_sb)
	public void onClickSB(View v) {
		// detail is empty until refresh succeeds, so tapping apply before the detail has loaded
		// only shows a toast.
		if(detail==null||detail.isEmpty()){
			ToastUtil.show(this, "\u6570\u636e\u5b58\u5728\u9519\u8bef");
			return;
		}

		// Apply is offered only when WEBAPPLYTYPE is "1". A user who is not logged in goes to the
		// login screen with nextview naming the apply activity. TaskGuid and APPLYERTYPE are
		// attached in both cases.
		if(WEBAPPLYTYPE.equals("1")){
			Intent intent = new Intent();
			// The login state is read from stored config, and any value other than "1" is treated
			// as logged out.
			if (ConfigUtil.getConfigValue("MSBConfigKeys_isLogin").equals("1"))
				intent.setClass(this, SMZJSpznSXApplyActivity.class);
			else {
				intent.setClass(this, MSBLoginActivity.class);
				intent.putExtra("nextview", SMZJSpznSXApplyActivity.class.getName());
			}
			intent.putExtra("TaskGuid", TaskGuid);
			intent.putExtra("APPLYERTYPE", APPLYERTYPE);
			startActivity(intent);
		}else{
			ToastUtil.show(this, "\u6b64\u4e8b\u9879\u4e0d\u80fd\u7533\u62a5");
		}
	}
	
	@OnClick(R.id.spzn_sx_sc)
	public void onClickSC(View v) {
		// Adding a favourite needs a login. When logged out, this opens the login screen without a
		// nextview extra.
		if (ConfigUtil.getConfigValue("MSBConfigKeys_isLogin").equals("1"))
			FavoriteActions.addFavorite(this, TaskGuid);	
		else{
			Intent intent=new Intent();
			intent.setClass(this, MSBLoginActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * Bound to both the spzn_sx_yy view and the btnYu button.
	 */
	@OnClick({R.id.spzn_sx_yy,R.id.spzn_sx_yy_btn})
	public void onClickYY(View v) {
		
		Intent intent=new Intent();
		if (ConfigUtil.getConfigValue("MSBConfigKeys_isLogin").equals("1"))
			intent.setClass(this, MSBYuyueActivity.class);
		else{
			intent.setClass(this, MSBLoginActivity.class);
			intent.putExtra("nextview", MSBYuyueActivity.class.getName());
		}
		intent.putExtra("TaskGuid", TaskGuid);
		startActivity(intent);
	}
	@OnClick(R.id.spzn_sx_zx)
	public void onClickZX(View v) {
		Intent intent=new Intent();
		if (ConfigUtil.getConfigValue("MSBConfigKeys_isLogin").equals("1"))
			intent.setClass(this, SMZJTszxSubmitActivity.class);
		else{
			intent.setClass(this, MSBLoginActivity.class);
			intent.putExtra("nextview", SMZJTszxSubmitActivity.class.getName());
		}
		intent.putExtra("TaskGuid", TaskGuid);
		// The consult form always receives the fixed ConsultType "21" from this screen.
		intent.putExtra("ConsultType", "21");
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_spzn_sxdetailactivity);
		getNbBar().nbTitle.setText("\u4e8b\u9879\u670d\u52a1\u6307\u5357");
		// When the extra is absent, bsType keeps its default "0".
		if(getIntent().hasExtra("bsType")){
			bsType = getIntent().getStringExtra("bsType");
		}
		if(bsType.equals("0")){
			llbtn.setVisibility(View.VISIBLE);
			btnYu.setVisibility(View.GONE);
		}else{
			llbtn.setVisibility(View.GONE);
			btnYu.setVisibility(View.VISIBLE);
		}
		TaskGuid = getIntent().getStringExtra("TaskGuid");
		// CurrentView starts at the base-info tab, so the first startLineAnim call re-enables that
		// tab.
		CurrentView = tvjbxx;
		// The order here must match the index values used by the four tab handlers.
		fragments = new Fragment[] { new SMZJSpznSxBaseInfoFragment(), new SMZJSpznSxMatericalFragment(),
				new SMZJSpznSxConditionFragment(), new SMZJSpznSxQuestionFragment() };
		// Because detail is still "" here, this call always starts the load rather than showing a
		// fragment.
		getDetail();
	}
	@Override
	public void refresh(final Object result) {
		// The spinner is hidden before the response is examined. deal is the success callback
		// handed to ResponseHandler.
		hideLoading();
		new ResponseHandler(this, (JsonObject) result,
				new ResponseHandler.SuccessCallback() {
			@Override
			public void deal() {
				detail = result.toString();
				WEBAPPLYTYPE = ((JsonObject) result).getAsJsonObject("UserArea").get("WEBAPPLYTYPE").getAsString();
				APPLYERTYPE = ((JsonObject) result).getAsJsonObject("UserArea").get("APPLYERTYPE").getAsString();
				// Any value other than "1" disables the book and apply views and shows
				// spzn_remind; "1" reverses all three.
				if (!WEBAPPLYTYPE.equals("1")) {
					findViewById(R.id.spzn_sx_yy).setEnabled(false);
					findViewById(R.id.spzn_sx_sb).setEnabled(false);
					findViewById(R.id.spzn_remind).setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.spzn_sx_yy).setEnabled(true);
					findViewById(R.id.spzn_sx_sb).setEnabled(true);
					findViewById(R.id.spzn_remind).setVisibility(View.GONE);
				}			
				setItem();
			}
		}, null, null, null).handleResponse();
	}
	
	/**
	 * The previous tab is re-enabled and the tapped one disabled, so it cannot be tapped again.
	 * The underline's translationX then animates from its current x to the tapped view's x over
	 * 300 ms. For example, if the underline's left edge is 0 and the tab's x is 240, it slides to
	 * 240.
	 */
	public void startLineAnim(View target, View v) {
		CurrentView.setEnabled(true);
		v.setEnabled(false);
		CurrentView = v;
		ObjectAnimator oaTranslationX = ObjectAnimator.ofFloat(target, "translationX",
				new float[] { target.getX(), v.getX() });
		AnimatorSet animatorSets = new AnimatorSet();
		animatorSets.setDuration(300);
		animatorSets.playTogether(oaTranslationX);
		animatorSets.start();
	}
}
