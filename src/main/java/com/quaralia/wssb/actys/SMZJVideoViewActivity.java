/*
 * Shows a video screen that first fetches a message and a video address over the network, then
 * puts the message in the info text and plays the address in the custom video view. Rotation
 * drives the layout: landscape hides the navigation bar and the info text and makes the video full
 * screen, and any other orientation restores them. While the video is full screen, both the
 * navigation back action and the exit button request portrait. The configuration change that
 * follows returns the screen to the normal layout.
 */
package com.quaralia.wssb.actys;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.TaskDispatcher;
import com.quaralia.wssb.widget.SMZJVideoView;
import com.google.gson.JsonObject;

public class SMZJVideoViewActivity extends MOABaseActivity {


    @InjectView(R.id.videoinfo)
    TextView tvInfo;
    @InjectView(R.id.video_full_exit)
    ImageView ivFullExit;

    SMZJVideoView mVideoView;
    /**
     * Set only in onConfigurationChanged, and true while the landscape layout is showing.
     */
    private boolean isFullScreen = false;


    /**
     * Filled from the response's VideoUrl, and stays empty until a load succeeds.
     */
    private String path = "";



    private void getData() {
        showLoading();
        TaskDispatcher.startLoadVideoUrl(new BaseTask.RefreshHandler() {
            @Override
            public void refresh(Object response) {
                hideLoading();
                if (ApiClient.checkResult(response, true, getContext())) {
                    JsonObject obj = (JsonObject) response;
                    // Both values come from the response's UserArea object: mess fills the info
                    // text and VideoUrl becomes the path played next.
                    tvInfo.setText(obj.get("UserArea").getAsJsonObject().get("mess").getAsString());
                    path = obj.get("UserArea").getAsJsonObject().get("VideoUrl").getAsString();
                    playfunction();
                }
            }
        });

    }
    /**
     * The video view is made visible before the check, so an empty address still shows the view
     * but only raises a toast instead of playing.
     */
    private void playfunction() {
        mVideoView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "视屏地址有误", Toast.LENGTH_LONG).show();
        } else {
            mVideoView.play(path, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_videoviewactivity);
        // Looked up before getData, because the response callback plays into this view.
        mVideoView = (SMZJVideoView) findViewById(R.id.smzj_videoview);
        getData();
    }

    /**
     * Wrapping the base context before super routes every getSystemService call on this activity
     * through the override below.
     */
    @Override
    protected void attachBaseContext(Context context) {
        // The audio service is taken from the application context
        super.attachBaseContext(new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                // Any other service name falls through to the wrapped activity context.
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation that is not landscape, including undefined, takes the normal-screen
        // branch.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getNbBar().hide();
            ivFullExit.setVisibility(View.VISIBLE);
            mVideoView.setFullScreen();
            tvInfo.setVisibility(View.GONE);
            isFullScreen = true;
        } else {
            getNbBar().show();
            mVideoView.setNormalScreen();
            tvInfo.setVisibility(View.VISIBLE);
            isFullScreen = false;
            ivFullExit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNBBack() {
        if (isFullScreen) {
            // Requesting portrait leaves full screen through onConfigurationChanged instead of
            // closing the activity.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onNBBack();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @OnClick(R.id.video_full_exit)
    public void onClick() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

}
