/*
 * Shows one case's details from the id in the starting intent and links on to its materials,
 * result attachments, correction and rating screens. onCreate reads ProjectGuid and type and sets
 * the section visibilities for that type. It then starts a detail request whose reply comes back
 * through refresh, which parses it into applyModel and fills the views in resetView. The
 * navigation bar's right text serves as the rating button: tapping it sets isToPingJia, and the
 * next onResume requests the details again so a rating just given is shown.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.ApplyDetailParser;
import com.quaralia.wssb.models.ApplyDetailModel;
import com.quaralia.wssb.request.GetProjectDetailTask;
import com.google.gson.JsonObject;

/**
 * 办件详情
 *
 */

public class SMZJBsjdApplyDetailActivity extends MOABaseActivity implements
        View.OnClickListener, CallbackTask.Listener {

    /**
     * Request id passed to GetProjectDetailTask and matched again in refresh.
     */
    private static final int Task_getProjectDetailId = 1;
    @InjectView(R.id.msb_banjian_title)
    TextView banjianTitle;
    @InjectView(R.id.msb_banjian_detail_apply_name)
    TextView applyName;
    @InjectView(R.id.msb_banjian_detail_apply_time)
    TextView applyTime;
    @InjectView(R.id.msb_banjian_detail_apply_progess)
    TextView applyProgess;
    @InjectView(R.id.msb_banjian_detail_apply_material)
    TextView applyMaterial;
    @InjectView(R.id.msb_banjian_detail_material_rl)
    RelativeLayout materialRl;
    @InjectView(R.id.msb_banjian_detail_correct_btn)
    Button correctBtn;
    @InjectView(R.id.msb_banjian_detail_shenpi_time)
    TextView shenpiTime;
    @InjectView(R.id.msb_banjian_detail_shenpi_progess)
    TextView shenpiProgess;
    @InjectView(R.id.msb_banjian_detail_shenpi_attach)
    TextView shenpiAttach;
    @InjectView(R.id.msb_shenpi_attach_rl)
    RelativeLayout shenpiAttachRl;
    @InjectView(R.id.msb_banjian_shenpi_ll)
    LinearLayout shenpiLl;
    @InjectView(R.id.msb_banjian_pingjia_ratingBar)
    RatingBar ratingBar;
    @InjectView(R.id.msb_banjian_pingjia_ll)
    LinearLayout pingjiaLl;
    @InjectView(R.id.msb_banjian_manyidu_content)
    TextView manyiduView;
    private String ProjectGuid;
    /**
     * Stays null until the first successful reply; resetView is called only right after it is
     * assigned.
     */
    private ApplyDetailModel applyModel;
    /**
     * Status text from the list screen; initLocalData turns a missing value into an empty string
     * so initView can call equals on it.
     */
    private String type;
    /**
     * Set by onNBRight and cleared at the start of getDetailData, so a visit to the rating screen
     * causes one reload on return.
     */
    private boolean isToPingJia;// 是否从而评价页面返回

    /**
     * The flag is cleared first so later resumes do not reload again; the loading indicator shown
     * here is hidden in refresh.
     */
    private void getDetailData() {
        isToPingJia = false;
        showLoading();
        GetProjectDetailTask task = new GetProjectDetailTask(Task_getProjectDetailId, this);
        task.projectGuid = ProjectGuid;
        task.start();
    }

    private void initLocalData() {
        ProjectGuid = getIntent().getStringExtra("ProjectGuid");
        // Null and empty ids are both rejected. finish does not return from this method or from
        // onCreate, which is why onCreate checks isFinishing; type stays null on this path.
        if (ProjectGuid == null || ProjectGuid.isEmpty()) {
            ToastUtil.show(this, "数据存在错误");
            finish();
        } else {
            type = getIntent().getStringExtra("type");
            if (type == null) {
                type = "";
            }
        }
    }

    private void initView() {
        pingjiaLl.setVisibility(View.GONE);
        correctBtn.setVisibility(View.GONE);
        // For the status "待补办" the material and result sections are hidden and the correction
        // button is shown; the rating section starts hidden for every status.
        if (type.equals("待补办")) {
            materialRl.setVisibility(View.GONE);
            shenpiLl.setVisibility(View.GONE);
            correctBtn.setVisibility(View.VISIBLE);
        } else {
            // Other statuses start with blank texts until resetView fills them from the reply.
            banjianTitle.setText("");
            applyName.setText("");
            applyTime.setText("");
            applyProgess.setText("");
            applyMaterial.setText("");
            shenpiTime.setText("");
            shenpiProgess.setText("");
            shenpiAttach.setText("");
            manyiduView.setText("");
        }
    }

    @OnClick(R.id.msb_banjian_detail_correct_btn)
    public void correctBtnClick() {
        // Opens the application screen for the same case with from set to "banjian", the same
        // extras the list screen sends for an unsubmitted case.
        Intent intent = new Intent(this, SMZJSpznSXApplyNextActivity.class);
        intent.putExtra("ProjectGuid", ProjectGuid);
        intent.putExtra("from", "banjian");
        startActivity(intent);
    }


    private void resetView() {
        // A null applyName means the views were never bound, so nothing else is touched.
        if (applyName == null) {
            ToastUtil.show(this, "数据存在错误");
        } else {
            banjianTitle.setText(applyModel.TaskName);
            applyName.setText(applyModel.ApplyerName);
            applyTime.setText(applyModel.ApplyDate);
            applyProgess.setText(applyModel.Status);
            // A count that is null, empty or "0" shows no materials and removes the row's click
            // listener, so onClick cannot open an empty list. A count of "3" shows 共有3个材料 and
            // makes the row open the material screen.
            if (applyModel.MaterialCount == null || applyModel.MaterialCount.equals("") || applyModel.MaterialCount.equals("0")) {
                applyMaterial.setText("无材料");
                materialRl.setOnClickListener(null);
            } else {
                applyMaterial.setText("共有" + applyModel.MaterialCount + "个材料");
                materialRl.setOnClickListener(this);
            }
            // The parse runs only after the null and empty checks have passed. For example, "0" or
            // "-1" hides the whole result section, while "2" leaves it as initView set it.
            if (applyModel.ResultAttachCount == null || applyModel.ResultAttachCount.equals("") ||
                    Integer.parseInt(applyModel.ResultAttachCount) <= 0) {
                shenpiLl.setVisibility(View.GONE);
            }
            shenpiTime.setText(applyModel.BanwanDate);
            shenpiProgess.setText(applyModel.ResultName);
            shenpiAttach.setText("共有" + applyModel.ResultAttachCount + "个附件");
            // Hides only the attachment row; with a count such as "2" the row stays visible and
            // opens the attachment list through onClick.
            if (applyModel.ResultAttachCount == null || applyModel.ResultAttachCount.isEmpty() || applyModel.ResultAttachCount.equals("0")) {
                shenpiAttachRl.setVisibility(View.GONE);
            } else {
                shenpiAttachRl.setOnClickListener(this);
            }
            // The rating button appears only for ProjectStatus 90 with no rating stored in
            // Project_MYD. Any other case hides and blanks it, which also turns onNBRight into a
            // no-op.
            if (Integer.valueOf(applyModel.ProjectStatus) == 90 && applyModel.Project_MYD.isEmpty()) {
                getNbBar().nbRightText.setText("评价");
                getNbBar().nbRightText.setVisibility(View.VISIBLE);
            } else {
                getNbBar().nbRightText.setText("");
                getNbBar().nbRightText.setVisibility(View.GONE);
            }
            // A stored rating such as "4" is shown as 4 stars, together with the comment text from
            // Opnion.
            if(applyModel.Project_MYD.isEmpty()){
                pingjiaLl.setVisibility(View.GONE);
            }else{
                pingjiaLl.setVisibility(View.VISIBLE);
                ratingBar.setRating(Float.valueOf(applyModel.Project_MYD));
                manyiduView.setText(applyModel.Opnion);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bsjd_applydetailactivity);
        getNbBar().setNBTitle("办件详情");

        initLocalData();
        // Without a case id the screen is already closing, so nothing is shown or loaded.
        if (isFinishing()) {
            return;
        }
        initView();
        getDetailData();
    }


    /**
     * Only the two rows that resetView gives this listener reach here; the material screen gets
     * the id under "ProjectGuid" and the attachment list under "guid".
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.msb_banjian_detail_material_rl:
                intent.setClass(this, SMZJBsjdMaterialActivity.class);
                intent.putExtra("ProjectGuid", ProjectGuid);
                startActivity(intent);
                break;
            case R.id.msb_shenpi_attach_rl:
                intent.setClass(this, SMZJBsjdAttachListActivity.class);
                intent.putExtra("guid", ProjectGuid);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onNBRight() {
        super.onNBRight();
        // The visibility check does nothing unless resetView has shown the rating button.
        if (getNbBar().nbRightText.getVisibility() == View.VISIBLE) {
            isToPingJia = true;
            Intent intent = new Intent(this, SMZJBsjdPingjiaActvity.class);
            intent.putExtra("ProjectGuid", ProjectGuid);
            startActivity(intent);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is false on the first resume, so the load started in onCreate is not repeated.
        if (isToPingJia) {
            getDetailData();
        }
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        // The loading indicator is hidden before the reply is checked, so it also goes away when
        // the request fails.
        hideLoading();
        new ResponseHandler((BaseActivity) getActivity(), (JsonObject) obj, new ResponseHandler.SuccessCallback() {
            @Override
            public void deal() {
                switch (taskId) {
                    case Task_getProjectDetailId:
                        applyModel = ApplyDetailParser.parseApplyDetail(obj);
                        resetView();
                        break;
                }
            }
        }, null, null, null).handleResponse();
    }


}
