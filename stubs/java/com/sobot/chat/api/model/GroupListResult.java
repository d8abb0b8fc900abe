// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the parsed answer of a skill group call.
package com.sobot.chat.api.model;

import java.util.List;

public class GroupListResult {
    public String code;
    public String ustatus;
    public List<GroupInfo> data;
}
