/*
 * A date, an identifier and a name, with the date left unparsed.
 */
package com.quaralia.wssb.models;

/**
 * 工作动向
 */

public class WorkNewsModel {

	public String WorkDate;
	public String WorkNewsGuid;
	public String WorkNewsName;

}
