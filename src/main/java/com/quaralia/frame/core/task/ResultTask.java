/*
 * Narrows execute to TaskResult and feeds the same result to BaseTask's callback and to a
 * RefreshListener.
 */
package com.quaralia.frame.core.task;

/**
 * 返回TaskResult的异步任务，分发前把构造时的channelId写入结果。
 */
public abstract class ResultTask extends BaseTask {

    private RefreshListener listener;
    private int channelId;

    public ResultTask(RefreshListener listener, int channelId) {
        this.listener = listener;
        this.channelId = channelId;
    }

    @Override
    public abstract TaskResult execute();

    @Override
    protected void deliver(Object result) {
        TaskResult taskResult = (TaskResult) result;
        if (taskResult != null) {
            // Overwrites any channelId execute set; a null result is passed on unchanged.
            taskResult.channelId = channelId;
        }
        super.deliver(result);
        if (listener != null) {
            listener.refresh(taskResult);
        }
    }
}
