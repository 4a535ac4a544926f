/*
 * Starts the appointment requests and parses their replies. Each start method fills the fields of
 * one request object, sets the caller's RefreshHandler as its callback and calls start; the reply
 * later reaches that handler, which can pass it to parseAppointmentDays or parseAppointmentTimes.
 * Both parsers read a named array from "UserArea". They return an empty list when the response is
 * not a JsonObject, when the array is missing or not a JSON array, or when parsing throws.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.AppointmentDay;
import com.quaralia.wssb.models.AppointmentTimeModel;
import com.quaralia.wssb.request.DeleteAppointmentTask;
import com.quaralia.wssb.request.GetAppointmentListTask;
import com.quaralia.wssb.request.YuYueDateListRequest;
import com.quaralia.wssb.request.YuYueQnoRequest;
import com.quaralia.wssb.request.YuYueTimeListRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AppointmentHelper {

    /**
     * Day count sent with each date-list request, held as a string rather than a number.
     */
    private static String showDays = "5";

    public static List<AppointmentDay> parseAppointmentDays(Object value) {
        List<AppointmentDay> listModel = new ArrayList<>();
        try {
            JsonObject jsonObject = (JsonObject) value;
            JsonObject userArea = jsonObject.getAsJsonObject("UserArea");
            Class<?> dateListClass = userArea.get("YuYueDateList").getClass();
            if (JsonArray.class == dateListClass) {
                listModel = JsonUtil.parseList(userArea.getAsJsonArray("YuYueDateList"), AppointmentDay.class, "YuYueDateInfo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listModel;
    }

    public static void startLoadAppointmentDays(BaseTask.RefreshHandler callback) {
        YuYueDateListRequest t = new YuYueDateListRequest();
        t.showDays = showDays;
        // The codes differ per request: 1 here, 2 for times, 3 for the appointment list and 4 for
        // cancel. The date and time requests set statusCode, the list and cancel requests set
        // resultCode, and startSaveAppointment sets neither.
        t.statusCode = 1;
        t.callback = callback;
        t.start();
    }

    /**
     * Cancels by appointment guid; the outcome arrives only through the callback.
     */
    public static void startCancelAppointment(BaseTask.RefreshHandler callback, String appointmentGuid) {
        DeleteAppointmentTask ta = new DeleteAppointmentTask();
        ta.appointmentGuid = appointmentGuid;
        ta.callback = callback;
        ta.resultCode = 4;
        ta.start();
    }

    public static void startLoadAppointmentTimes(BaseTask.RefreshHandler callback, String taskGuid, String yuYueDate) {
        YuYueTimeListRequest ta = new YuYueTimeListRequest();
        ta.taskGuid = taskGuid;
        ta.yuYueDate = yuYueDate;
        ta.statusCode = 2;
        ta.callback = callback;
        ta.start();
    }

    public static void startLoadAppointmentList(BaseTask.RefreshHandler callback, String pageIndex, String pageSize, String showType) {
        GetAppointmentListTask ta = new GetAppointmentListTask();
        ta.pageIndex = pageIndex;
        ta.pageSize = pageSize;
        ta.showType = showType;
        ta.callback = callback;
        ta.resultCode = 3;
        ta.start();
    }

    /**
     * Sends the booking: the chosen date plus the start and end time of a slot, together with the
     * applicant's name, identity card number and mobile.
     */
    public static void startSaveAppointment(BaseTask.RefreshHandler callback, String taskGuid, String userName, String identityCardId,
                                            String mobile, String yuYueDate, String yuYueTimeStart, String yuYueTimeEnd) {
        YuYueQnoRequest ta = new YuYueQnoRequest();
        ta.taskGuid = taskGuid;
        ta.userName = userName;
        ta.identityCardId = identityCardId;
        ta.mobile = mobile;
        ta.yuYueDate = yuYueDate;
        ta.yuYueTimeStart = yuYueTimeStart;
        ta.yuYueTimeEnd = yuYueTimeEnd;
        ta.callback = callback;
        ta.start();
    }

    public static List<AppointmentTimeModel> parseAppointmentTimes(Object value) {
        List<AppointmentTimeModel> listModel = new ArrayList<>();
        try {
            JsonObject jsonObject = (JsonObject) value;
            JsonObject userArea = jsonObject.getAsJsonObject("UserArea");
            // "YuYueTimeList" must be present and a JSON array, and its items are read under
            // "YuYueTimeInfo"; any other shape yields an empty list.
            Class<?> timeListClass = userArea.get("YuYueTimeList").getClass();
            if (JsonArray.class == timeListClass) {
                listModel = JsonUtil.parseList(userArea.getAsJsonArray("YuYueTimeList"), AppointmentTimeModel.class, "YuYueTimeInfo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listModel;
    }
}
