/*
 * Runs an online application form in one of two modes, chosen by the "from" extra: a new
 * application, where a project is created for TaskGuid, or "banjian", where an existing project's
 * saved values are loaded by ProjectGuid. Each request is a task with an integer id that reports
 * back through refresh, whose switch chains the next step: create or load the project, then load
 * the user's applicant list, then load the chosen applicant's details into the form. Spinner
 * selections restart part of that chain, with isFirst muting selections while it runs. Submitting
 * sends the form with BeforeSubmitProjectTask and opens SMZJSpznSXApplyNextActivity, and an OK
 * result from that screen closes this one.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.api.ApplyDataParser;
import com.quaralia.wssb.api.ApplyDetailParser;
import com.quaralia.wssb.api.UserSession;
import com.quaralia.wssb.models.ApplyDetailModel;
import com.quaralia.wssb.models.ShenBaoPersionModel;
import com.quaralia.wssb.models.ShenBaoPersonCompanyModel;
import com.quaralia.wssb.models.ShenBaoPesonDetailModel;
import com.quaralia.wssb.request.BeforeSubmitProjectTask;
import com.quaralia.wssb.request.CreateProjectTask;
import com.quaralia.wssb.request.GetApplerNameTask;
import com.quaralia.wssb.request.GetProjectDetailTask;
import com.quaralia.wssb.request.GrApplerDetailRequest;
import com.quaralia.wssb.request.QyApplerDetailRequest;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJSpznSXApplyActivity extends MOABaseActivity implements
		AdapterView.OnItemSelectedListener, CallbackTask.Listener {

	@InjectView(R.id.msb_shenbao_et_1)
	EditText applyPersonEt;

	@InjectView(R.id.msb_shenbao_spinner_1)
	Spinner applyPersonSpinner;

	@InjectView(R.id.msb_shenbao_input_change_btn)
	Button changeBtn;

	@InjectView(R.id.msb_shenbao_et_2)
	TextView applyTypeTv;

	@InjectView(R.id.msb_shenbao_spinner_2)
	Spinner applyTypeSpinner;

	@InjectView(R.id.msb_shenbao_et_3)
	TextView applyTypeValue;

	@InjectView(R.id.msb_shenbao_et_4)
	EditText cardEt;

	@InjectView(R.id.msb_shenbao_et_5)
	EditText contactPersonEt;

	@InjectView(R.id.msb_shenbao_et_6)
	EditText contactMobileEt;

	@InjectView(R.id.msb_shenbao_et_7)
	EditText addressEt;

	@InjectView(R.id.msb_shenbao_et_8)
	EditText markEt;

	/**
	 * personList and personNameList are parallel: the spinner shows the names, and a spinner
	 * position indexes the same entry in personList to get its RowGuid.
	 */
	private List<ShenBaoPersionModel> personList = new ArrayList<ShenBaoPersionModel>();

	private List<String> personNameList = new ArrayList<String>();

	/**
	 * Task ids passed to each request and echoed back to refresh, which switches on them to pick
	 * the handler, so they must stay distinct.
	 */
	private static final int createProjectId = 0;

	private static final int getApplerNameId = 1;

	private static final int Task_GetGRApplerDetailID = 3;

	private static final int Task_GetQYApplerDetailID = 4;

	private static final int Task_BeforeSubmitProjectID = 5;

	private static final int Task_getProjectDetailId = 6;

	/**
	 * Detail of the chosen individual applicant, filled by the 个人 detail response and read by
	 * resetPersonOrCompany and commitData.
	 */
	private ShenBaoPesonDetailModel personDetailModel;

	/**
	 * Company counterpart of personDetailModel, filled by the 企业 detail response.
	 */
	private ShenBaoPersonCompanyModel personCompanyModel;

	/**
	 * Saved project data, set only in banjian mode; commitData falls back to its ApplerUserGuid
	 * when no applicant detail has been loaded.
	 */
	private ApplyDetailModel applyModel;

	private String taskGuid;

	/**
	 * Applicant type code, "20" for 个人 and "10" for 企业 as initView maps them. At first it may hold
	 * several codes joined by ';' until initView reduces it to one.
	 */
	private String APPLYERTYPE;

	private String ProjectGuid;

	private List<String> applyTypeList;

	private String comeFrom;

	/**
	 * While true, onItemSelected ignores every spinner event, so selections made by code during
	 * loading trigger no request. It is set back to false once a response has filled the form.
	 */
	private boolean isFirst;

	/**
	 * Spinner position of the applicant whose values the form holds (a resumed draft: its own
	 * applicant). Selecting that position again, as setSelection reports it, fetches nothing.
	 */
	private int shownPersonIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_spzn_sxapplyactivity);
		getNbBar().setNBTitle("在线申报");
		// A missing "from" extra counts as a new application.
		this.comeFrom = getIntent().getStringExtra("from");
		if (this.comeFrom == null) {
			comeFrom = "shenbao";
		}
		if (this.comeFrom.equals("banjian")) {
			// In banjian mode only ProjectGuid is read here; the applicant types come from the
			// loaded project, so initView runs later, in refresh.
			ProjectGuid = getIntent().getStringExtra("ProjectGuid");
			this.getBanjianDetail();
		} else {
			this.taskGuid = getIntent().getStringExtra("TaskGuid");
			this.APPLYERTYPE = getIntent().getStringExtra("APPLYERTYPE");
			// initView must run before the project is created, because the createProjectId handler
			// reads applyTypeList.
			initView();
			this.getProjectId();
		}

	}

	/**
	 * Turns the ';'-separated codes in APPLYERTYPE into applyTypeList labels, shows either the
	 * type spinner or a fixed label, and reduces APPLYERTYPE to one code. Example: "10;20" gives
	 * [企业, 个人], which is reset to [个人, 企业]; the spinner is shown and APPLYERTYPE becomes "20",
	 * matching spinner position 0. "10" alone shows 企业 as text and keeps "10".
	 */
	private void initView() {
		// Set before the listeners are attached, so the selection events the spinners send after
		// their adapters are set are dropped.
		isFirst = true;
		String[] applyType = APPLYERTYPE.split(";");
		applyTypeList = new ArrayList<String>();
		for (int i = 0; i < applyType.length; i++) {
			if (applyType[i].equals("10")) {
				applyTypeList.add("企业");
			}
			if (applyType[i].equals("20")) {
				applyTypeList.add("个人");
			}
		}
		// With both types present, the order is fixed as 个人 then 企业 whatever order the codes came
		// in; the banjian handler relies on 企业 being position 1.
		if (applyTypeList.size() > 1) {
			applyTypeList.clear();
			applyTypeList.add("个人");
			applyTypeList.add("企业");
		}

		if (applyTypeList != null && applyTypeList.size() > 1) {
			applyTypeTv.setVisibility(View.GONE);
			applyTypeSpinner.setVisibility(View.VISIBLE);
			ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
					R.layout.smzj_spzn_sxapply_typeitem,
					R.id.msb_idtype_item_txt, applyTypeList);
			typeAdapter
					.setDropDownViewResource(R.layout.smzj_spzn_sxapply_typedownitem);
			applyTypeSpinner.setAdapter(typeAdapter);
		} else if (applyTypeList.size() == 1) {
			applyTypeTv.setText(applyTypeList.get(0));
		}

		// A lone code other than "10" or "20" adds no label but still ends up in APPLYERTYPE.
		if (applyType.length > 1) {
			APPLYERTYPE = "20";
		} else if (applyType.length == 1) {
			APPLYERTYPE = applyType[0];
		} else {
			APPLYERTYPE = "";
		}
		applyPersonSpinner.setOnItemSelectedListener(this);
		applyTypeSpinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// selections made while the form is being filled in are ignored, and so is a selection of
		// the applicant the form already holds
		if(isFirst || (parent.getId() == R.id.msb_shenbao_spinner_1 && position == shownPersonIndex)){
			
		}else{
			switch (parent.getId()) {
			// For the applicant spinner, the position is remembered so that selecting it again is
			// ignored, and then that applicant's details are fetched.
			case R.id.msb_shenbao_spinner_1:
				shownPersonIndex = position;
				showLoading();
				this.getPersonDetailData(position);
				break;
			case R.id.msb_shenbao_spinner_2:
				// On a type change, the label picks the code and the applicant list for that type
				// is reloaded. isFirst mutes the applicant spinner while its adapter is replaced,
				// and refresh continues from the getApplerNameId case.
				String apyType = applyTypeSpinner.getSelectedItem().toString();
				if (apyType.equals("个人")) {
					APPLYERTYPE = "20";
				} else {
					APPLYERTYPE = "10";
				}
				isFirst=true;
				showLoading();
				GetApplerNameTask task = new GetApplerNameTask(
						getApplerNameId, this);
				task.userGuid = UserSession.getUserGuid();
				// The request takes the type label (个人 or 企业), not the numeric code.
				task.applerType = apyType;
				task.start();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Picks the individual or the company detail request, from the single type or, with two types,
	 * from the type spinner's label. It asks for the RowGuid of personList entry id, and the
	 * answer arrives in refresh under id 3 or 4. id must be a valid index into personList.
	 */
	private void getPersonDetailData(int id) {
		if (this.applyTypeList.size() == 1) {
			if (this.applyTypeList.get(0).equals("个人")) {
				GrApplerDetailRequest grApplyRequest = new GrApplerDetailRequest(
						Task_GetGRApplerDetailID, this);
				grApplyRequest.rowGuid = personList.get(id).RowGuid;
				grApplyRequest.start();
			} else {
				QyApplerDetailRequest qyapplyRequest = new QyApplerDetailRequest(
						Task_GetQYApplerDetailID, this);
				qyapplyRequest.rowGuid = personList.get(id).RowGuid;
				qyapplyRequest.start();
			}
		} else if (this.applyTypeList.size() > 1) {
			String apystr = applyTypeSpinner.getSelectedItem().toString();
			if (apystr.equals("个人")) {
				GrApplerDetailRequest grApplyRequest = new GrApplerDetailRequest(
						Task_GetGRApplerDetailID, this);
				grApplyRequest.rowGuid = personList.get(id).RowGuid;
				grApplyRequest.start();
			} else {
				QyApplerDetailRequest qyapplyRequest = new QyApplerDetailRequest(
						Task_GetQYApplerDetailID, this);
				qyapplyRequest.rowGuid = personList.get(id).RowGuid;
				qyapplyRequest.start();
			}
		} else {
			// An empty type list means APPLYERTYPE held no known code; the indicator is closed and
			// nothing is requested.
			hideProgress();
			ToastUtil.show(this, "数据存在错误");
		}
	}

	@OnClick({ R.id.msb_shenbao_base_next_btn, R.id.msb_shenbao_input_change_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msb_shenbao_base_next_btn:
			if (checkData()) {
				// The ID card format is checked only for individual applicants ("20"); companies
				// pass after checkData alone.
				if (APPLYERTYPE.equals("20")) {
					if (!ApiClient.isValidIdCard(cardEt.getText()
							.toString())) {
						ToastUtil.show(this, "身份证格式不对!");
						return;
					}
				}
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage("确定提交吗?");
				dialog.setTitle("提示");
				// Submission starts only once the user confirms.
				dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						commitData();
					}

				});
				dialog.setNegativeButton("取消", null);
				dialog.create().show();
			}
			break;
		case R.id.msb_shenbao_input_change_btn:
			// Toggles between picking a saved applicant and typing one; checkData and commitData
			// follow whichever input is visible.
			if (applyPersonSpinner.getVisibility() == View.VISIBLE) {
				applyPersonSpinner.setVisibility(View.GONE);
				applyPersonEt.setVisibility(View.VISIBLE);
			} else {
				applyPersonSpinner.setVisibility(View.VISIBLE);
				applyPersonEt.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	private void commitData() {
		showLoading();
		BeforeSubmitProjectTask task = new BeforeSubmitProjectTask(
				Task_BeforeSubmitProjectID, this);
		task.projectGuid = this.ProjectGuid;
		task.applerType = this.APPLYERTYPE;
		if (this.applyPersonEt.getVisibility() == View.VISIBLE) {
			// A typed applicant has no saved record, so its guid is sent empty.
			task.applerUserGuid = "";
		} else {
			if (this.APPLYERTYPE.equals("20")) {
				// When no detail has been fetched in this screen, as in banjian mode until the
				// user picks another applicant, the guid comes from the loaded project.
				if (personDetailModel == null && applyModel != null) {
					task.applerUserGuid = this.applyModel.ApplerUserGuid;
				} else {
					task.applerUserGuid = personDetailModel.ROWGUID;
				}
			} else {
				if (personCompanyModel == null && applyModel != null) {
					task.applerUserGuid = this.applyModel.ApplerUserGuid;
				} else {
					task.applerUserGuid = personCompanyModel.ROWGUID;
				}
			}
		}
		task.userGuid = UserSession.getUserGuid();
		// Like the guid above, the name follows the visible input: the typed name when the text
		// field is shown, otherwise the spinner's.
		if (this.applyPersonEt.getVisibility() != View.VISIBLE) {
			task.applerName = applyPersonSpinner.getSelectedItem().toString();
		} else {
			task.applerName = applyPersonEt.getText().toString().trim();
		}
		task.contactPerson = contactPersonEt.getText().toString().trim();
		task.contactPhone = contactMobileEt.getText().toString().trim();
		task.certNum = cardEt.getText().toString().trim();
		task.address = addressEt.getText().toString().trim();
		task.remark = markEt.getText().toString().trim();
		task.start();
	}

	/**
	 * The applicant name is required only when it is typed, and the certificate number is always
	 * required.
	 */
	private boolean checkData() {
		if (TextUtils.isEmpty(this.applyPersonEt.getText().toString().trim())
				&& this.applyPersonEt.getVisibility() == View.VISIBLE) {
			ToastUtil.show(this, "申请人不能为空!");
			return false;
		}
		if (TextUtils.isEmpty(cardEt.getText().toString().trim())) {
			ToastUtil.show(this, "证件号码不能为空!");
			return false;
		}
		return true;
	}

	/**
	 * Starts the chain for a new application; the answer carries ProjectGuid under UserArea.
	 */
	private void getProjectId() {
		showLoading();
		CreateProjectTask task = new CreateProjectTask(createProjectId, this);
		task.taskGuid = this.taskGuid;
		task.start();
	}

	/**
	 * Starts the banjian chain by loading the saved project.
	 */
	private void getBanjianDetail() {
		showLoading();
		GetProjectDetailTask task = new GetProjectDetailTask(
				Task_getProjectDetailId, this);
		task.projectGuid = ProjectGuid;
		task.start();
	}

	/**
	 * Callback for every task. ResponseHandler calls deal for a successful response, and obj is
	 * the response JsonObject, parsed according to the task id.
	 */
	@Override
	public void refresh(final int taskId, final Object obj) {
		ResponseHandler handler = new ResponseHandler((BaseActivity) getActivity(), (JsonObject) obj,
				new ResponseHandler.SuccessCallback() {

					@Override
					public void deal() {
						switch (taskId) {

						case Task_GetGRApplerDetailID:
							hideLoading();
							personDetailModel = ApplyDataParser
									.parseApplyerDetail(obj);
							// The form is now filled, so later user selections are acted on again.
							isFirst=false;
							resetPersonOrCompany();
							break;

						case Task_GetQYApplerDetailID:
							hideLoading();
							personCompanyModel = ApplyDataParser
									.parseApplyerCompany(obj);
							isFirst=false;
							resetPersonOrCompany();
							break;
						// New project: keep its guid, then load applicants for the first type
						// label. With two types that label is 个人, matching the "20" that initView
						// left in APPLYERTYPE.
						case createProjectId:
							ProjectGuid = ((JsonObject) obj).getAsJsonObject("UserArea")
									.get("ProjectGuid").getAsString();
							GetApplerNameTask task = new GetApplerNameTask(
									getApplerNameId, SMZJSpznSXApplyActivity.this);
							task.userGuid = UserSession.getUserGuid();
							if (applyTypeList.size() > 0) {
								task.applerType = applyTypeList.get(0);
								task.start();
							} else {
								// No applicant type could be derived, so the screen is closed.
								hideLoading();
								ToastUtil.show(SMZJSpznSXApplyActivity.this, "数据存在错误");
								finish();
							}
							break;
						case getApplerNameId:
							personList = ApplyDataParser.parseApplyerList(obj);
							personNameList.clear();
							// In banjian mode the spinner preselects the saved applicant (the last
							// RowGuid match), and no detail is fetched because the fields already
							// hold the project data. If none matches, the applicant was typed and
							// stays in the text field; index 0 is fetched once the user switches.
							if (comeFrom.equals("banjian")) {
								hideLoading();
								isFirst=false;
								if (personList != null && personList.size() > 0) {
									changeBtn.setVisibility(View.VISIBLE);
									applyPersonSpinner
											.setVisibility(View.VISIBLE);
									applyPersonEt.setVisibility(View.GONE);
									
									int selectedIndex = 0;
									for (int i = 0; i < personList.size(); i++) {
										ShenBaoPersionModel model = personList
												.get(i);
										if (model.RowGuid
												.equals(applyModel.ApplerUserGuid)) {
											selectedIndex = i;
										}
										personNameList.add(model.ClientName);
									}
									ArrayAdapter<String> personAdapter = new ArrayAdapter<String>(
											SMZJSpznSXApplyActivity.this,
											R.layout.smzj_spzn_sxapply_typeitem,
											R.id.msb_idtype_item_txt,
											personNameList);
									personAdapter
											.setDropDownViewResource(R.layout.smzj_spzn_sxapply_typedownitem);
									// isFirst is already false here, so it is shownPersonIndex,
									// set before setSelection, that keeps the resulting selection
									// event from fetching details over the project values.
									shownPersonIndex = selectedIndex;
									applyPersonSpinner.setAdapter(personAdapter);
									applyPersonSpinner
											.setSelection(selectedIndex);
									// This checks whether the loop found a match; 0 is also the
									// fallback index, so entry 0 has to be compared again.
									if (!personList.get(selectedIndex).RowGuid
											.equals(applyModel.ApplerUserGuid)) {
										shownPersonIndex = -1;
										applyPersonSpinner.setVisibility(View.GONE);
										applyPersonEt.setVisibility(View.VISIBLE);
									}
								} else {
									hideLoading();
									changeBtn.setVisibility(View.GONE);
									applyPersonSpinner.setVisibility(View.GONE);
									applyPersonEt.setVisibility(View.VISIBLE);
								}
							} else {
								if (personList != null && personList.size() > 0) {
									changeBtn.setVisibility(View.VISIBLE);
									applyPersonSpinner
											.setVisibility(View.VISIBLE);
									applyPersonEt.setVisibility(View.GONE);
									
									// For a new application, the last entry with IS_default "1" is
									// preselected, otherwise entry 0; for example, flags [0,1,1]
									// select index 2.
									int selectedIndex = 0;
									for (int i = 0; i < personList.size(); i++) {
										ShenBaoPersionModel model = personList
												.get(i);
										if (model.IS_default.equals("1")) {
											selectedIndex = i;
										}
										personNameList.add(model.ClientName);
									}
									ArrayAdapter<String> personAdapter = new ArrayAdapter<String>(
											SMZJSpznSXApplyActivity.this,
											R.layout.smzj_spzn_sxapply_typeitem,
											R.id.msb_idtype_item_txt,
											personNameList);
									personAdapter
											.setDropDownViewResource(R.layout.smzj_spzn_sxapply_typedownitem);
									shownPersonIndex = selectedIndex;
									applyPersonSpinner.setAdapter(personAdapter);
									applyPersonSpinner
											.setSelection(selectedIndex);
									// isFirst is still true here, so the spinner's own selection
									// event is dropped and this call is the only detail request;
									// isFirst clears when it answers.
									getPersonDetailData(selectedIndex);
								} else {
									hideLoading();
									changeBtn.setVisibility(View.GONE);
									applyPersonSpinner.setVisibility(View.GONE);
									applyPersonEt.setVisibility(View.VISIBLE);
									// With no saved applicants the user must type one, and the
									// form only gets the labels for APPLYERTYPE.
									isFirst=false;
									resetPersonOrCompany();
								}
							}
							break;
						case Task_BeforeSubmitProjectID:
							hideLoading();
							Intent intent = new Intent(
									SMZJSpznSXApplyActivity.this,
									SMZJSpznSXApplyNextActivity.class);
							intent.putExtra("ProjectGuid", ProjectGuid);
							// Request code 1 is the one onActivityResult checks.
							startActivityForResult(intent, 1);
							break;
						case Task_getProjectDetailId:
							applyModel = ApplyDetailParser
									.parseApplyDetail(obj);
							// initView builds the type list from the task's codes, and then
							// APPLYERTYPE is overridden by the project's own type label.
							APPLYERTYPE = applyModel.TaskAPPLYERTYPE;
							initView();
							if (applyModel.ApplyerTypeText.equals("个人")) {
								APPLYERTYPE = "20";
							} else {
								APPLYERTYPE = "10";
							}
							
							if (applyTypeList.size() > 1
									&& APPLYERTYPE.equals("10")) {
								// Position 1 is 企业, given the order initView fixes; this runs
								// while isFirst is still true from initView.
								applyTypeSpinner.setSelection(1);
							}
							// The saved applicant name goes into the text field; the spinner stays
							// hidden until the applicant list arrives.
							applyPersonSpinner.setVisibility(View.GONE);
							applyPersonEt.setText(applyModel.ApplyerName);
							applyTypeTv.setText(applyModel.ApplyerTypeText);
							applyTypeValue.setText(applyModel.CertTypeText);
							cardEt.setText(applyModel.CertNum);
							contactPersonEt.setText(applyModel.ContactPerson);
							contactMobileEt.setText(applyModel.ContactPhone);
							addressEt.setText(applyModel.Address);
							markEt.setText(applyModel.Remark);
							GetApplerNameTask task2 = new GetApplerNameTask(
									getApplerNameId, SMZJSpznSXApplyActivity.this);
							task2.userGuid = UserSession.getUserGuid();
							if (applyTypeList.size() > 0) {
								// Unlike the new-application case, the list is requested for the
								// project's own type label.
								task2.applerType = applyModel.ApplyerTypeText;
								task2.start();
							} else {
								hideLoading();
								ToastUtil.show(SMZJSpznSXApplyActivity.this, "数据存在错误");
								finish();
							}
							break;
						default:
							break;
						}
					}
				}, null, null, null);
		handler.handleResponse();
	}

	/**
	 * Writes the type and certificate labels for APPLYERTYPE, then fills the fields from the
	 * matching detail model if one is loaded. For a company, the legal representative goes into
	 * the applicant name field. A null model leaves the fields as they were.
	 */
	private void resetPersonOrCompany() {
		if (APPLYERTYPE.equals("20")) {
			applyTypeTv.setText("个人");
			applyTypeValue.setText("身份证号");
			if (personDetailModel != null) {
				cardEt.setText(personDetailModel.IDNUMBER);
				addressEt.setText(personDetailModel.DEPTADDRESS);
				applyPersonEt.setText(personDetailModel.ClientName);
				contactPersonEt.setText(personDetailModel.CONTACTPERSON);
				contactMobileEt.setText(personDetailModel.CONTACTMOBILE);
			}
		} else {
			applyTypeTv.setText("企业");
			applyTypeValue.setText("组织机构代码");
			if (personCompanyModel != null) {
				cardEt.setText(personCompanyModel.ORGANCODE);
				addressEt.setText(personCompanyModel.DEPTADDRESS);
				applyPersonEt.setText(personCompanyModel.LEGAL);
				contactPersonEt.setText(personCompanyModel.CONTACTPERSON);
				contactMobileEt.setText(personCompanyModel.CONTACTMOBILE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the next screen returns RESULT_OK for request 1, this screen is closed too.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			this.finish();
		}
	}
}
