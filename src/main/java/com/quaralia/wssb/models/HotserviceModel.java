/*
 * Serializable three-string record with a fixed serialVersionUID and a toString that prints all
 * three fields.
 */
package com.quaralia.wssb.models;

import java.io.Serializable;

/**
 * 热门服务
 */

public class HotserviceModel implements Serializable {
	/**
	 * Pinned to 1 so serialized instances stay compatible as long as the field layout does not
	 * change.
	 */
	private static final long serialVersionUID = 1L;

	public String TaskShortName;
	public String TaskPicUrl;
	public String TaskGuid;

	@Override
	public String toString() {
		return "HotserviceModel [TaskPicUrl=" + TaskPicUrl + ", TaskShortName=" + TaskShortName + ", TaskGuid="
				+ TaskGuid + "]";
	}

}
