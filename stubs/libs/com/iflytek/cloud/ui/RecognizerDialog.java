package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;

/*
 * Stand-in for the iFlytek speech SDK's dictation dialog, which cannot be had here: a speech
 * service is not rebuilt. The dialog only says that voice input is not available; it records
 * nothing and delivers no result to its listener.
 */
public class RecognizerDialog extends Dialog {

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView message = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText("语音输入在此不可用");
        setContentView(message);
        setCanceledOnTouchOutside(true);
    }

    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
    }
}
