/*
 * Four public strings, including two URL fields, with no behaviour.
 */
package com.quaralia.wssb.models;

public class SMZJBmdhCateModel {
	public String Name;
	public String Guid;
	public String DetailUrl;
	public String imgUrl;

}
