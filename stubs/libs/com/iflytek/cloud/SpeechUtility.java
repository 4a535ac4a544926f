package com.iflytek.cloud;

import android.content.Context;

/*
 * Stand-in for the iFlytek speech SDK, which cannot be had here: a speech service is not rebuilt.
 * createUtility starts no engine; the recognizer dialog says that voice input is not available.
 */
public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
