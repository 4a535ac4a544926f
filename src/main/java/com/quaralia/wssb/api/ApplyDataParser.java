/*
 * Turns a response object into application models by casting it to a Gson JsonObject and reading
 * its "UserArea" object. The three list parsers take a named array from UserArea and pass it to
 * JsonUtil.parseList along with the key of each item. The two detail parsers map UserArea as a
 * whole with JsonUtil.parseObject. No method throws: a failure is printed, and the method returns
 * what it already held, an empty list or a new empty model.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.AttachFileModel;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.quaralia.wssb.models.ShenBaoPersionModel;
import com.quaralia.wssb.models.ShenBaoPersonCompanyModel;
import com.quaralia.wssb.models.ShenBaoPesonDetailModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ApplyDataParser {
    public static List<MatericalDetailModel> parseMaterialList(Object value) {
        List<MatericalDetailModel> listModel = new ArrayList<>();
        try {
            JsonObject jsonObject = (JsonObject) value;

            JsonObject userArea = jsonObject.getAsJsonObject("UserArea");

            // A missing "MaterialList" makes get return null, so getClass throws a
            // NullPointerException. The catch turns that into an empty list, just as it does when
            // value is not a JsonObject or has no UserArea.
            Class<?> materialClass = userArea.get("MaterialList").getClass();

            // Only an actual JSON array is parsed; a JsonObject, JsonNull or primitive under
            // "MaterialList" leaves the list empty.
            if (JsonArray.class == materialClass) {
                listModel = JsonUtil.parseList(userArea.getAsJsonArray("MaterialList"),
                        MatericalDetailModel.class, "MaterialInfo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listModel;
    }

    public static List<ShenBaoPersionModel> parseApplyerList(Object value) {
        List<ShenBaoPersionModel> listModel = new ArrayList<>();
        try {
            JsonObject jsonObject = (JsonObject) value;
            JsonObject userArea = jsonObject.getAsJsonObject("UserArea");
            // Same checks as the material list: "ApplyerList" must be present and be a JSON array,
            // otherwise the result is empty.
            Class<?> applyerClass = userArea.get("ApplyerList").getClass();
            if (JsonArray.class == applyerClass) {
                listModel = JsonUtil.parseList(userArea.getAsJsonArray("ApplyerList"),
                        ShenBaoPersionModel.class, "ApplyerInfo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listModel;
    }

    public static ShenBaoPesonDetailModel parseApplyerDetail(Object value) {
        // Starts as a fresh empty model, so callers get a non-null object even when the cast, the
        // UserArea lookup or the mapping fails.
        ShenBaoPesonDetailModel info = new ShenBaoPesonDetailModel();
        try {
            JsonObject jsonObject = (JsonObject) value;
            JsonObject userArea = jsonObject.getAsJsonObject("UserArea");
            info = JsonUtil.parseObject(userArea, ShenBaoPesonDetailModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static ShenBaoPersonCompanyModel parseApplyerCompany(Object value) {
        ShenBaoPersonCompanyModel info = new ShenBaoPersonCompanyModel();
        try {
            JsonObject jsonObject = (JsonObject) value;
            JsonObject userArea = jsonObject.getAsJsonObject("UserArea");
            info = JsonUtil.parseObject(userArea, ShenBaoPersonCompanyModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static List<AttachFileModel> parseAttachList(Object value) {
        List<AttachFileModel> listModel = new ArrayList<>();
        try {
            JsonObject jsonObject = (JsonObject) value;

            JsonObject userArea = jsonObject.getAsJsonObject("UserArea");

            Class<?> attachClass = userArea.get("AttachList").getClass();

            if (JsonArray.class == attachClass) {
                listModel = JsonUtil.parseList(userArea.getAsJsonArray("AttachList"),
                        AttachFileModel.class, "AttachInfo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listModel;

    }


}
