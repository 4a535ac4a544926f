/*
 * Routes page messages to native static methods. register scans a class and stores its matching
 * methods under a name in one static map; callJava splits a message into bridge name, port, method
 * name and parameters, looks up the method and invokes it with a Callback bound to the port.
 * Errors found before the call go back as the return value; results of the call go through the
 * Callback.
 */
package com.quaralia.webloader.jsbridge;

import android.text.TextUtils;
import android.webkit.WebView;

import com.quaralia.webloader.view.EJSFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 页面与原生的桥. 页面调用 prompt("JSBridge://桥名:回调编号/方法名?{json参数}")，
 * 例如 prompt('JSBridge://epoint_bridge:3/toast?{"message":"你好"}')；
 * EJSFragment把消息交给callJava，callJava调用注册类中同名的public static方法
 * (fragment, WebView, JSONObject参数, Callback)，结果经Callback回到页面的JSBridge.onComplete(回调编号, 结果).
 * 结果统一为 {"code":1成功/0失败/其他, "msg":说明, "result":{数据}}.
 */
public class JSBridge {

    public static final String SCHEME = "JSBridge://";

    /**
     * Keyed by bridge name, then by method name; overloads of one name keep only the one put last.
     */
    private static HashMap<String, HashMap<String, Method>> exposedMethods = new HashMap<String, HashMap<String, Method>>();

    /**
     * 以name注册类中符合签名的public static方法；同名再次注册时替换.
     */
    public static void register(String name, Class<?> clazz) {
        HashMap<String, Method> methods = new HashMap<String, Method>();
        for (Method method : clazz.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // The first parameter is not checked here; callJava checks it against the fragment on
            // each call.
            if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())
                    && types.length == 4 && WebView.class.isAssignableFrom(types[1])
                    && types[2] == JSONObject.class && types[3] == Callback.class) {
                methods.put(method.getName(), method);
            }
        }
        exposedMethods.put(name, methods);
    }

    /**
     * 解析页面的消息并调用对应方法. 返回给prompt的值：已调用时为空串，否则为失败的JSON文本.
     */
    public static String callJava(EJSFragment fragment, WebView webView, String message) {
        if (TextUtils.isEmpty(message) || !message.regionMatches(true, 0, SCHEME, 0, SCHEME.length())) {
            return getFailJSONObject("不支持的调用").toString();
        }
        String rest = message.substring(SCHEME.length());
        int slash = rest.indexOf('/');
        if (slash < 0) {
            return getFailJSONObject("缺少方法名").toString();
        }
        String name = rest.substring(0, slash);
        String port = "";
        int colon = name.indexOf(':');
        if (colon >= 0) {
            port = name.substring(colon + 1);
            name = name.substring(0, colon);
        }
        String methodName = rest.substring(slash + 1);
        String param = "";
        // Only the first '?' splits off the parameters, so a '?' inside the JSON stays in param.
        int question = methodName.indexOf('?');
        if (question >= 0) {
            param = methodName.substring(question + 1);
            methodName = methodName.substring(0, question);
        }

        HashMap<String, Method> methods = exposedMethods.get(name);
        Method method = methods == null ? null : methods.get(methodName);
        // A method whose first parameter type does not accept this fragment is reported as
        // missing, the same as an unknown name.
        if (method == null || !method.getParameterTypes()[0].isInstance(fragment)) {
            return getFailJSONObject("方法" + name + "." + methodName + "不存在").toString();
        }
        JSONObject params = parseParams(param);
        if (params == null) {
            return getFailJSONObject("参数错误").toString();
        }
        try {
            // Runs on the calling thread; the method answers the page later through the Callback.
            method.invoke(null, fragment, webView, params, new Callback(webView, port));
        } catch (InvocationTargetException e) {
            // The method's own exception is unwrapped, so its text rather than the reflection
            // wrapper goes into msg.
            e.getCause().printStackTrace();
            return getFailJSONObject(String.valueOf(e.getCause())).toString();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return getFailJSONObject(e.toString()).toString();
        }
        // An empty return means the call was made; any reply comes through the Callback.
        return "";
    }

    /**
     * 参数可以是JSON原文或经过URL编码的JSON；为空时是空对象，无法解析时为null.
     */
    private static JSONObject parseParams(String param) {
        // Empty parameters give an empty object, so invoked methods get a non-null JSONObject.
        if (TextUtils.isEmpty(param)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(param);
        } catch (JSONException e) {
            try {
                // Second try for URL-encoded text: "%7B%7D" decodes to "{}", and URLDecoder also
                // turns '+' into a space.
                return new JSONObject(URLDecoder.decode(param, "UTF-8"));
            } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e1) {
                return null;
            }
        }
    }

    public static JSONObject getJSONObject(int code, String msg, JSONObject result) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            // A null result becomes an empty object, so the page can read result in every reply.
            json.put("result", result == null ? new JSONObject() : result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The success and fail helpers fix code 1 or 0 with an empty msg unless one is given.
     */
    public static JSONObject getSuccessJSONObject() {
        return getJSONObject(1, "", null);
    }

    public static JSONObject getSuccessJSONObject(JSONObject result) {
        return getJSONObject(1, "", result);
    }

    public static JSONObject getFailJSONObject() {
        return getJSONObject(0, "", null);
    }

    public static JSONObject getFailJSONObject(String msg) {
        return getJSONObject(0, msg, null);
    }
}
