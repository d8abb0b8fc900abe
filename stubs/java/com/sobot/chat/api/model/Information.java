// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: what the app tells the chat
// about its user and the chat's settings.
package com.sobot.chat.api.model;

import java.io.Serializable;

public class Information implements Serializable {

    private String appkey;
    private String color;
    private String uid;
    private String uname;
    private String face;
    private boolean artificialIntelligence;
    private boolean useVoice;
    private boolean showSatisfaction;
    private int initModeType;

    public String getAppkey() { return appkey; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUname() { return uname; }
    public void setUname(String uname) { this.uname = uname; }
    public String getFace() { return face; }
    public void setFace(String face) { this.face = face; }
    public boolean isArtificialIntelligence() { return artificialIntelligence; }
    public void setArtificialIntelligence(boolean artificialIntelligence) { this.artificialIntelligence = artificialIntelligence; }
    public boolean isUseVoice() { return useVoice; }
    public void setUseVoice(boolean useVoice) { this.useVoice = useVoice; }
    public boolean isShowSatisfaction() { return showSatisfaction; }
    public void setShowSatisfaction(boolean showSatisfaction) { this.showSatisfaction = showSatisfaction; }
    public int getInitModeType() { return initModeType; }
    public void setInitModeType(int initModeType) { this.initModeType = initModeType; }
}
