/*
 * Outcome of a login call, extending TaskResult; status starts at -1, so a result never filled in
 * reads as no answer.
 */
package com.quaralia.frame.util;

import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.frame.tasks.model.UserInfo;

/**
 * 登录结果：status为1表示服务调用成功，-2表示失败（description为原因），没有应答时保持-1（网络超时）
 */
public class LoginResult extends TaskResult {
    public int status = -1;
    public String description;
    public UserInfo userInfo;
}
