/*
 * Every value is a String in the frame_config preferences file, reached through AppUtil's context,
 * so EpointBaseApplication must have started first. A user's search history is a JSON string array
 * under a key ending in that user's GUID; it is loaded, changed in memory and written back whole.
 */
package com.quaralia.frame.core.config.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.log.LogWriter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 持久化的键值配置（SharedPreferences），没有设置过的键取到""
 */
public class ConfigUtil {

    private static final String PREFS_NAME = "frame_config";
    private static final String SEARCH_HISTORY_KEY = "FrmConfigKeys_SearchHistory_";

    private static SharedPreferences getPreferences() {
        return AppUtil.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getConfigValue(String key) {
        return getPreferences().getString(key, "");
    }

    public static void setConfigValue(String key, String value) {
        // commit() writes synchronously, so the value is stored when this returns.
        getPreferences().edit().putString(key, value).commit();
    }

    /**
     * 读取该用户的搜索记录，最近的在前
     */
    public static List<String> loadSearchHistory(String userGuid) {
        String json = getConfigValue(SEARCH_HISTORY_KEY + userGuid);
        // An unset key and a cleared history are both the empty string, read here as an empty
        // list.
        if (json.equals("")) {
            return new ArrayList<String>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * 记录一次搜索，重复的关键字移到最前
     */
    public static void saveSearchHistory(String keyWord, String userGuid) {
        List<String> history = loadSearchHistory(userGuid);
        // Removing first keeps a single copy: with [a, b], saving b yields [b, a].
        history.remove(keyWord);
        history.add(0, keyWord);
        setConfigValue(SEARCH_HISTORY_KEY + userGuid, new Gson().toJson(history));
    }

    public static void clearSearchHistory(String userGuid) {
        // A null userGuid still forms a key, ending in the text null, by Java string
        // concatenation.
        setConfigValue(SEARCH_HISTORY_KEY + userGuid, "");
    }

    /**
     * 写入当天的日志文件
     */
    public static void writeLog(String tag, String text) {
        LogWriter.write(tag + ": " + text);
    }
}
