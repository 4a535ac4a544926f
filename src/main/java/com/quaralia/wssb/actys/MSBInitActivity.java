/*
 * Splash screen. It hides the navigation bar and shows the init layout. On API levels below 14 it
 * shows a dialog whose only button closes the screen. Otherwise it posts a task to the Handler
 * that opens MSBMainActivity after two seconds and finishes this screen. onDestroy clears the
 * Handler's queue, so leaving early cancels the launch.
 */
package com.quaralia.wssb.actys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;

/**
 * 初始化Activity
 *
 */
public class MSBInitActivity extends MOABaseActivity {
    /**
     * Created on the thread running onCreate, the main thread, and kept as a field so onDestroy
     * can remove the pending launch.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getNbBar().hide();

        setLayout(R.layout.msb_init);

        // 当前版本小于ICS，提示不兼容
        if (Build.VERSION.SDK_INT < 14) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("当前系统不支持网上申报要求最低版本");
            builder.setTitle("兼容性提示");
            builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.create().show();
        } else {

            // Runs after 2000 ms; finishing afterwards drops the splash from the back stack, so
            // Back from the main screen does not return here.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), MSBMainActivity.class);
                    startActivity(intent);
                    MSBInitActivity.this.finish();
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back during the splash: the main screen is not opened
        handler.removeCallbacksAndMessages(null);
    }
}
