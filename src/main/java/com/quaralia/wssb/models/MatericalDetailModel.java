/*
 * Serializable record of eight strings, with status and necessity kept as raw text.
 */
package com.quaralia.wssb.models;

import java.io.Serializable;

public class MatericalDetailModel implements Serializable {

	public String MaterialInstanceGuid;
	public String MaterialName;
	public String MaterialGuid;
	public String ClientGuid;
	public String Status;
	/**
	 * Current and maximum counts are strings, so parse both before comparing and treat null as
	 * unset.
	 */
	public String AttachCount;
	public String MaxAttachCount;
	public String Necessity;

}
