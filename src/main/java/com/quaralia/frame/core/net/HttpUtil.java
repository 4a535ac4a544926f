/*
 * get and post both funnel into request, which configures one HttpURLConnection, optionally writes
 * a UTF-8 body, and reads the reply through readText.
 */
package com.quaralia.frame.core.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 简单的HTTP请求，返回响应文本；失败（网络异常或非2xx状态）时返回null
 */
public class HttpUtil {

    /**
     * Timeouts in milliseconds, also used by WebServiceRequest.
     */
    static final int CONNECT_TIMEOUT = 15000;
    static final int READ_TIMEOUT = 30000;

    public static String get(String url) {
        return request(url, "GET", null, null);
    }

    public static String post(String url, String body) {
        return request(url, "POST", body, "application/json; charset=utf-8");
    }

    static String request(String url, String method, String body, String contentType) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod(method);
            if (contentType != null) {
                conn.setRequestProperty("Content-Type", contentType);
            }
            // A null body sends no request body at all, as for get.
            if (body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // This call sends the request and waits for the status line.
            int code = conn.getResponseCode();
            // For a status outside 200 to 299 the error body is not read; the caller only sees
            // null, the same as for a network failure.
            if (code < 200 || code >= 300) {
                return null;
            }
            return readText(conn.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Disconnect runs on every path, including the early null returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        in.close();
        // The response is buffered fully in memory and decoded as UTF-8 whatever charset the
        // server declares.
        return bytes.toString("UTF-8");
    }
}
