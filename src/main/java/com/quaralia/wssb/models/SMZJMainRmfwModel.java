/*
 * Three strings: a short name, a picture URL and an identifier.
 */
package com.quaralia.wssb.models;

public class SMZJMainRmfwModel {
	public String TaskShortName;
	public String TaskPicUrl;
	public String TaskGuid;
}
