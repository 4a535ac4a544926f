/*
 * Adds a second listener that receives the constructor's taskId alongside each result, on the main
 * thread.
 */
package com.quaralia.frame.core.task;

/**
 * 带任务标识的异步任务，结果连同标识一起交给listener。
 */
public abstract class CallbackTask extends BaseTask {

    public interface Listener {
        void refresh(int taskId, Object result);
    }

    private int taskId;
    private Listener listener;

    public CallbackTask(int taskId, Listener listener) {
        this.taskId = taskId;
        this.listener = listener;
    }

    @Override
    protected void deliver(Object result) {
        // BaseTask's callback runs first, then listener; both fire when both are set.
        super.deliver(result);
        if (listener != null) {
            listener.refresh(taskId, result);
        }
    }
}
