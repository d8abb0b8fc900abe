/*
 * Writes each outgoing request's URL and parameters to the debug log, then hands the same
 * arguments to the shared HttpHelper instance, either as a plain request or as a file upload. Both
 * methods build the log line the same way and log it before dispatching the request.
 */
package com.sobot.chat.api.parser;

import com.sobot.chat.utils.HttpCallback;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.HttpHelper;

import java.util.Map;

/**
 * 网络请求的工具类
 */
public final class RequestLogger {
	
	/**
	 * 记录请求参数并发送网络请求
	 */
	public static void logRequest(String url,Map<String, String> params,HttpCallback callBack) {
		 StringBuilder requestSb = new StringBuilder();
         requestSb.append("sobot---请求参数： url = "+url+"  ");
         for (String key : params.keySet()) {
             requestSb.append(key+"="+params.get(key)+", ");
         }
         // The last two characters are cut to drop the trailing ", "; with an empty map they are
         // the two spaces after the url instead, so "url = a  " logs as "url = a".
         LogUtils.d(requestSb.toString().substring(0, requestSb.toString().length()-2)); //移除最后一个逗号
         HttpHelper.getInstance().sendRequest(url, params, callBack);
	}
	
	/**
	 * 记录请求参数并发送带文件路径的网络请求
	 */
	public static void logUploadRequest(String url,Map<String, String> params,String filePath,HttpCallback callBack) {
		 StringBuilder requestSb = new StringBuilder();
         requestSb.append("sobot---请求参数： url = "+url+", filePath="+filePath+"  ");
         for (String key : params.keySet()) {
             requestSb.append(key+"="+params.get(key)+", ");
         }
         LogUtils.d(requestSb.toString().substring(0, requestSb.toString().length()-2)); //移除最后一个逗号
         HttpHelper.getInstance().uploadFile(url, params, filePath,callBack);
	}
}
