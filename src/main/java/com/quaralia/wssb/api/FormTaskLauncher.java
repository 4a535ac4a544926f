/*
 * Starts the three BM service requests: the OU list with no parameters, a paged service list
 * filtered by ouValue, and one service's info by fwGuid. Each call builds its own request object,
 * and results reach the caller only through the RefreshHandler.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.GetBMServiceInfoTask;
import com.quaralia.wssb.request.GetBMServiceOUsTask;
import com.quaralia.wssb.request.GetBMServicesByOUValueTask;

/**
 * Each method builds a new task, copies its arguments into fields and calls start(). The callback is
 * the first parameter here.
 */
public class FormTaskLauncher {
	
	public FormTaskLauncher() {
	}
	
	public static void loadBmServiceOus(BaseTask.RefreshHandler callback){
		GetBMServiceOUsTask getBMServiceOUsTask = new GetBMServiceOUsTask();
		getBMServiceOUsTask.callback = callback;
		getBMServiceOUsTask.start();
	}
	
	public static void loadBmServiceInfo(BaseTask.RefreshHandler callback, String fwGuid){
		GetBMServiceInfoTask getBMServiceInfoTask = new GetBMServiceInfoTask();
		getBMServiceInfoTask.fwGuid = fwGuid;
		getBMServiceInfoTask.callback = callback;
		getBMServiceInfoTask.start();
	}
	
	/**
	 * The argument order is index, size, then ouValue. Since all three are strings, swapping the
	 * page arguments compiles and silently asks for the wrong page.
	 */
	public static void loadBmServicesByOu(BaseTask.RefreshHandler callback, String pageIndex,String pageSize,String ouValue){
		GetBMServicesByOUValueTask getBMServicesByOUValueTask = new GetBMServicesByOUValueTask();
		getBMServicesByOUValueTask.pageIndex = pageIndex;
		getBMServicesByOUValueTask.pageSize = pageSize;
		getBMServicesByOUValueTask.ouValue = ouValue;
		getBMServicesByOUValueTask.callback = callback;
		getBMServicesByOUValueTask.start();
	}

}
