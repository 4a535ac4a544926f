/*
 * Three strings: display text, a URL and a value.
 */
package com.quaralia.wssb.models;

public class SMZJSpznCategoryModel {
	public String ItemText;
	public String ItemUrl;
	public String ItemValue;
}
