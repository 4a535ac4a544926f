/*
 * Flat record of one application's details, held entirely as public strings that stay null until
 * assigned. Counts, dates, day limits and flags are all plain text, and no method ties the fields
 * together or validates them.
 */
package com.quaralia.wssb.models;

public class ApplyDetailModel {
	public String ProjectGuid;
	public String Status;

	public String TaskName;
	public String BanwanDate;
	public String ApplyDate;
	public String Remark;
	public String Opnion;
	public String ApplyerName;
	public String OUName;
	public String FLOWSN;
	public String ApplyerTypeText;
	public String CertTypeText;
	public String CertNum;
	public String ContactPhone;
	public String ProjectStatus;

	/**
	 * Both counts are strings, so callers must parse them before any arithmetic and must handle
	 * null or non-numeric text.
	 */
	public String MaterialCount;
	public String ResultAttachCount;

	/**
	 * Type and flag values below are kept as raw text, so any comparison has to match the exact
	 * string stored.
	 */
	public String CHARGE_FLAG;// 收费标准
	public String ResultName;// 办件结果名称
	public String TASKTYPE;// 事项类型
	public String CONDITION;// 不受理通知
	public String PROMISE_DAY;// 承诺办结天数

	public String Project_MYD;// 满意度评价表guid

	public String ApplerUserGuid;// 办件联系人guid
	public String PVIGuid;
	public String TaskAPPLYERTYPE;// 人员类型

	public String ContactPerson;
	public String CONTACTMOBILE;
	public String Address;
	public String CONTACTFAX;
	public String CONTACTEMAIL;
	public String CONTACTPOSTCODE;
	public String IS_CERTIFICATE;

}
