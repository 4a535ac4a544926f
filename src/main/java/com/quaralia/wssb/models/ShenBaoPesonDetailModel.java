/*
 * Thirteen strings for one person's identity and contact data, none validated or parsed.
 */
package com.quaralia.wssb.models;

public class ShenBaoPesonDetailModel {

	public String ClientName;
	public String CONTACTPERSON;
	public String IDNUMBER;
	public String CONTACTMOBILE;
	/**
	 * The default and deletion markers are text, so test them by string comparison and expect null
	 * when unset.
	 */
	public String IS_default;
	public String CONTACTPOSTCODE;
	public String DEPTADDRESS;
	public String CONTACTFAX;
	public String CONTACTEMAIL;
	public String CONTACTPHONE;
	public String APPLYERGUID;
	public String IS_DEL;
	public String ROWGUID;

}
