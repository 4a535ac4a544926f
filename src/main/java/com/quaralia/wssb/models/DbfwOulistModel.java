/*
 * Four public string fields with no methods or validation.
 */
package com.quaralia.wssb.models;

/**
 * 代办服务--》委托部门列表
 */
public class DbfwOulistModel {
	public String Departname;
	public String Departmemo;
	public String Departid;
	public String imgurl;
}
