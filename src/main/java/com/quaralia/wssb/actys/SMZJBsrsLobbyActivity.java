/*
 * Shows the halls loaded by LobbyListBuilder, drawn into lcGroup. The load starts in onCreate and
 * again whenever the title bar's right button is tapped. Each reply reaches refresh, which hides
 * the loading indicator and, on success, reads the LobbyList/LobbyInfo entries from the reply and
 * builds the hall views from them.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.LobbyListBuilder;
import com.quaralia.wssb.models.SMZJBsrsLobbyModel;
import com.google.gson.JsonObject;

import java.util.List;

public class SMZJBsrsLobbyActivity extends MOABaseActivity implements BaseTask.RefreshHandler {

    private List<SMZJBsrsLobbyModel> list;
    @InjectView(R.id.bsrs_dt_ll)
    LinearLayout lcGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bsrs_lobbyactivity);
        getNbBar().nbTitle.setText("办事人数");
        // The right button is hidden unless shown here; it gets a refresh icon, and onNBRight
        // reloads the data when it is tapped.
        getNbBar().nbRight.setVisibility(View.VISIBLE);
        getNbBar().nbRight.setImageResource(R.drawable.smzj_bsrs_refresh_normal);
        showLoading();
        LobbyListBuilder.startLoadLobby(this);
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        showLoading();
        LobbyListBuilder.startLoadLobby(this);
    }

    @Override
    public void refresh(Object obj) {
        hideLoading();
        new ResponseHandler(this, (JsonObject) obj, new ResponseHandler.SuccessCallback() {

            @Override
            public void deal() {
                // The list field is replaced on each reply, and buildLobbyList receives the new
                // list together with the container to fill.
                list = ApiClient.getUserAreaList(obj, SMZJBsrsLobbyModel.class, "LobbyList", "LobbyInfo");
                LobbyListBuilder.buildLobbyList(lcGroup, getContext(), list);
            }
        }, null, null, null).handleResponse();

    }
}
