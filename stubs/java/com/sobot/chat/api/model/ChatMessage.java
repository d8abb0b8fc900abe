// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: one row of the chat. messageType "0" is the user's own, "1"/"2" the robot's or agent's, other numbers are notices.
package com.sobot.chat.api.model;

public class ChatMessage {
    // Fields the message JSON carries.
    public String id;
    public String context;
    public String cid;
    public String action;
    public String url;
    public int ustatus;
    public String status;
    public int progressBar;
    public String duration;
    public String sender;
    public String senderName;
    public String senderType;
    public String senderFace;
    public String t;
    public String ts;
    public SdkMessage sdkMsg;
    public AnswerInfo answerInfo;
    public String[] suggestions;
    public String picUrl;
    public String ricType;
    public String pu;
    public String puid;
    public int count;
    public String aname;
    public String aface;
    public String receiver;
    public String receiverName;
    public String receiverType;
    public String offlineType;
    public String receiverFace;
    public String stripe;
    public String answerType;

    // Fields the chat list keeps for a row.
    public String messageType;
    public String lastCid;
    public String time;
    public String nickname;
    public String avatarUrl;
    public String thumbUrl;
    public String filePath;
    public String remark;
    public String robotFlag;
    public String consultingId;
    public String consultingTitle;
    public String consultingImage;
    /** 1 once the row is read; its suggestions are then history. */
    public int readFlag;
    /** 1 once the evaluation row has been used. */
    public int state;
    /** 1 sent, 0 failed, 2 sending. */
    public int sendState;
    /** Image upload status: 0 failed, 403 in progress. */
    public int sendStatus;
    public int retryCount;
    public int progress;
    public long timeMillis;
    public boolean playing;
    public boolean isRemind;
    public boolean animate;
}
