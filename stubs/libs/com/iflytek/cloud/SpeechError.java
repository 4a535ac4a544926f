package com.iflytek.cloud;

/*
 * Stand-in for the iFlytek speech SDK, which cannot be had here: an error of the recognizer. The
 * stand-in recognizer reports none.
 */
public class SpeechError extends Exception {
    private static final long serialVersionUID = 1L;

    public SpeechError(String description) {
        super(description);
    }
}
