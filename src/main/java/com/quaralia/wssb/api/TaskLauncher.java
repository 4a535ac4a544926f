/*
 * Starts the department and matter requests: a paged department list, a paged list of matters for
 * one department id, and an order submission for a matter with a name, phone and remarks. The
 * callback is the last parameter in all three methods, and results return only through it.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.MattersByDepartRequest;
import com.quaralia.wssb.request.InsertOrderRequest;
import com.quaralia.wssb.request.GetDepartmentListsTask;

/**
 * Static helpers that fill a new request's fields and then call start() on it. Every value is passed
 * through as a string without checks.
 */
public class TaskLauncher {
	
	public TaskLauncher() {
	}
	
	public static void loadDepartmentList(String pageIndex, String pageSize, BaseTask.RefreshHandler callback){
		GetDepartmentListsTask departmentListsTask = new GetDepartmentListsTask();
		departmentListsTask.pageIndex = pageIndex;
		departmentListsTask.pageSize = pageSize;
		departmentListsTask.callback = callback;
		departmentListsTask.start();
	}
	
	/**
	 * The index is stored in currentPageIndex, whereas loadDepartmentList stores it in a field
	 * named pageIndex.
	 */
	public static void loadMattersByDepart(String currentPageIndex, String pageSize, String departId, BaseTask.RefreshHandler callback) {
		MattersByDepartRequest mattersByDepartRequest = new MattersByDepartRequest();
		mattersByDepartRequest.currentPageIndex = currentPageIndex;
		mattersByDepartRequest.pageSize = pageSize;
		mattersByDepartRequest.departId = departId;
		mattersByDepartRequest.callback = callback;
		mattersByDepartRequest.start();
	}

	/**
	 * The phone is sent exactly as given; isMobilePhone is not applied here, so any format check
	 * has to happen before this call.
	 */
	public static void insertOrder(String matterId, String name, String phone, String remarks, BaseTask.RefreshHandler callback) {
		InsertOrderRequest insertOrderRequest = new InsertOrderRequest();
		insertOrderRequest.matterId = matterId;
		insertOrderRequest.name = name;
		insertOrderRequest.phone = phone;
		insertOrderRequest.remarks = remarks;
		insertOrderRequest.callback = callback;
		insertOrderRequest.start();
	}

}
