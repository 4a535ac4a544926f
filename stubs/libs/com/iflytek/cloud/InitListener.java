package com.iflytek.cloud;

/*
 * Stand-in for the iFlytek speech SDK, which cannot be had here: told the result code of a
 * recognizer's initialisation.
 */
public interface InitListener {
    void onInit(int code);
}
