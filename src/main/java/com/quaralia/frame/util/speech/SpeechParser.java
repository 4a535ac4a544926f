/*
 * Joins the words of a dictation result into one string, reading each word slot in order.
 */
package com.quaralia.frame.util.speech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析听写结果JSON：依次取 ws[i].cw[0].w 拼成文本
 */
public class SpeechParser {

    public static String parseText(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate of each slot is used.
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // On malformed JSON the words gathered before the error are still returned, so the
            // result can be partial or empty.
            e.printStackTrace();
        }
        return text.toString();
    }
}
