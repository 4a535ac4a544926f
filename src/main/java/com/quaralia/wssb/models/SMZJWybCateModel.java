/*
 * An identifier and a business name as two strings.
 */
package com.quaralia.wssb.models;

public class SMZJWybCateModel {
	public String Rowguid;
	public String BUSINESSNAME;
}
