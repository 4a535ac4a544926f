/*
 * Flat record of twenty-two strings for one organisation's registration and contact data. Dates,
 * capital amount and flags are all unparsed text with no validation or cross-field rules.
 */
package com.quaralia.wssb.models;

/**
 * 法人客户端
 */
public class ShenBaoPersonCompanyModel {
	public String ROWGUID;
	public String APPLYERGUID;
	/**
	 * Deletion and default markers are strings, not booleans, so checks must compare exact text
	 * values and allow for null.
	 */
	public String IS_DEL;
	public String ORGANNAME;
	public String ORGANCODE;
	public String DWXZ;
	public String YYZZZCH;
	public String YYZZYXQZ;
	public String YYZZYXQF;
	public String LEGAL;
	public String ZZJGBFDW;
	public String ZZJGYXQZ;
	public String ZCZB;
	public String REMARK;
	public String CONTACTPERSON;
	public String CONTACTPHONE;
	public String CONTACTMOBILE;
	public String IS_default;
	public String CONTACTPOSTCODE;
	public String DEPTADDRESS;
	public String CONTACTFAX;
	public String CONTACTEMAIL;

}
