// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the chat settings of a company.
package com.sobot.chat.api.model;

public class CompanyConfig {
    public String uid;
    public String adminNonelineTitle;
    public String robotLogo;
    public String userOutWord;
    public String adminHelloWord;
    public String userTipTime;
    public String userTipWord;
    public String robotHelloWord;
    public String adminTipWord;
    public String companyName;
    public String type;
    public String cid;
    public String companyStatus;
    public String robotName;
    public String isBlack;
    public String userOutTime;
    public String robotUnknownWord;
    public String token;
    public String color;
    public String onOrOff;
    public String robotCommentTitle;
    public String manualCommentTitle;
    public String adminTipTime;
    public String groupFlag;
    public String companyId;
    public String msgTxt;
    public String msgTmp;
    public int ustatus;
    public int inputTime;
    public int msgFlag;
}
