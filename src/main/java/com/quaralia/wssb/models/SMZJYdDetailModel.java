/*
 * Name, value and a flag, all kept as strings.
 */
package com.quaralia.wssb.models;

public class SMZJYdDetailModel {
	public String Name;
	public String Value;
	public String flag;
}
