// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the parsed answer of a history call.
package com.sobot.chat.api.model;

import java.util.List;

public class HistoryResult {
    public String code;
    public List<HistoryDay> data;
}
