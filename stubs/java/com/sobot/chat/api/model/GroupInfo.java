// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: one skill group.
package com.sobot.chat.api.model;

public class GroupInfo {
    public String groupId;
    public String channelType;
    public String groupName;
    public String companyId;
    public String recGroupName;
    public String isOnline;
}
