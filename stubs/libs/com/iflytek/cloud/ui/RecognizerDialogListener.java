package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/*
 * Stand-in for the iFlytek speech SDK, which cannot be had here: hears the dictation dialog's
 * results and errors.
 */
public interface RecognizerDialogListener {
    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
