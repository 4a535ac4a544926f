/*
 * Four strings: task name, department name, identifier and item id.
 */
package com.quaralia.wssb.models;

public class SMZJSpznTaskListModel {
	public String TaskName;
	public String OUName;
	public String TaskGuid;
	public String Item_ID;
}
