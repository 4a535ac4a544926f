/*
 * Adds, removes and lists the user's favourite tasks on the server. addFavorite handles its own
 * reply by showing a toast. The delete and list methods only start a request and leave the reply
 * to the caller's RefreshHandler.
 */
package com.quaralia.wssb.api;

import android.content.Context;

import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.wssb.request.CollectTaskRequest;
import com.quaralia.wssb.request.DeleteCollectionTask;
import com.quaralia.wssb.request.GetCollectionTaskInfoTask;
import com.google.gson.JsonObject;

public class FavoriteActions {

    /**
     * context must be a BaseActivity because the reply handler casts it. clientType "2" matches
     * the value the list request sends.
     */
    public static void addFavorite(final Context context, String taskGuid) {

        CollectTaskRequest ta = new CollectTaskRequest();
        ta.clientType = "2";
        ta.taskGuid = taskGuid;
        ta.callback = new BaseTask.RefreshHandler() {
            @Override
            public void refresh(Object value) {
                // The four callbacks cover success, a business failure, an empty reply and a
                // status failure. Both failures show the message they receive, and an empty reply
                // is reported as a network timeout.
                new ResponseHandler((BaseActivity) context, (JsonObject) value, new ResponseHandler.SuccessCallback() {
                    @Override
                    public void deal() {
                        ToastUtil.show(context, "收藏成功！");
                    }
                }, new ResponseHandler.BusinessFailureCallback() {
                    @Override
                    public void deal(String message) {
                        ToastUtil.show(context, message);
                    }
                }, new ResponseHandler.EmptyCallback() {
                    @Override
                    public void deal() {
                        ToastUtil.show(context, "网络请求超时");
                    }
                }, new ResponseHandler.StatusFailureCallback() {
                    @Override
                    public void deal(String message) {
                        ToastUtil.show(context, message);
                    }
                }).handleResponse();

            }
        };
        ta.start();

    }

    public static void startDeleteFavorite(BaseTask.RefreshHandler callback, String clientIdentifier) {
        DeleteCollectionTask ta = new DeleteCollectionTask();
        ta.clientIdentifier = clientIdentifier;
        ta.callback = callback;
        // Sets resultCode 2 here, while startLoadFavorites sets 1.
        ta.resultCode = 2;
        ta.start();
    }

    public static void startLoadFavorites(BaseTask.RefreshHandler callback, String currentpageindex, String pagesize, String taskName) {
        GetCollectionTaskInfoTask ta = new GetCollectionTaskInfoTask();
        ta.pageIndex = currentpageindex;// 页索引
        ta.pageSize = pagesize;// 每页的记录数
        ta.clientType = "2";// 终端类型
        ta.taskName = taskName;// 检索事项名称
        ta.callback = callback;
        ta.resultCode = 1;
        ta.start();
    }
}
