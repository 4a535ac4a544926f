/*
 * Serializable pair of strings, a window name and a telephone number.
 */
package com.quaralia.wssb.models;

import java.io.Serializable;

public class SMZJBmdhWindowModel implements Serializable {
	public String WindowName;
	public String Tel;
}
