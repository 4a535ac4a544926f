/*
 * Serializable list row of four strings with a fixed version id of 1.
 */
package com.quaralia.wssb.models;

import java.io.Serializable;

public class SMZJTszxListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String QUESTION;
	public String ASKDATE;
	public String ISANSWER;
	public String RowGuid;

}
