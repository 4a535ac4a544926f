/*
 * Starts the parameterless more-info list request; the result reaches the caller only through the
 * given RefreshHandler.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.MoreInfoListRequest;

public class SimpleTaskLauncher {
	
	public SimpleTaskLauncher() {
	}
	
	public static void loadMoreInfoList(BaseTask.RefreshHandler callback){
		MoreInfoListRequest request = new MoreInfoListRequest();
		request.callback = callback;
		request.start();
	}

}
