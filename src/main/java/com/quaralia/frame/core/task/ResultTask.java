package com.quaralia.frame.core.task;

/**
 * 返回TaskResult的异步任务，分发前把构造时的identify写入channelId。
 */
public abstract class ResultTask extends BaseTask {

    private RefreshListener listener;
    private int identify;

    public ResultTask(RefreshListener listener, int identify) {
        this.listener = listener;
        this.identify = identify;
    }

    @Override
    public abstract TaskResult execute();

    @Override
    protected void deliver(Object result) {
        TaskResult taskResult = (TaskResult) result;
        if (taskResult != null) {
            taskResult.channelId = identify;
        }
        super.deliver(result);
        if (listener != null) {
            listener.refresh(taskResult);
        }
    }
}
