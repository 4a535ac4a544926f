/*
 * Starts the guide-service requests: the list of types, a paged list for one type value, and one
 * guide service's detail by its guid. Each builds a fresh request, and results arrive only through
 * the RefreshHandler passed first.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.GuideServiceDetailRequest;
import com.quaralia.wssb.request.GuideServiceTypesRequest;
import com.quaralia.wssb.request.GuideServicesByTypeRequest;

public class RecordTaskLauncher {
	
	public RecordTaskLauncher() {
	}
	
	public static void loadGuideServiceTypes(BaseTask.RefreshHandler callback){
		GuideServiceTypesRequest guideServiceTypesRequest = new GuideServiceTypesRequest();
		guideServiceTypesRequest.callback = callback;
		guideServiceTypesRequest.start();
		
	}
	
	public static void loadGuideServiceDetail(BaseTask.RefreshHandler callback, String guideServiceGuid){
		GuideServiceDetailRequest guideServiceDetailRequest = new GuideServiceDetailRequest();
		guideServiceDetailRequest.guideServiceGuid = guideServiceGuid;
		guideServiceDetailRequest.callback = callback;
		guideServiceDetailRequest.start();
	}
	
	/**
	 * Arguments are copied into fields of the same names, in index, size, type order; all are
	 * strings, so the compiler will not catch a swap.
	 */
	public static void loadGuideServicesByType(BaseTask.RefreshHandler callback,String currentPageIndex,String pageSize,String typeValue){
		GuideServicesByTypeRequest guideServicesByTypeTask = new GuideServicesByTypeRequest();
		guideServicesByTypeTask.currentPageIndex = currentPageIndex;
		guideServicesByTypeTask.pageSize = pageSize;
		guideServicesByTypeTask.typeValue = typeValue;
		guideServicesByTypeTask.callback = callback;
		guideServicesByTypeTask.start();
	}

}
