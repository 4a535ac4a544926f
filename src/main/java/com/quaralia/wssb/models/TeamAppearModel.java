/*
 * Four strings: a title, a date, a URL and an identifier.
 */
package com.quaralia.wssb.models;

public class TeamAppearModel {

	public String Title;
	public String ActivityDate;
	public String DetailUrl;
	public String TeamsNewsGuid;
}
