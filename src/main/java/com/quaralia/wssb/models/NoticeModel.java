/*
 * Holds an identifier, a title and two date strings that are not parsed.
 */
package com.quaralia.wssb.models;

/**
 * 政务公告
 */

public class NoticeModel {

	public String NoticeGuid;
	public String NoticeTitle;
	public String NoticeEndDate;
	public String NoticeStartDate;

}
