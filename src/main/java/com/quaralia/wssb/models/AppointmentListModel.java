/*
 * Plain record of six public strings, each null until assigned.
 */
package com.quaralia.wssb.models;

public class AppointmentListModel {
	public String TaskName;
	public String AppointmentTime;
	public String YuYueStatus;
	public String Status;
	public String AppointmentGuid;
	public String TaskGuid;

}
