// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the parsed answer of a session status call.
package com.sobot.chat.api.model;

public class ApiResult {
    public String code;
    public StatusInfo data;
}
