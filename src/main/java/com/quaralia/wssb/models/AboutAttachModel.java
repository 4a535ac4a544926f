/*
 * Serializable holder of two public string fields, with no behaviour or checks.
 */
package com.quaralia.wssb.models;

import java.io.Serializable;

public class AboutAttachModel implements Serializable {

	public String AttachName;
	public String AttachGuid;

}
