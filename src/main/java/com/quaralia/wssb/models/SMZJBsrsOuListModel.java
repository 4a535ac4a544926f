/*
 * Three strings: an identifier, a name and a URL.
 */
package com.quaralia.wssb.models;

public class SMZJBsrsOuListModel {

	public String OUGuid;
	public String OUName;
	public String OUUrl;// 厅列表url
}
