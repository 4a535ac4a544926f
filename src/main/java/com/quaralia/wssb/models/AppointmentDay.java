/*
 * Wraps a single date string with no parsing or format check.
 */
package com.quaralia.wssb.models;

/**
 * 预约时间
 */
public class AppointmentDay {
	public String Date;

}
