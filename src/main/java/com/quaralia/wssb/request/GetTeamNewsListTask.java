/*
 * Fetches one page of team news from TeamNews/GetTeamNewsList on the getSmzjBaseUrl server.
 */
package com.quaralia.wssb.request;

import com.quaralia.mobileoa.common.ApiClient;
import com.google.gson.JsonObject;

public class GetTeamNewsListTask extends com.quaralia.frame.core.task.BaseTask {

    public String pageIndex;
    public String pageSize;

    @Override
    public Object execute() {

        JsonObject param = new JsonObject();
        // Paging values are sent as JSON strings, for example "1" and "10", and as null when
        // unset.
        param.addProperty("CurrentPageIndex", pageIndex);
        param.addProperty("PageSize", pageSize);
        return ApiClient.postRequestToUrl(param, "TeamNews/GetTeamNewsList", ApiClient.getSmzjBaseUrl());
    }
}
