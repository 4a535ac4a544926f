/*
 * For example, "ab" becomes "YWI=".
 */
package com.quaralia.frame.core.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 登录密码的传输编码：UTF-8字节的Base64（不换行），null按空串处理
 */
public class EncryptUtil {

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only satisfies the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
