/*
 * Turns JSON response strings from the chat API into model objects. Most result parsers return
 * null for empty input, read "code", and fill "data" only when the code is "1". parseMessage and
 * parseAnswer are reused for nested messages, history days and answers, and formatText normalizes
 * most string fields. A JSONException is caught and printed rather than thrown, so callers get a
 * partly filled object instead of an exception.
 */
package com.sobot.chat.api.parser;

import android.text.TextUtils;

import com.sobot.chat.api.model.ZhiChiMessage;
import com.sobot.chat.api.model.ApiResult;
import com.sobot.chat.api.model.StatusInfo;
import com.sobot.chat.api.model.GroupListResult;
import com.sobot.chat.api.model.GroupInfo;
import com.sobot.chat.api.model.HistoryResult;
import com.sobot.chat.api.model.HistoryDay;
import com.sobot.chat.api.model.SdkMessage;
import com.sobot.chat.api.model.CompanyConfig;
import com.sobot.chat.api.model.ConfigResult;
import com.sobot.chat.api.model.ChatMessage;
import com.sobot.chat.api.model.AgentInfo;
import com.sobot.chat.api.model.AnswerInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将网络请求返回参数进行解析，得到解析结果的java对象
 */
public final class ResponseParser {

	/**
	 * 获取会话状态解析
	 */
	public static ApiResult parseStatusResponse(String json) {
		// Null is returned only for empty input; any other input yields a non-null result, even
		// when parsing fails partway.
		ApiResult result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new ApiResult();
			try {
				JSONObject objJson = new JSONObject(json);
				if (objJson.has("code")) {
					result.code = formatText(objJson.getString("code"));
				}
				// A missing "code" makes getString throw here, so the catch returns a result with
				// code null and no data; a missing "data" throws on the next lines, leaving code
				// set but data null.
				if (formatText(objJson.getString("code")).equals("1")) {
					StatusInfo statusInfo = new StatusInfo();
					JSONObject data = objJson.getJSONObject("data");
					if (data.has("status")) {
						statusInfo.status =  formatText(data.getString("status"));
	                }
					result.data = statusInfo;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 解析获取配置接口解析
	 */
	public static ConfigResult parseCompanyConfig(String json) {

		// Follows the same pattern as parseStatusResponse: null only for empty input, otherwise a
		// result whose data depends on code "1".
		ConfigResult result = null;

		if (!TextUtils.isEmpty(json)) {
			result = new ConfigResult();
			try {
				JSONObject objJson = new JSONObject(json);

				if (objJson.has("code")) {
					result.code = formatText(objJson.getString("code"));
				}

				// Any code other than "1" returns a result that carries only the code.
				if (formatText(objJson.getString("code")).equals("1")) {
					CompanyConfig companyConfig = new CompanyConfig();
					JSONObject data = objJson.getJSONObject("data");

					if (data.has("uid")) {
						companyConfig.uid = formatText(data.getString("uid"));
					}

					if (data.has("adminNonelineTitle")) {
						companyConfig.adminNonelineTitle = formatText(data.getString("adminNonelineTitle"));
					}

					if (data.has("robotLogo")) {
						companyConfig.robotLogo =formatText( data
								.getString("robotLogo"));
					}

					if (data.has("userOutWord")) {
						companyConfig.userOutWord = formatText(data
								.getString("userOutWord"));
					}

					if (data.has("adminHelloWord")) {
						companyConfig.adminHelloWord = formatText(data
								.getString("adminHelloWord"));
					}

					if (data.has("userTipTime")) {
						companyConfig.userTipTime = formatText(data.getString("userTipTime"));
					}

					if (data.has("userTipWord")) {
						companyConfig.userTipWord = formatText(data.getString("userTipWord"));
					}

					if (data.has("robotHelloWord")) {
						companyConfig.robotHelloWord = formatText(data
								.getString("robotHelloWord"));
					}

					if (data.has("adminTipWord")) {
						companyConfig.adminTipWord = formatText(data.getString("adminTipWord"));
					}

					if (data.has("companyName")) {
						companyConfig.companyName = formatText(data.getString("companyName"));
					}

					if (data.has("type")) {
						companyConfig.type = formatText(data.getString("type"));
					}

					if (data.has("cid")) {
						companyConfig.cid = formatText(data.getString("cid"));
					}

					if (data.has("companyStatus")) {
						companyConfig.companyStatus = formatText(data
								.getString("companyStatus"));
					}

					if (data.has("robotName")) {
						companyConfig.robotName = formatText(data.getString("robotName"));
					}

					if (data.has("isblack")) {
						companyConfig.isBlack = formatText(data.getString("isblack"));
					}

					if (data.has("userOutTime")) {
						companyConfig.userOutTime = formatText(data
								.getString("userOutTime"));
					}

					if (data.has("robotUnknownWord")) {
						companyConfig.robotUnknownWord = formatText(data
								.getString("robotUnknownWord"));
					}

					if (data.has("token")) {
						companyConfig.token = formatText(data.getString("token"));
					}

					if (data.has("color")) {
						companyConfig.color = formatText(data.getString("color"));
					}

					if (data.has("onORoff")) {
						companyConfig.onOrOff = formatText( data.getString("onORoff"));
					}

					if (data.has("robotCommentTitle")) {
						companyConfig.robotCommentTitle = formatText(data
								.getString("robotCommentTitle"));
					}

					if (data.has("manualCommentTitle")) {
						companyConfig.manualCommentTitle = formatText(data
								.getString("manualCommentTitle"));
					}

					if (data.has("adminTipTime")) {
						companyConfig.adminTipTime = formatText(data
								.getString("adminTipTime"));
					}
					
					if(data.has("groupflag")){
						companyConfig.groupFlag = formatText(data.getString("groupflag"));
					}
					
					if(data.has("companyId")){
						companyConfig.companyId = formatText(data.getString("companyId"));
					}
					
					if(data.has("msgTxt")){
						companyConfig.msgTxt = formatText(data.getString("msgTxt"));
					}
					
					if(data.has("msgTmp")){
						companyConfig.msgTmp = formatText(data.getString("msgTmp"));
					}
					if(data.has("ustatus")){
						// This is read with getInt, not as text, so a non-numeric value throws and
						// ends parsing of the remaining fields.
						companyConfig.ustatus = data.getInt("ustatus");
					}
					
					if(data.has("inputTime")){
						int inputTime = data.getInt("inputTime");
						// Non-positive values are clamped, so 0 or -5 become 1 while 30 stays 30.
						if(inputTime <= 0){
							companyConfig.inputTime = 1;
						}else{
							companyConfig.inputTime = inputTime;
						}
						
					}
					if(data.has("msgFlag")){
						companyConfig.msgFlag = data.getInt("msgFlag");
					}
					// data is attached only after every field succeeds; an exception above leaves
					// result.data null even though some companyConfig fields were already read.
					result.data = companyConfig;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Wraps a single message: it checks "code" like the other result parsers and delegates the
	 * "data" object to parseMessage.
	 */
	public static ZhiChiMessage parseMessageResponse(String json) {
		ZhiChiMessage result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new ZhiChiMessage();
			try {
				JSONObject objJson = new JSONObject(json);
				if (objJson.has("code")) {
					result.code = formatText(objJson.getString("code"));
				}

				if (formatText(objJson.getString("code")).equals("1")) {
					// formatText returns null for an empty string or the text "null", so a blank
					// or JSON-null "data" leaves result.data unset.
					if (objJson.has("data") && formatText(objJson.getString("data")) != null) {
						// parseMessage re-parses this text, so it is passed without formatText to
						// keep newlines between JSON tokens intact.
						result.data = parseMessage(objJson.getString("data"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static ChatMessage parseMessage(String json) {
		// A non-null message is always returned; if a field fails, the fields read before it are
		// kept and the rest stay unset.
		ChatMessage message = new ChatMessage();
		try {
			JSONObject objJson = new JSONObject(json);
			if (objJson.has("id")) {
				message.id = formatText(objJson.getString("id"));
			}

			if (objJson.has("context")) {
				message.context = formatText(objJson.getString("context"));
			}

			if (objJson.has("cid")) {
				message.cid = formatText(objJson.getString("cid"));
			}

			if (objJson.has("action")) {
				message.action = formatText(objJson.getString("action"));
			}

			if (objJson.has("url")) {
				message.url = formatText(objJson.getString("url"));
			}

			if (objJson.has("ustatus")) {
				message.ustatus = objJson.getInt("ustatus");
			}

			if (objJson.has("status")) {
				message.status = formatText(objJson.getString("status"));
			}

			if (objJson.has("progressBar")) {
				message.progressBar = objJson.getInt("progressBar");
			}

			if (objJson.has("duration")) {
				message.duration = formatText(objJson.getString("duration"));
			}

			if (objJson.has("sender")) {
				message.sender = formatText(objJson.getString("sender"));
			}

			if (objJson.has("senderName")) {
				message.senderName = formatText(objJson.getString("senderName"));
			}

			if (objJson.has("senderType")) {
				message.senderType = formatText(objJson.getString("senderType"));
			}

			if (objJson.has("senderFace")) {
				message.senderFace = formatText(objJson.getString("senderFace"));
			}

			if (objJson.has("t")) {
				message.t = formatText(objJson.getString("t"));
			}

			if (objJson.has("ts")) {
				message.ts = formatText(objJson.getString("ts"));
			}

			// isNull skips a JSON null, so parseSdkMessage is only called when a value is present.
			if (objJson.has("sdkMsg") && !objJson.isNull("sdkMsg")) {
				message.sdkMsg = parseSdkMessage(objJson.getString("sdkMsg"));
			}
			
			if(objJson.has("answer")){
				// Unlike sdkMsg, this key has no isNull check; parseAnswer receives whatever text
				// getString yields.
				message.answerInfo = parseAnswer(objJson.getString("answer"));
			}

			if (objJson.has("sugguestions")) {
				// The inner try keeps a non-array "sugguestions" value from aborting the whole
				// message; suggestions becomes null and the later fields are still parsed.
				try {
					JSONArray jsonArray = objJson.getJSONArray("sugguestions");
					if (jsonArray != null) {
						String[] sugguestions = new String[jsonArray.length()];
						for (int i = 0; i < jsonArray.length(); i++) {
							// Elements are taken raw with getString, without formatText, so
							// newlines in suggestions are kept.
							sugguestions[i] = jsonArray.getString(i);
						}
						message.suggestions = sugguestions;
					}
				} catch (JSONException e) {
					message.suggestions = null;
				}
			}

			if (objJson.has("picurl")) {
				message.picUrl = formatText(objJson.getString("picurl"));
			}

			if (objJson.has("rictype")) {
				message.ricType= formatText(objJson.getString("rictype"));
			}
			
			if (objJson.has("pu")) {
				message.pu= formatText(objJson.getString("pu"));
			}
			
			if (objJson.has("puid")) {
				message.puid= formatText(objJson.getString("puid"));
			}
			
			if (objJson.has("count")) {
				message.count = objJson.getInt("count");
			}
			
			if (objJson.has("aname")) {
				message.aname= formatText(objJson.getString("aname"));
			}
			
			if (objJson.has("aface")) {
				message.aface= formatText(objJson.getString("aface"));
			}
			
			if (objJson.has("receiver")) {
				message.receiver= formatText(objJson.getString("receiver"));
			}
			
			if (objJson.has("receiverName")) {
				message.receiverName= formatText(objJson.getString("receiverName"));
			}
			
			if (objJson.has("receiverType")) {
				message.receiverType= formatText(objJson.getString("receiverType"));
			}
			
			if (objJson.has("offlineType")) {
				message.offlineType= formatText(objJson.getString("offlineType"));
			}
			
			if (objJson.has("receiverFace")) {
				message.receiverFace= formatText(objJson.getString("receiverFace"));
			}
			if (objJson.has("stripe")) {
				// formatText is applied twice, which strips one more leading and trailing "<br/>":
				// "\n\nx\n\n" becomes "<br/>x<br/>" after the first pass and "x" after the second.
				message.stripe= formatText(formatText(objJson.getString("stripe")));
			}
			if (objJson.has("answerType")) {
				message.answerType= formatText(objJson.getString("answerType"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}
	
	public static AnswerInfo parseAnswer(String json){
		// Returns null for empty input, which includes the null that parseSdkMessage can pass in;
		// otherwise a non-null, possibly empty, AnswerInfo is returned.
		AnswerInfo info = null;
		if (!TextUtils.isEmpty(json)) {
			info = new AnswerInfo();
			try {
				JSONObject objJson = new JSONObject(json);
				
				// JSON keys map to fields under different names: msgType to type, msg to content,
				// richpricurl to imageUrl and richmoreurl to action.
				if(objJson.has("msgType")){
					info.type = formatText(objJson.getString("msgType"));
				}
				
				if(objJson.has("msg")){
					info.content = formatText(objJson.getString("msg"));
				}
				if(objJson.has("duration")){
					info.duration = formatText(objJson.getString("duration"));
				}
				if(objJson.has("richpricurl")){
					info.imageUrl = formatText(objJson.getString("richpricurl"));
				}
				if(objJson.has("richmoreurl")){
					info.action = formatText(objJson.getString("richmoreurl"));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	/**
	 * Builds one HistoryDay per element of the "data" array, and each day's messages come from a
	 * second parse of its string "content".
	 */
	public static HistoryResult parseHistoryList(String json) {
		HistoryResult result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new HistoryResult();
			List<HistoryDay> historyDays = new ArrayList<HistoryDay>();
			try {
				JSONObject objJson = new JSONObject(json);
				if (objJson.has("code")) {
					result.code = formatText(objJson.getString("code"));
				}

				// The raw code is compared here without formatText, so only the exact text "1"
				// fills data.
				if (objJson.getString("code").equals("1")) {
					JSONArray data = objJson.getJSONArray("data");
					if (data != null) {
						// Each array element adds one HistoryDay, even when it has no date or
						// content, so the list length matches the "data" array.
						for (int j = 0; j < data.length(); j++) {

							HistoryDay history = new HistoryDay();
							ArrayList<ChatMessage> chatMsgs = new ArrayList<ChatMessage>();
							JSONObject dayJson = data.getJSONObject(j);
							if (dayJson != null) {
								if (dayJson.has("date")) {
									history.date = formatText(
											dayJson.getString("date"));
								}

								if (dayJson.has("content")) {
									// The content is a JSON array encoded as a string and is
									// parsed a second time, so it is read without formatText to
									// keep newlines between JSON tokens intact.
									String contentStr = dayJson.getString("content").trim();
									// A blank or "null" content leaves history.content null rather
									// than an empty list.
									if (!TextUtils.isEmpty(contentStr) && !contentStr.equals("null")) {
										JSONArray content = new JSONArray(contentStr);
										for (int i = 0; i < content.length(); i++) {
											// Each entry is turned back into text and passed to
											// parseMessage, which always returns a message, so one
											// ChatMessage is added per entry.
											chatMsgs.add(parseMessage(content.getJSONObject(i).toString()));
										}
										history.content = chatMsgs;
									}
								}
							}
							historyDays.add(history);
						}
					}
					// data is set only after every day has been read; an exception in any day
					// leaves result.data null while result.code stays set.
					result.data = historyDays;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Used only by parseMessage for the "sdkMsg" object; it returns null for empty input.
	 */
	private static SdkMessage parseSdkMessage(String json) {
		SdkMessage sdkMessage = null;
		if (!TextUtils.isEmpty(json)) {
			sdkMessage = new SdkMessage();
			try {
				JSONObject objJson = new JSONObject(json);
				if (objJson.has("stripe")) {
					// The double formatText strips up to two leading and two trailing line breaks,
					// as for ChatMessage.stripe.
					sdkMessage.stripe = formatText(formatText(objJson.getString("stripe")));
				}
				if (objJson.has("answerType")) {
					sdkMessage.answerType = formatText(objJson.getString("answerType"));
				}
				if (objJson.has("sugguestions")) {
					try {
						JSONArray jsonArray = objJson
								.getJSONArray("sugguestions");
						if (jsonArray != null) {
							String[] sugguestions = new String[jsonArray
									.length()];
							for (int i = 0; i < jsonArray.length(); i++) {
								sugguestions[i] = jsonArray.getString(i);
							}
							sdkMessage.sugguestions = sugguestions;
						}
					} catch (JSONException e) {
						sdkMessage.sugguestions = null;
					}
				}
				if(objJson.has("answer")){
					// formatText turns an empty or "null" answer into null, which parseAnswer
					// returns as a null answer.
					sdkMessage.answer = parseAnswer(formatText(objJson.getString("answer")));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return sdkMessage;
	}

	/**
	 * There is no "code" check here; fields are read straight from the top-level object, with type
	 * read as an int and count kept as text.
	 */
	public static AgentInfo parseAgentInfo(String json) {
		AgentInfo result = null;
		if (!TextUtils.isEmpty(json)) {
			result = new AgentInfo();
			try {
				JSONObject objJson = new JSONObject(json);
				if(objJson.has("type")){
					result.type = objJson.getInt("type");
				}
				if(objJson.has("aname")){
					result.aname = formatText(objJson.getString("aname"));
				}
				if(objJson.has("aface")){
					result.aface = formatText(objJson.getString("aface"));
				}
				if(objJson.has("content")){
					result.content = formatText(objJson.getString("content"));
				}
				if(objJson.has("status")){
					result.status = formatText(objJson.getString("status"));
				}
				if (objJson.has("msgType")) {
					result.msgType = formatText(objJson.getString("msgType"));
				}
				if(objJson.has("count")){
					result.count = formatText(objJson.getString("count"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Reads the group list from "data" and the optional "ustatus" from "msg"; each array element
	 * becomes one GroupInfo.
	 */
	public static GroupListResult parseGroupList(String json) {
		GroupListResult groupListResult = null;
		if (!TextUtils.isEmpty(json)) {
			groupListResult = new GroupListResult();
			List<GroupInfo> groupInfos = new ArrayList<GroupInfo>();
			try {
				JSONObject objJson = new JSONObject(json);
				if (objJson.has("code")) {
					groupListResult.code = formatText(objJson.getString("code"));
				}
				// "msg" below is optional; when it is absent the groups in "data" are still read.
				if (objJson.getString("code").equals("1")) {
					JSONArray data = objJson.getJSONArray("data");
					// optJSONObject gives null when "msg" is absent or not an object, so the check
					// below skips it.
					JSONObject msg= objJson.optJSONObject("msg");
					// A missing or empty "ustatus" leaves groupListResult.ustatus unset.
					if(msg!=null && !TextUtils.isEmpty(msg.optString("ustatus"))){
						groupListResult.ustatus = msg.getString("ustatus");
					}
					if (data != null) {
						// A GroupInfo is added for every element, even one without any of the
						// keys, so the list length matches the "data" array.
						for (int i = 0; i < data.length(); i++) {
							GroupInfo groupInfo = new GroupInfo();
							ArrayList<ChatMessage> chatMsgs = new ArrayList<ChatMessage>();
							JSONObject dayJson = data.getJSONObject(i);
							if (dayJson != null) {
								if (dayJson.has("groupId")) {
									groupInfo.groupId = formatText(dayJson.getString("groupId"));
								}
								
								if (dayJson.has("channelType")) {
									groupInfo.channelType = formatText(dayJson.getString("channelType"));
								}

								if (dayJson.has("groupName")) {
									groupInfo.groupName = formatText(dayJson.getString("groupName"));
								}
								
								if (dayJson.has("companyId")) {
									groupInfo.companyId = formatText(dayJson.getString("companyId"));
								}
								
								if (dayJson.has("recGroupName")) {
									groupInfo.recGroupName = formatText(dayJson.getString("recGroupName"));
								}
								
								if (dayJson.has("isOnline")) {
									groupInfo.isOnline = formatText(dayJson.getString("isOnline"));
								}
							
							}
							groupInfos.add(groupInfo);
						}
					}
					// As in the other list parsers, data is assigned only once the loop completes;
					// an exception in any element leaves it null.
					groupListResult.data = groupInfos;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return groupListResult;
	}
	
	/**
	 * 将换行替换为 &lt;br/&gt;，并去掉首尾的 &lt;br/&gt;；空串或 "null" 返回 null
	 */
	private static String formatText(String txtStr){
		// Null, empty or the text "null" give null, so callers can treat a JSON null and a missing
		// value the same way.
		String resultStr = null;
		if(!TextUtils.isEmpty(txtStr) && !txtStr.equals("null")){
			resultStr = txtStr.replace("\n", "<br/>");
			if(resultStr.startsWith("<br/>")){
				// 5 is the length of "<br/>", and only one copy is removed at each end: "\n\nhi"
				// becomes "<br/><br/>hi", then "<br/>hi".
				resultStr = resultStr.substring(5, resultStr.length());
			}
			if(resultStr.endsWith("<br/>")){
				resultStr = resultStr.substring(0, resultStr.length() - 5);
			}
		}
		return resultStr;
	}
}
