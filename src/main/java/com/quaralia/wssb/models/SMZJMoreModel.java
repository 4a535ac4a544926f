/*
 * Four public strings, including an image reference and an address.
 */
package com.quaralia.wssb.models;

public class SMZJMoreModel {
	public String img;
	public String ItemText;
	public String Address;
	public String ItemValue;
}
