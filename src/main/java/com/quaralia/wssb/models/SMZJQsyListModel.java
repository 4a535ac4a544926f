/*
 * An organisation name and its task identifier, both plain strings.
 */
package com.quaralia.wssb.models;

public class SMZJQsyListModel {
	public String OrgName;
	public String Audit_Org_TaskGuid;
}
