/*
 * Five public strings per attachment, with size held as text rather than a number.
 */
package com.quaralia.wssb.models;

/**
 * 附件下载信息
 */

public class AttachFileModel {
	public String AttachFileName;
	public String AttachURL;
	public String fileSize;
	public String LocalPath;
	public String AttachGuid;
}
