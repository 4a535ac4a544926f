/*
 * Pairs a name, an int icon value and a Class reference, with an optional guid.
 */
package com.quaralia.wssb.models;

public class SMZJAboutCateModel {
	public String name;
	public int icon;
	public Class<?> cls;
	public String guid;

	/**
	 * Leaves guid null, which only the four-argument constructor fills in.
	 */
	public SMZJAboutCateModel(String name, int icon, Class<?> cls) {
		this.name = name;
		this.icon = icon;
		this.cls = cls;
	}

	public SMZJAboutCateModel(String name, int icon, Class<?> cls, String guid) {
		this.name = name;
		this.icon = icon;
		this.cls = cls;
		this.guid = guid;
	}
}
