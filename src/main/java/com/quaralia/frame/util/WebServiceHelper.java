/*
 * Helpers for the XML web service: parsing a ReturnInfo block into a LoginResult, building the
 * service key, namespace, body wrapper and endpoint, plus image display options.
 */
package com.quaralia.frame.util;

import android.graphics.Bitmap;

import com.quaralia.frame.core.security.ValidateUtil;
import com.quaralia.frame.core.xml.XmlUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class WebServiceHelper {
    public static LoginResult parseResponse(String response) {
        LoginResult result = new LoginResult();
        String returnInfoNode = XmlUtil.getNodeValue(response, "ReturnInfo");
        // An empty ReturnInfo, or a Status that is neither true nor false in any letter case,
        // returns the result with its status untouched.
        if (returnInfoNode.length() > 0) {
            String statusContent = XmlUtil.getNodeValue(returnInfoNode, "Status");
            if (statusContent.toLowerCase().equals("true")) {
                 //登录成功
                result.status = 1;
            } else if (statusContent.toLowerCase().equals("false")) {
                //登录不成功
                String description = XmlUtil.getNodeValue(returnInfoNode, "Description");
                // -2 is the code ResultMessages describes as an interface request error; the
                // server's own text goes into description.
                result.status = -2;
                result.description = description;
            }
        }
        return result;
    }

    public static DisplayImageOptions createImageOptions(int imgRsId) {
        // Caching is memory-only, the same resource id is shown for both an empty URI and a failed
        // load, and RGB_565 drops alpha to halve per-pixel size compared with ARGB_8888.
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(imgRsId)
                .showImageOnFail(imgRsId)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build();
    }


    public static String getServiceKey()
    {
        // 取得key值
        return ValidateUtil.createValidateData("APP_ID_PLACEHOLDER", "SECRET_KEY_PLACEHOLDER");
    }

    public static String getNamespace() {
        return "http://tempuri.org/";
    }

    public static String wrapInParent(String body) {
        return "<Parent>" + body + "</Parent>";
    }

    public static String getServiceUrl() {
        return "http://oa.example/OAWebservice8V2/OAWebService.asmx";
    }
}
