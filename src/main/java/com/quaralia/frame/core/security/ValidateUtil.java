/*
 * Builds a signed timestamp string from an app id and key using local time; md5 supplies the hex
 * digest.
 */
package com.quaralia.frame.core.security;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 生成接口验证信息ValidateData：“应用ID|时间戳|签名”，签名为MD5(应用ID + 密钥 + 时间戳)的小写十六进制，时间戳格式yyyyMMddHHmmss
 */
public class ValidateUtil {

    public static String createValidateData(String appId, String secretKey) {
        // Locale.US keeps the digits ASCII; the device's default time zone applies.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        return appId + "|" + timestamp + "|" + md5(appId + secretKey + timestamp);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking and %02x pad each byte to two digits: 10 gives 0a, -1 gives ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
