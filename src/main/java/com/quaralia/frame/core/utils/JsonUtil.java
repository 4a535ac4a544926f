/*
 * Turns Gson JSON trees into entity objects, one object or a list built element by element; each
 * call makes its own Gson instance.
 */
package com.quaralia.frame.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * JSON转实体
 */
public class JsonUtil {

    /**
     * 数组转列表；itemKey不为空时，每个元素是一个包装对象，实体取其itemKey成员
     */
    public static <T> ArrayList<T> parseList(JsonArray array, Class<T> cls, String itemKey) {
        Gson gson = new Gson();
        ArrayList<T> list = new ArrayList<T>();
        for (JsonElement element : array) {
            // A null or empty itemKey means each element is the entity itself; otherwise each
            // element must be an object, or getAsJsonObject throws.
            if (itemKey != null && !itemKey.equals("")) {
                element = element.getAsJsonObject().get(itemKey);
            }
            // A wrapper without the itemKey member gives null here, and Gson turns a null element
            // into a null entry in the list.
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static <T> T parseObject(JsonObject object, Class<T> cls) {
        return new Gson().fromJson(object, cls);
    }
}
