// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the service agent of a session.
package com.sobot.chat.api.model;

public class AgentInfo {
    public int type;
    public String aname;
    public String aface;
    public String content;
    public String status;
    public String msgType;
    public String count;
}
