/*
 * Shows the basic info of one item from the JSON string passed in the 'detail' argument.
 * setContent parses its UserArea object into a model and fills the text views. The flow-chart row
 * is shown only when the model has a non-empty image attachment guid. The first tap on that row
 * fetches the attachment URL and caches it in imageUrl, later taps reuse it, and both paths open
 * the image screen anchored near the row. The phone icon offers to call the numbers in the phone
 * field.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.util.DensityUtil;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.actys.SMZJSpznSXLctActivity;
import com.quaralia.wssb.api.AttachHelper;
import com.quaralia.wssb.models.SMZJSpznSxBaseInfoModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class SMZJSpznSxBaseInfoFragment extends MOABaseFragment {

    private LinearLayout LLLct;
    private ImageView ivCall;
    /**
     * setContent expects this to be a JSON object that holds a UserArea object.
     */
    private String detail = "";
    private TextView tvTitle, tvBm, tvSxno, tvTime, tvPhone, tvSfqk;
    /**
     * Empty until the first attachment lookup returns, then reused so later taps skip the request.
     */
    private String imageUrl = "";

    private void openImage() {
        // getLocationOnScreen fills x at index 0 and y at index 1, in screen pixels.
        int[] location = new int[2];
        LLLct.getLocationOnScreen(location);
        Intent intent = new Intent(getActivity(), SMZJSpznSXLctActivity.class);
        // The row's screen position is shifted by dip2px(120) horizontally and dip2px(10)
        // vertically before it is passed as the anchor for the image screen.
        intent.putExtra("locationX", location[0] + DensityUtil.dip2px(getActivity(), 120));
        intent.putExtra("locationY", location[1] + DensityUtil.dip2px(getActivity(), 10));
        intent.putExtra("path", imageUrl);
        startActivity(intent);
    }

    private void setContent() {
        JsonObject obj = new JsonParser().parse(detail).getAsJsonObject();
        JsonObject o = obj.get("UserArea").getAsJsonObject();
        final SMZJSpznSxBaseInfoModel m = JsonUtil.parseObject(o, SMZJSpznSxBaseInfoModel.class);
        tvTitle.setText(m.TaskName);
        tvBm.setText(m.OUName);
        tvSxno.setText(m.Item_ID);
        tvPhone.setText(m.LINK_TEL);
        tvTime.setText(m.PROMISE_DAY);
        tvSfqk.setText(m.CHARGE_FLAG);
        // A null guid and an empty guid both hide the row.
        if (m.TaskOutImgAttachGuid != null && !m.TaskOutImgAttachGuid.equals("")) {
            LLLct.setVisibility(View.VISIBLE);
            LLLct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A cached URL opens at once. Otherwise the URL is fetched first and the image
                    // opens from the callback.
                    if (imageUrl != null && !imageUrl.equals("")) {
                        openImage();
                    } else {
                        AttachHelper.startLoadAttachUrl(new BaseTask.RefreshHandler() {
                            @Override
                            public void refresh(Object result) {
                                JsonObject obj = (JsonObject) result;
                                JsonObject o = obj.getAsJsonObject("UserArea");
                                // Caches the URL so later taps open the image without another
                                // request.
                                imageUrl = o.get("AttachURL").getAsString();
                                openImage();
                            }
                        }, m.TaskOutImgAttachGuid);
                    }
                }
            });
        } else {
            LLLct.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.smzj_spzn_sxbaseinfofragment);
        Bundle bundle = getArguments();
        // The arguments must carry 'detail', which setContent parses at the end of this method.
        detail = bundle.getString("detail");
        getNbBar().hide();
        tvTitle = (TextView) findViewById(R.id.sx_baseinfo_title);
        tvBm = (TextView) findViewById(R.id.sx_baseinfo_bm);
        tvSxno = (TextView) findViewById(R.id.sx_baseinfo_sxno);
        tvTime = (TextView) findViewById(R.id.sx_baseinfo_blsx);
        tvPhone = (TextView) findViewById(R.id.sx_baseinfo_phone);
        tvSfqk = (TextView) findViewById(R.id.sx_baseinfo_sfqk);
        LLLct = (LinearLayout) findViewById(R.id.sx_baseinfo_lct_ll);
        ivCall = (ImageView) findViewById(R.id.sx_baseinfo_call);
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Numbers are separated by '、', so "A、B" gives two entries for the call dialog. An
                // empty field shows no dialog.
                if (!tvPhone.getText().toString().trim().equals("")) {
                    AttachHelper.showCallDialog(getActivity(), tvPhone.getText().toString().trim().split("、"));
                }
            }
        });
        // Runs last because it writes to every view found above.
        setContent();
    }
}
