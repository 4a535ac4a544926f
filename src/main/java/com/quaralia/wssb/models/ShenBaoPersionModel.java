/*
 * Four strings for one party, with the default marker kept as text.
 */
package com.quaralia.wssb.models;

/**
 * 个人客户端、申报当事人
 */

public class ShenBaoPersionModel {
	public String RowGuid;
	public String ClientName;
	public String Type;
	public String IS_default;
}
