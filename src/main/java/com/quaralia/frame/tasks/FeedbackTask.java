/*
 * Submits user feedback to the web service as a background task. It sends the current user, the
 * text, the app code and the client type, then reports success as a boolean.
 */
package com.quaralia.frame.tasks;

import com.quaralia.frame.core.net.WebServiceRequest;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.xml.XmlUtil;
import com.quaralia.mobileoa.utils.AppConfig;

/**
 * 提交意见反馈的后台任务
 */
public class FeedbackTask extends BaseTask {
    /**
     * Must be set by the caller before execute runs, because it is sent as the content parameter.
     */
    public String feedbackContent;

    @Override
    public Object execute() {

        String serviceUrl = AppConfig.getWsdlUrl();
        String method = "feedBack";
        String nameSpace = "http://server.service.axis2";
        WebServiceRequest ws = new WebServiceRequest(serviceUrl, method, nameSpace);
        ws.addParam("userId", AppConfig.getUserGuid());
        ws.addParam("content", feedbackContent);
        ws.addParam("appGuid", AppConfig.getAppCode());
        ws.addParam("versionFlag", AppConfig.getClientType());
        String data = ws.call();
        // Only a Status node whose text is exactly "True" gives true. Any other text, including
        // lowercase "true" or a missing node, gives false.
        return "True".equals(XmlUtil.getNodeText(data, "Status"));
    }

}
