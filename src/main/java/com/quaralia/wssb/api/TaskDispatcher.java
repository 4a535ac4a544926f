/*
 * Starts the requests for center information, laws, news, notices, introductions, institutions and
 * the video URL. Every method creates one request object, copies its arguments into it, sets the
 * caller's RefreshHandler and calls start. The reply reaches the caller only through that handler,
 * and nothing is returned. Some methods take the callback first and others last, so argument order
 * must be checked at each call site.
 */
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

    /**
     * Sets only the callback.
     */
    public static void startLoadCenterInfo(BaseTask.RefreshHandler callback) {
        GetCenterInfoTask d = new GetCenterInfoTask();
        d.callback = callback;
        d.start();
    }

    public static void startLoadLawInfo(BaseTask.RefreshHandler callback, String lawGuid) {
        LawInfoRequest ta = new LawInfoRequest();
        ta.lawGuid = lawGuid;
        ta.callback = callback;
        ta.start();
    }

    /**
     * Paging arguments are strings and are passed on unchanged.
     */
    public static void startLoadLawsByOu(BaseTask.RefreshHandler callback, String currentPageIndex, String pageSize, String ouGuid) {
        LawsByOuRequest ta = new LawsByOuRequest();
        ta.currentPageIndex = currentPageIndex;
        ta.pageSize = pageSize;
        // The office guid goes into the request's ouValue field.
        ta.ouValue = ouGuid;
        ta.callback = callback;
        ta.start();
    }

    /**
     * Guid first and callback second, unlike the law methods.
     */
    public static void startLoadTeamNewsAttachList(String teamNewsGuid, BaseTask.RefreshHandler callback) {
        TeamNewsAttachListRequest ta = new TeamNewsAttachListRequest();
        ta.teamNewsGuid = teamNewsGuid;
        ta.callback = callback;
        ta.start();
    }

    /**
     * Only the callback is set, as in startLoadVideoUrl and startLoadCenterInfo.
     */
    public static void startLoadLawOus(BaseTask.RefreshHandler callback) {
        LawOusRequest ta = new LawOusRequest();
        ta.callback = callback;
        ta.start();
    }

    public static void startLoadWorkNews(String workNewsGuid, BaseTask.RefreshHandler callback) {
        GetWorkNewsTask ta = new GetWorkNewsTask();
        ta.workNewsGuid = workNewsGuid;
        ta.callback = callback;
        ta.start();
    }

    public static void startLoadVideoUrl(BaseTask.RefreshHandler callback) {
        VideoUrlRequest ta = new VideoUrlRequest();
        ta.callback = callback;
        ta.start();
    }

    /**
     * Takes the notice guid before the callback, like the news, introduction and institution
     * methods.
     */
    public static void startLoadNotice(String noticeGuid, BaseTask.RefreshHandler callback) {
        NoticeDetailRequest ta = new NoticeDetailRequest();
        ta.noticeGuid = noticeGuid;
        ta.callback = callback;
        ta.start();
    }

    public static void startLoadIntroduce(String introduceGuid, BaseTask.RefreshHandler callback) {
        IntroduceDetailRequest ta = new IntroduceDetailRequest();
        ta.introduceGuid = introduceGuid;
        ta.callback = callback;
        ta.start();
    }

    public static void startLoadInstitution(String institutionGuid, BaseTask.RefreshHandler callback) {
        GetInstitutionTask task = new GetInstitutionTask();
        task.institutionGuid = institutionGuid;
        task.callback = callback;
        task.start();
    }
}
