/*
 * Seven strings for one task, with the day count and telephone kept as text.
 */
package com.quaralia.wssb.models;

/**
 * The promised day count is a string, so parse it before using it as a number.
 */
public class SMZJSpznSxBaseInfoModel {
	public String PROMISE_DAY;
	public String TaskOutImgAttachGuid;
	public String CHARGE_FLAG;
	public String TaskName;
	public String OUName;
	public String Item_ID;
	public String LINK_TEL;

}
