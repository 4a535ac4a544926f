package com.iflytek.cloud;

/*
 * Stand-in for the iFlytek speech SDK, which cannot be had here: one piece of dictated text, as
 * the JSON string the recognizer delivers. The stand-in recognizer delivers none.
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
