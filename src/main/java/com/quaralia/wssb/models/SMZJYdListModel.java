/*
 * An identifier and a hall name as two strings.
 */
package com.quaralia.wssb.models;

public class SMZJYdListModel {
	public String GuideServiceGUID;
	public String HallName;
}
