// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the parsed answer of a message call.
package com.sobot.chat.api.model;

public class ZhiChiMessage {
    public String code;
    public ChatMessage data;
}
