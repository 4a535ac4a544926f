/*
 * Five public strings for one list row, with the date kept unparsed.
 */
package com.quaralia.wssb.models;

public class SMZJBsjdApplyListModel {
	public String TaskName;
	public String ApplyerName;
	public String ProjectGuid;
	public String ApplyDate;
	public String Status;
}
