/*
 * Public string fields only, each null until its caller sets it.
 */
package com.quaralia.frame.tasks.model;

/**
 * 登录返回的用户信息，字段按UserArea中的同名节点（不区分大小写）填充
 */
public class UserInfo {
    public String success;
    public String description;
    public String userGuid;
    public String displayName;
    public String loginId;
    public String psw;
}
