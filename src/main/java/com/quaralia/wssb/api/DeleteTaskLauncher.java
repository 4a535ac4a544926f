/*
 * Starts one InsertScoreRequest carrying a score type, with results going to the given
 * RefreshHandler. The constructor does nothing, since the only method is static.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.InsertScoreRequest;

public class DeleteTaskLauncher {
	
	public DeleteTaskLauncher() {
	}
	
	public static void  insertScore(String scoreType, BaseTask.RefreshHandler callback){
		InsertScoreRequest  insertScoreRequest= new InsertScoreRequest();
		insertScoreRequest.scoreType = scoreType;
		insertScoreRequest.callback = callback;
		insertScoreRequest.start();
	}

}
