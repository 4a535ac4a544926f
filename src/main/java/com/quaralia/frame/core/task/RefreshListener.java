/*
 * Receives the possibly null TaskResult on the main thread.
 */
package com.quaralia.frame.core.task;

/**
 * ResultTask的结果回调
 */
public interface RefreshListener {
    void refresh(TaskResult result);
}
