/*
 * Four string fields plus a boolean flag that stays false unless it is set.
 */
package com.quaralia.wssb.models;

public class SMZJBsrsWindowModel {
	public String WindowName;// 窗口名
	public String WindowWaitNum;// 等待人数
	public String WindowNO;// 窗口编号
	public String HandleNO;// 叫号号码
	public boolean isCollect;
}
