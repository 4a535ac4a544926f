/*
 * Just an identifier and a task name as strings.
 */
package com.quaralia.wssb.models;

public class SMZJFwsxListModel {
	public String FWGuid;
	public String TaskName;
}
