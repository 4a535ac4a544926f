package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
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

    public static void startRefreshTask(BaseTask.RefreshHandler callback) {
        GetCenterInfoTask d = new GetCenterInfoTask();
        d.callback = callback;
        d.start();
    }

    public static void startSubmitTask(BaseTask.RefreshHandler callback, String lawGuid) {
        LawInfoRequest ta = new LawInfoRequest();
        ta.lawGuid = lawGuid;
        ta.callback = callback;
        ta.start();
    }

    public static void startSubmitDetailTask(BaseTask.RefreshHandler callback, String currentPageIndex, String pageSize, String ouGuid) {
        LawsByOuRequest ta = new LawsByOuRequest();
        ta.currentPageIndex = currentPageIndex;
        ta.pageSize = pageSize;
        ta.ouValue = ouGuid;
        ta.callback = callback;
        ta.start();
    }

    public static void startRequestInfo(String teamNewsGuid, BaseTask.RefreshHandler callback) {
        TeamNewsAttachListRequest ta = new TeamNewsAttachListRequest();
        ta.teamNewsGuid = teamNewsGuid;
        ta.callback = callback;
        ta.start();
    }

    public static void startRequestSummary(BaseTask.RefreshHandler callback) {
        LawOusRequest ta = new LawOusRequest();
        ta.callback = callback;
        ta.start();
    }

    public static void startRequestDetail(String workNewsGuid, BaseTask.RefreshHandler callback) {
        GetWorkNewsTask ta = new GetWorkNewsTask();
        ta.workNewsGuid = workNewsGuid;
        ta.callback = callback;
        ta.start();
    }

    public static void startRequestStatus(BaseTask.RefreshHandler callback) {
        VideoUrlRequest ta = new VideoUrlRequest();
        ta.callback = callback;
        ta.start();
    }

    public static void startRequestCheck(String noticeGuid, BaseTask.RefreshHandler callback) {
        NoticeDetailRequest ta = new NoticeDetailRequest();
        ta.noticeGuid = noticeGuid;
        ta.callback = callback;
        ta.start();
    }

    public static void startRequestRecord(String identification, BaseTask.RefreshHandler callback) {
        IntroduceDetailRequest ta = new IntroduceDetailRequest();
        ta.introduceGuid = identification;
        ta.callback = callback;
        ta.start();
    }

    public static void startRequestDelete(String identification, BaseTask.RefreshHandler callback) {
        GetInstitutionTask task = new GetInstitutionTask();
        task.institutionGuid = identification;
        task.callback = callback;
        task.start();
    }
}
