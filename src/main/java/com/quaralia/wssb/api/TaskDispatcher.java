package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.callback.ApiCallback;
import com.quaralia.wssb.request.GetCenterInfoTask;
import com.quaralia.wssb.request.GetWorkNewsTask;
import com.quaralia.wssb.request.IntroduceDetailRequest;
import com.quaralia.wssb.request.GetInstitutionTask;
import com.quaralia.wssb.request.LawInfoRequest;
import com.quaralia.wssb.request.LawOusRequest;
import com.quaralia.wssb.request.LawsByOuRequest;
import com.quaralia.wssb.request.NoticeDetailRequest;
import com.quaralia.wssb.request.TeamNewsAttachListRequest;
import com.quaralia.wssb.request.VideoUrlRequest;

public class TaskDispatcher {

    public static void startRefreshTask(ApiCallback callback) {
        GetCenterInfoTask d = new GetCenterInfoTask();
        d.callback = callback;
        d.execute();
    }

    public static void startSubmitTask(ApiCallback callback, String lawGuid) {
        LawInfoRequest ta = new LawInfoRequest();
        ta.lawGuid = lawGuid;
        ta.callback = callback;
        ta.execute();
    }

    public static void startSubmitDetailTask(ApiCallback callback, String currentPageIndex, String pageSize, String ouGuid) {
        LawsByOuRequest ta = new LawsByOuRequest();
        ta.currentPageIndex = currentPageIndex;
        ta.pageSize = pageSize;
        ta.ouValue = ouGuid;
        ta.callback = callback;
        ta.execute();
    }

    public static void startRequestInfo(String teamNewsGuid, ApiCallback callback) {
        TeamNewsAttachListRequest ta = new TeamNewsAttachListRequest();
        ta.teamNewsGuid = teamNewsGuid;
        ta.callback = callback;
        ta.execute();
    }

    public static void startRequestSummary(ApiCallback callback) {
        LawOusRequest ta = new LawOusRequest();
        ta.callback = callback;
        ta.execute();
    }

    public static void startRequestDetail(String workNewsGuid, ApiCallback callback) {
        GetWorkNewsTask ta = new GetWorkNewsTask();
        ta.workNewsGuid = workNewsGuid;
        ta.callback = callback;
        ta.execute();
    }

    public static void startRequestStatus(ApiCallback callback) {
        VideoUrlRequest ta = new VideoUrlRequest();
        ta.callback = callback;
        ta.execute();
    }

    public static void startRequestCheck(String noticeGuid, ApiCallback callback) {
        NoticeDetailRequest ta = new NoticeDetailRequest();
        ta.noticeGuid = noticeGuid;
        ta.callback = callback;
        ta.execute();
    }

    public static void startRequestRecord(String identification, ApiCallback callback) {
        IntroduceDetailRequest ta = new IntroduceDetailRequest();
        ta.introduceGuid = identification;
        ta.callback = callback;
        ta.execute();
    }

    public static void startRequestDelete(String identification, ApiCallback callback) {
        GetInstitutionTask task = new GetInstitutionTask();
        task.institutionGuid = identification;
        task.callback = callback;
        task.execute();
    }
}
