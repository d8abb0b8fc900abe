// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the SDK part of a message.
package com.sobot.chat.api.model;

public class SdkMessage {
    public String stripe;
    public String answerType;
    public String[] sugguestions;
    public AnswerInfo answer;
}
