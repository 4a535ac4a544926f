/*
 * Five public strings for one saved entry, each null until assigned.
 */
package com.quaralia.wssb.models;

public class SMZJCollectModel {
	public String RowGuid;
	public String ClientTitle;
	public String ClientIdentifier;
	public String TaskGuid;
	public String ouname;// 部门名称
}
