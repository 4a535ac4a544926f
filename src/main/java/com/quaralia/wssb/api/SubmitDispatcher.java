/*
 * Starts two requests: the office list for a lobby type, and a page of audit windows filtered by
 * window name and lobby type. Each method fills one request, sets the caller's RefreshHandler and
 * starts it.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.OuListByLobbyTypeRequest;
import com.quaralia.wssb.request.GetAuditWindowListTask;

public class SubmitDispatcher {

    public static void startLoadOuList(BaseTask.RefreshHandler callback, String lobbyType) {
        OuListByLobbyTypeRequest ta = new OuListByLobbyTypeRequest();
        // lobbyType is sent as given, with no check for null or empty.
        ta.lobbyType = lobbyType;
        ta.callback = callback;
        ta.start();
    }

    public static void startLoadWindowList(BaseTask.RefreshHandler callback, String windowName, String lobbyType, String currentpageindex, String pagesize) {
        GetAuditWindowListTask ta = new GetAuditWindowListTask();
        ta.windowName = windowName;// 窗口名称
        ta.lobbyType = lobbyType;
        ta.pageIndex = currentpageindex;// 页索引
        ta.pageSize = pagesize;// 每页的记录数
        ta.callback = callback;
        ta.start();
    }
}
