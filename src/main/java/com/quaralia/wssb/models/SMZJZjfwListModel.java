/*
 * An organisation identifier and its name, both strings.
 */
package com.quaralia.wssb.models;

public class SMZJZjfwListModel {
	public String ServiceOrganizationGuid;
	public String ORG_NAME;
}
