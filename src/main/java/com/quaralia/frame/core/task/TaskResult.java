/*
 * Mutable result holder; ResultTask fills channelId just before delivery.
 */
package com.quaralia.frame.core.task;

/**
 * 任务结果：code由任务自定，data为返回数据，channelId为任务标识
 */
public class TaskResult {
    public int code;
    public Object data;
    public int channelId;
}
