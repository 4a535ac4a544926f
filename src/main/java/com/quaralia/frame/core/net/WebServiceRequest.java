/*
 * call builds the envelope from method, nameSpace and the params list, posts it with a SOAPAction
 * header, and extracts the method's Result element through XmlUtil.getNodeText. A request object
 * can be called repeatedly; params keep accumulating across calls since nothing clears them.
 */
package com.quaralia.frame.core.net;

import com.quaralia.frame.core.xml.XmlUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * SOAP 1.1 调用：参数按添加顺序作为方法节点的子节点发送，call()返回&lt;方法名Result&gt;中的结果XML（已还原转义），失败时返回null
 */
public class WebServiceRequest {

    private String serviceUrl;
    private String method;
    private String nameSpace;
    /**
     * Name-value pairs in insertion order; duplicate names are sent as repeated elements.
     */
    private List<String[]> params = new ArrayList<String[]>();

    public WebServiceRequest(String serviceUrl, String method, String nameSpace) {
        this.serviceUrl = serviceUrl;
        this.method = method;
        this.nameSpace = nameSpace;
    }

    public void addParam(String name, String value) {
        params.add(new String[]{name, value});
    }

    public String call() {
        StringBuilder envelope = new StringBuilder();
        // The method name and parameter names are inserted as element names without escaping, so
        // they must already be valid XML names; only values and the namespace pass through escape.
        envelope.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">")
                .append("<soap:Body>")
                .append("<").append(method).append(" xmlns=\"").append(escape(nameSpace)).append("\">");
        for (String[] param : params) {
            // A null value becomes an empty element, since escape maps null to an empty string.
            envelope.append("<").append(param[0]).append(">")
                    .append(escape(param[1]))
                    .append("</").append(param[0]).append(">");
        }
        envelope.append("</").append(method).append(">")
                .append("</soap:Body></soap:Envelope>");

        // With nameSpace urn:svc and method Ping the action is urn:svc/Ping; with urn:svc/ it is
        // the same, as no second slash is added.
        String soapAction = nameSpace.endsWith("/") ? nameSpace + method : nameSpace + "/" + method;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(serviceUrl).openConnection();
            conn.setConnectTimeout(HttpUtil.CONNECT_TIMEOUT);
            conn.setReadTimeout(HttpUtil.READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // SOAP 1.1 expects the SOAPAction value in double quotes.
            conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            OutputStream out = conn.getOutputStream();
            out.write(envelope.toString().getBytes("UTF-8"));
            out.close();
            // Any non-200 reply, including a SOAP fault, which SOAP 1.1 sends with status 500,
            // yields null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // 服务端把结果XML作为转义文本放在<方法名Result>中，取出并还原
            return XmlUtil.getNodeText(HttpUtil.readText(conn.getInputStream()), method + "Result");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        // The ampersand is replaced first so the ampersands of later entities are not escaped
        // again: a<b&c becomes a&lt;b&amp;c.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
