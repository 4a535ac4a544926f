/*
 * Maps the "UserArea" object of a response onto an ApplyDetailModel through JsonUtil.parseObject.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.ApplyDetailModel;
import com.google.gson.JsonObject;

public class ApplyDetailParser {
    public static ApplyDetailModel parseApplyDetail(Object value) {
        // Unlike the detail parsers in ApplyDataParser, a failure here leaves null, so callers
        // must check the result.
        ApplyDetailModel info = null;
        try {
            JsonObject jsonObject = (JsonObject) value;
            JsonObject userArea = jsonObject.getAsJsonObject("UserArea");
            info = JsonUtil.parseObject(userArea, ApplyDetailModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
