package com.iflytek.cloud;

/*
 * Stand-in for the iFlytek speech SDK, which cannot be had here: the result code of a successful
 * initialisation.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
}
