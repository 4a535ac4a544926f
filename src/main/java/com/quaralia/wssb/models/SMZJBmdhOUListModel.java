/*
 * Four public strings, including two telephone fields kept as free text.
 */
package com.quaralia.wssb.models;

public class SMZJBmdhOUListModel {
	public String Ouguid;
	public String Ouname;
	public String OUtel;
	public String Windowtel;
}
