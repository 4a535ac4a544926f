/*
 * Starts the two consult requests. One submits a question of a given type for a task guid; the
 * other fetches one page of consult entries filtered by type and question text. Nothing is
 * returned; replies arrive only through the RefreshHandler passed first.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.ConsultSubmitTask;
import com.quaralia.wssb.request.GetAuditConsultListTask;

/**
 * Each method builds a new task, copies its arguments into fields and calls start().
 */
public class DetailTaskLauncher {
	
	public DetailTaskLauncher() {
	}
	
	public static void submitConsult(BaseTask.RefreshHandler callback, String consultType,String question,String taskGuid){
		ConsultSubmitTask consultSubmitTask = new ConsultSubmitTask();
		consultSubmitTask.consultType = consultType;
		consultSubmitTask.question = question;
		consultSubmitTask.taskGuid = taskGuid;
		consultSubmitTask.callback = callback;
		consultSubmitTask.start();
	}
	
	/**
	 * Page size comes before page index here, the reverse of loadMattersByDepart and
	 * loadSBingLianList. Both are plain strings, so swapped arguments still compile.
	 */
	public static void loadConsultList(BaseTask.RefreshHandler callback, String consultType,String question,String pageSize,String pageIndex){
		GetAuditConsultListTask getAuditConsultListTask = new GetAuditConsultListTask();
		getAuditConsultListTask.consultType = consultType;
		getAuditConsultListTask.question = question;
		getAuditConsultListTask.pageSize = pageSize;
		getAuditConsultListTask.pageIndex = pageIndex;
		getAuditConsultListTask.callback = callback;
		getAuditConsultListTask.start();
	}

}
