/*
 * A display text and value pair with no logic.
 */
package com.quaralia.wssb.models;

public class SMZJYdCateModel {
	public String ItemText;
	public String ItemValue;
}
