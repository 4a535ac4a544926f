/*
 * Sends JSON requests to the service and reads back its replies, alongside small helpers for
 * results, login state, ID numbers and file sizes. postRequest builds the default address from
 * getWsbsBaseUrl and hands off to postRequestToUrl. That method wraps the parameters with
 * buildRequestBody, which adds a freshly generated ValidateData string from getValidateData, then
 * posts through HttpUtil, logs both sides through AsyncRunner, and parses the reply into a
 * JsonObject or returns null. Callers then pass that object to checkResult and pull lists out of
 * its UserArea with getUserAreaList.
 */
package com.quaralia.mobileoa.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.net.HttpUtil;
import com.quaralia.frame.core.security.ValidateUtil;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.frags.FrmMainTabbarFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiClient {

	/**
	 * Produces {"ValidateData": ..., "paras": paras}; paras is added as given, so a null argument
	 * becomes a JSON null entry.
	 */
	public static JsonElement buildRequestBody(JsonElement paras) {
		final JsonObject result = new JsonObject();
		result.addProperty("ValidateData", getValidateData());
        result.add("paras", paras);
        return result;
	}
	
	/**
	 * The third argument here is never empty, so postRequestToUrl takes its posting branch rather
	 * than calling back into this method.
	 */
	public static JsonObject postRequest(JsonElement paras,String url) {
		return ApiClient.postRequestToUrl(paras, url, getWsbsUrl(url));
	}
	
	/**
	 * Returns the parsed reply, or null when posting, parsing or logging throws; an empty baseUrl
	 * falls back to the default service address.
	 */
	public static JsonObject postRequestToUrl(JsonElement paras, String url, String baseUrl) {
		JsonObject data = null;
		//未指定baseUrl时使用默认的接口地址
		if (TextUtils.isEmpty(baseUrl)) {
			return ApiClient.postRequest(paras, url);
		}

		// Example: url "GetList" with baseUrl "<base>/API" becomes "<base>/API/GetList"; a baseUrl
		// that already ends with "GetList", as postRequest supplies, is used unchanged.
		try {
			//如果初始化了baseUrl，就用baseUrl而不是默认的
			if (!baseUrl.endsWith(url))
				baseUrl = baseUrl + "/" + url;
			url = baseUrl;
			JsonElement parameter = ApiClient.buildRequestBody(paras);
			String posting = parameter.toString();
			AsyncRunner.writeLog("请求的接口地址－>", url);
			String jsonData = HttpUtil.post(url, posting);
			AsyncRunner.writeLog("请求接口返回数据－>", jsonData);
			if(jsonData!=null){
				JsonParser parser = new JsonParser();
				// getAsJsonObject throws on a reply that is not a JSON object, and the catch below
				// turns that into null.
				data = parser.parse(jsonData).getAsJsonObject();
			}

            Log.i("requestURL", url+"\n"+data.toString());

		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	public static String getWsbsBaseUrl() {  //获取Wsbs的BaseUrl
		
		return "http://203.0.113.13/WSBSDTAPI";
	}

	/**
	 * Example: methodName "GetList" gives the base address followed by "/GetList".
	 */
	public static String getWsbsUrl(String methodName) { //获取接口的服务地址//格式：BaseUrl/methodName
		return getWsbsBaseUrl() + "/" + methodName;
	}
	/**
	 * Gives Gson a runtime List<cls> type that erasure would otherwise hide; the null owner type
	 * marks it as a top-level type.
	 */
	static ParameterizedType parameterizedTypeOf(final Class clazz,final Type... typeParameters)
    {
    	return new ParameterizedType()
		{
    		public Type getOwnerType()
    		{
    			return null;
    		}
    		public Type getRawType()
    		{
    			return clazz;
    		}
    		public Type[] getActualTypeArguments()
    		{
    			return typeParameters;
    		}
    	};
    }
	
	/**
	 * Returns an empty list when UserArea's listKey entry is missing or not an array, or when any
	 * step throws, including inObject not being a JsonObject. An empty itemKey makes Gson read the
	 * array directly as a list of cls; any other itemKey is handed to JsonUtil.parseList.
	 */
	public static List getUserAreaList(Object inObject,Class cls,String listKey,String itemKey) {//解析UserArea中指定键对应的列表
         List outList=new ArrayList();
         
		try {
			JsonObject inJsonObject = (JsonObject) inObject;
			JsonObject userArea = inJsonObject.getAsJsonObject("UserArea");
			if (userArea.get(listKey) instanceof JsonArray) {
			    JsonArray array = userArea.getAsJsonArray(listKey);
			    if(itemKey.equals("")) {
			    Gson gson = new Gson();
			    outList = gson.fromJson(array, parameterizedTypeOf(List.class, cls));
			    }
			    else {
					outList = JsonUtil.parseList(array, cls, itemKey);				    	
			    	 } 
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return outList;
	}
	
	/**
	 * Blanks six stored login values and sets the static logoutflag on FrmMainTabbarFragment
	 * before the activity is finished.
	 */
	public static void logout(Activity activity){  //注销
			ConfigUtil.setConfigValue("MSBConfigKeys_isLogin", "");
			ConfigUtil.setConfigValue("MSBConfigKeys_loginId", "");
			ConfigUtil.setConfigValue("MSBConfigKeys_password", "");
			ConfigUtil.setConfigValue("MSBConfigKeys_photoUrl", "");
			ConfigUtil.setConfigValue("MSBConfigKeys_userGuid", "");
			ConfigUtil.setConfigValue("MSBConfigKeys_phone", "");
			FrmMainTabbarFragment.logoutflag=true;
			activity.finish();
	}
	/**
	 * Returns false for null, or for a reply whose ReturnInfo.Code is "0", or whose
	 * ReturnInfo.Code is "1" and BusinessInfo.Code is "0". In those cases it shows a toast with
	 * the matching Description when showError is set. Every other object passes, including
	 * non-JSON ones. A JsonObject lacking ReturnInfo or its Code throws instead of returning.
	 */
	public static boolean checkResult(Object obj, boolean showError,Context context) {      //验证返回值是否异常
		if (obj == null) {
			if (showError)
				Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
			return false;
		}

		if (obj instanceof JsonObject) {
			JsonObject jsonObject = (JsonObject) obj;
			JsonObject returnInfo = jsonObject.get("ReturnInfo")
					.getAsJsonObject();
			String code = returnInfo.get("Code").getAsString();

			if (code.equals("0")) { // 0表示验证失败
				if (showError)
					Toast.makeText(
							context,
							returnInfo.get("Description")
									.getAsString(),
							Toast.LENGTH_SHORT).show();
				return false;
			}

			if (code.equals("1")) { // 1验证通过
				// 判断response
				JsonObject businessInfo = jsonObject.getAsJsonObject("BusinessInfo");
				code = businessInfo.get("Code").getAsString();
				if (code.equals("0")) { // 0表示失败
					if (showError)
						Toast.makeText(
								context,
								businessInfo.get("Description")
										.getAsString(),
								Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}

		return true;

	}
	public static String getSmzjBaseUrl() { // 获取SMZJ接口的BaseUrl
		return "http://203.0.113.13/SMZJAPI";
	}


	/**
	 * The whole string must match either the 15-digit form or the 18-digit form, whose last
	 * character may be an uppercase X; a lowercase x fails, and a null argument throws.
	 */
	public static boolean isValidIdCard(String idcard) {      //判断身份证是否合法
		String zhengze15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$"; // 15位身份证
		String zhengze18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$"; // 18位身份证，末位可能为X
		Pattern p = Pattern.compile(zhengze15 + "|" + zhengze18);
		Matcher m = p.matcher(idcard);
		return m.matches();
	}
	//生成验证信息
	public static String getValidateData() {
		// The two arguments go unchanged to ValidateUtil, and its output is placed in each body
		// built by buildRequestBody.
		return ValidateUtil.createValidateData("YOUR_APP_ID", "YOUR_SECRET_KEY");
	}

	//格式化文件大小
	public static String formatFileSizeText(String fileSizeText) {
		// Null gives "", text that is not a plain decimal number comes back unchanged, and numbers
		// are truncated to whole bytes before formatting. Example: "1536.7" becomes 1536, which
		// FileSizeFormatter shows as "1.50K".
		String fileSizeStr = "";
		if (fileSizeText == null)
			return fileSizeStr;
		else {
			Pattern pattern = Pattern.compile("[0-9]+\\.?[0-9]*"); 
			if (!pattern.matcher(fileSizeText).matches())
				return fileSizeText;

		}
		long fileSizeByte = (long) Double.parseDouble(fileSizeText);
		fileSizeStr = FileSizeFormatter.formatSize(fileSizeByte);
		
		return fileSizeStr;
	}
}
