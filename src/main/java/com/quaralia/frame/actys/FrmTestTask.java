/*
 * A test ResultTask whose execute blocks for two seconds to simulate long work and then returns
 * null as its result, also when the sleep is interrupted.
 */
package com.quaralia.frame.actys;

import com.quaralia.frame.core.task.ResultTask;
import com.quaralia.frame.core.task.RefreshListener;
import com.quaralia.frame.core.task.TaskResult;

public class FrmTestTask extends ResultTask {

    public FrmTestTask(RefreshListener refreshEvent, int channelId) {
        super(refreshEvent, channelId);
    }

    @Override
    public TaskResult execute() {

        //做一个 耗时操作
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
