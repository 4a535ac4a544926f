/*
 * start runs execute on a new thread and posts the result to a main-looper handler, where deliver
 * hands it to callback; subclasses override deliver to add their own listeners.
 */
package com.quaralia.frame.core.task;

import android.os.Handler;
import android.os.Looper;

/**
 * 异步任务基类：execute()在后台线程执行，结果（包括null）在主线程交给callback。
 */
public abstract class BaseTask {

    /**
     * 任务结果回调
     */
    public interface RefreshHandler {
        void refresh(Object result);
    }

    /**
     * Read at delivery time, so it may be set after start.
     */
    public RefreshHandler callback;

    /**
     * 后台执行的工作，返回值即任务结果
     */
    public abstract Object execute();

    /**
     * 启动任务
     */
    public void start() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If execute throws, the worker thread ends and nothing is delivered.
                final Object result = execute();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        }).start();
    }

    /**
     * 在主线程分发结果
     */
    protected void deliver(Object result) {
        if (callback != null) {
            callback.refresh(result);
        }
    }
}
