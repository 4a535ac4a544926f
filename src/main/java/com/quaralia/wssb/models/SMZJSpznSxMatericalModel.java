/*
 * Five strings per material, with necessity stored as raw text.
 */
package com.quaralia.wssb.models;

public class SMZJSpznSxMatericalModel {
	public String MatericalName;
	public String MaterialGuid;
	public String EXAMPLEATTACHGUID;
	public String NECESSITY;
	public String Template_ASInfoGroupGuid;
}
