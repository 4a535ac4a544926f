/*
 * Starts the service-organisation requests: the type list, a paged organisation list for one type
 * value, and one organisation's detail by its guid. The callback is the first parameter in each
 * method and is the only way results return.
 */
package com.quaralia.wssb.api;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.wssb.request.ServiceOrgDetailRequest;
import com.quaralia.wssb.request.ServiceOrgListRequest;
import com.quaralia.wssb.request.ServiceOrgTypeListRequest;

public class ReplyTaskLauncher {
	
	public ReplyTaskLauncher() {
	}
	
	public static void loadServiceOrgTypes(BaseTask.RefreshHandler callback){
		ServiceOrgTypeListRequest  serviceOrgTypeListRequest= new ServiceOrgTypeListRequest();
		serviceOrgTypeListRequest.callback = callback;
		serviceOrgTypeListRequest.start();
	}
	
	public static void loadServiceOrgDetail(BaseTask.RefreshHandler callback,String serviceOrganizationGuid){
		ServiceOrgDetailRequest serviceOrgDetailTask = new ServiceOrgDetailRequest();
		serviceOrgDetailTask.serviceOrganizationGuid = serviceOrganizationGuid;
		serviceOrgDetailTask.callback = callback;
		serviceOrgDetailTask.start();
	}
	
	/**
	 * Index comes before size, then the type value; all three are strings copied unchanged into
	 * same-named fields.
	 */
	public static void loadServiceOrgList(BaseTask.RefreshHandler callback,String currentPageIndex,String pageSize,String typeValue){
		ServiceOrgListRequest serviceOrgListTask = new ServiceOrgListRequest();
		serviceOrgListTask.currentPageIndex = currentPageIndex;
		serviceOrgListTask.pageSize = pageSize;
		serviceOrgListTask.typeValue = typeValue;
		serviceOrgListTask.callback = callback;
		serviceOrgListTask.start();
	}

}
