/*
 * Two public strings, a name and its identifier, with no logic.
 */
package com.quaralia.wssb.models;

public class SMZJAboutZcfgListModel {
	public String LawName;
	public String LawGuid;
}
