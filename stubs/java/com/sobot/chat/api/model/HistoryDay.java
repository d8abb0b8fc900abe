// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: one day of chat history.
package com.sobot.chat.api.model;

import java.util.List;

public class HistoryDay {
    public String date;
    public List<ChatMessage> content;
}
