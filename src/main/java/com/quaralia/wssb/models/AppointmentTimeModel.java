/*
 * Four strings for one time range and its totals, none parsed or checked.
 */
package com.quaralia.wssb.models;

/**
 * 预约信息
 */

public class AppointmentTimeModel {

	public String YuYueTimeStart;
	public String YuYueTimeEnd;
	public String YuYueSum;
	public String YiYuYueSum;
}
