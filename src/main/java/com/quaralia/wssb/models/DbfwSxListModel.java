/*
 * Five plain strings, including an amount and a time limit kept as unparsed text.
 */
package com.quaralia.wssb.models;

public class DbfwSxListModel {
	public String mattersname;
	public String time_limit;
	public String money;
	public String mattersid;
	public String memo;
}
