/*
 * A task name and its identifier, both plain strings.
 */
package com.quaralia.wssb.models;

public class SMZJWybSxModel {
	public String taskname;
	public String taskGuid;
}
