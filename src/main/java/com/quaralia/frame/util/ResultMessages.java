/*
 * Maps a numeric result status to display text: -1, -2, -3 and 1 have fixed messages, and any
 * other value, such as 0, yields an empty string.
 */
package com.quaralia.frame.util;

public class ResultMessages {
    public static String describeResult(int status){
        String result = "";
        switch(status){
            case -1:
                result = "网络超时";
                break;
            case -2:
                result = "接口请求错误";
                break;
            case -3:
                result = "请求失败";
                break;
            case 1:
                result = "成功";
        }
        return result;
    }
}
