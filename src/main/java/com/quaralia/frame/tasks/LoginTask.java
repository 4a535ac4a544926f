/*
 * Logs the user in against the web service and keeps or clears the stored login based on the
 * reply. The user name is XML-escaped and the password encrypted before both go into the ParasXml
 * payload of UserLogin2. On status 1, the first UserInfo parsed from UserArea decides the outcome
 * through its success flag. Success saves the session with the entered credentials. Any other
 * outcome clears the stored session. The caller sets userName and password before the task runs.
 */
package com.quaralia.frame.tasks;

import com.quaralia.frame.core.crypto.EncryptUtil;
import com.quaralia.frame.core.net.WebServiceRequest;
import com.quaralia.frame.core.parse.BeanParser;
import com.quaralia.frame.core.task.ResultTask;
import com.quaralia.frame.core.task.RefreshListener;
import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.frame.core.xml.XmlUtil;
import com.quaralia.frame.tasks.model.UserInfo;
import com.quaralia.frame.util.LoginResult;
import com.quaralia.frame.util.LoginSession;
import com.quaralia.frame.util.WebServiceHelper;

import java.util.List;

/**
 * 登录的异步任务
 */
public class LoginTask extends ResultTask {

    public String userName;
    public String password;



    public LoginTask(RefreshListener listener, int channelId) {
        super(listener, channelId);
    }

    @Override
    public TaskResult execute() {

        // 拼装webservice
        String validateData = WebServiceHelper.getServiceKey();
        String nameSpace = WebServiceHelper.getNamespace();
        // The payload declares gb2312 and is sent as a string parameter. Escaping the user name
        // keeps characters such as "<" from altering the surrounding paras element.
        String paras = String.format("<?xml version=\"1.0\" encoding=\"gb2312\"?>"
                        + "<paras><LoginID>%s</LoginID><Password>%s</Password></paras>", escapeXml(userName),
                EncryptUtil.encrypt(password));
        WebServiceRequest ws = new WebServiceRequest(WebServiceHelper.getServiceUrl(),
                "UserLogin2", nameSpace);
        ws.addParam("ValidateData", validateData);
        ws.addParam("ParasXml", paras);


        String xmlResponse = ws.call();
        LoginResult result = WebServiceHelper.parseResponse(xmlResponse);

        // 解析用户信息
        if (result.status == 1) {
            String userAreaXml = XmlUtil.getNodeXml(xmlResponse, "UserArea");
            // The UserArea fragment is wrapped in a parent element so BeanParser can read it as a
            // list. Only the first entry is used.
            String wrapInParent = WebServiceHelper.wrapInParent(userAreaXml);
            List<UserInfo> list = BeanParser.parseList(wrapInParent, UserInfo.class);
            result.userInfo = list.get(0);
            // toLowerCase makes the check case-insensitive, so "True" and "TRUE" both count as
            // success.
            if ("true".equals(result.userInfo.success.toLowerCase())) {
                // The entered login ID and password are copied onto the user info before saving,
                // so the saved session holds the credentials that were typed.
                result.userInfo.loginId = userName;
                result.userInfo.psw = password;
                LoginSession.saveLoginInfo(result.userInfo);
            } else {
                LoginSession.clearLoginInfo();
            }
        } else {
            // 登录失败
            LoginSession.clearLoginInfo();
        }

        return result;
    }

    // 转义XML特殊字符，避免用户名破坏请求报文
    private static String escapeXml(String text) {
        // Null gives null, which String.format writes as "null". "&" is replaced first so the
        // entities added later are not escaped again, e.g. "a<b&c" becomes "a&lt;b&amp;c".
        if (text == null) {
            return null;
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }


}
