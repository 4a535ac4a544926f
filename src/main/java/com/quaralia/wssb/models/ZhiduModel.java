/*
 * An institution name and its identifier as two strings.
 */
package com.quaralia.wssb.models;

/**
 * 制度
 */

public class ZhiduModel {
	public String InstitutionName;
	public String InstitutionGuid;
}
