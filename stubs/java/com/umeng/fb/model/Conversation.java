// Stand-in for Umeng feedback (com.umeng.fb), which is not served. Keeps the conversation and its
// replies in shared preferences; there is no feedback server, so a sync marks the user's new
// replies as sent and receives no developer replies.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Conversation {

    private static final String PREFERENCES = "umeng_feedback";
    private static final String KEY_REPLIES = "replies";

    private final SharedPreferences preferences;
    private final List<Reply> replies = new ArrayList<Reply>();

    private Conversation(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static Conversation load(Context context) {
        Conversation conversation = new Conversation(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
        try {
            JSONArray array = new JSONArray(conversation.preferences.getString(KEY_REPLIES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Reply reply = new Reply();
                reply.reply_id = object.getString("reply_id");
                reply.content = object.getString("content");
                reply.type = object.getString("type");
                reply.sent = object.getBoolean("sent");
                conversation.replies.add(reply);
            }
        } catch (JSONException e) {
            conversation.replies.clear();
        }
        return conversation;
    }

    public List<Reply> getReplyList() {
        return Collections.unmodifiableList(replies);
    }

    public void addUserReply(String content) {
        Reply reply = new Reply();
        reply.reply_id = UUID.randomUUID().toString();
        reply.content = content;
        reply.type = Reply.TYPE_USER_REPLY;
        replies.add(reply);
        save();
    }

    public void sync(SyncListener listener) {
        List<Reply> sent = new ArrayList<Reply>();
        for (Reply reply : replies) {
            if (!reply.sent && Reply.TYPE_USER_REPLY.equals(reply.type)) {
                reply.sent = true;
                sent.add(reply);
            }
        }
        save();
        if (listener != null) {
            listener.onSendUserReply(sent);
            listener.onReceiveDevReply(new ArrayList<Reply>());
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Reply reply : replies) {
                array.put(new JSONObject()
                        .put("reply_id", reply.reply_id)
                        .put("content", reply.content)
                        .put("type", reply.type)
                        .put("sent", reply.sent));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        preferences.edit().putString(KEY_REPLIES, array.toString()).apply();
    }
}
