// Stand-in for Umeng feedback (com.umeng.fb), which is not served: one message of a conversation.
package com.umeng.fb.model;

public class Reply {

    public static final String TYPE_USER_REPLY = "user_reply";

    public String reply_id;
    public String content;
    public String type;
    /** False until a sync has sent it. */
    boolean sent;
}
