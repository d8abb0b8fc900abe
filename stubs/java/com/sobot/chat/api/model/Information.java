// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: what the app tells the chat
// about its user and the chat's settings.
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {

    private String uid;
    private String uname;
    private String face;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUname() { return uname; }
    public void setUname(String uname) { this.uname = uname; }
    public String getFace() { return face; }
    public void setFace(String face) { this.face = face; }

    // The chat's settings: this stand-in has no chat server to apply them to.
    public void setAppkey(String appkey) { }
    public void setColor(String color) { }
    public void setArtificialIntelligence(boolean artificialIntelligence) { }
    public void setUseVoice(boolean useVoice) { }
    public void setShowSatisfaction(boolean showSatisfaction) { }
    public void setInitModeType(int initModeType) { }
}
