// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served. A plain chat screen: a list
// of the session's messages drawn by the app's ChatMessageAdapter. There is no chat server here, so
// what the user sends is added to the list as sent and nothing answers.
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.sobot.chat.api.model.AnswerInfo;
import com.sobot.chat.api.model.ChatMessage;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.voice.ChatMessageAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class SobotChatActivity extends Activity {

    public static final String EXTRA_INFORMATION = "sobot_information";

    /** First visible row and its top offset, as last scrolled. */
    public int scrollPosition;
    public int scrollTop;

    private ListView listView;
    private ChatMessageAdapter adapter;
    private Information information;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        information = (Information) getIntent().getSerializableExtra(EXTRA_INFORMATION);
        listView = new ListView(this);
        adapter = new ChatMessageAdapter(this, this, new ArrayList<ChatMessage>());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollPosition = firstVisibleItem;
                scrollTop = view.getChildCount() == 0 ? 0 : view.getChildAt(0).getTop();
            }
        });
        setContentView(listView);
    }

    /** Sends {"context": text, "id": ...}; the text is shown as the user's own message. */
    public void sendActionMessage(String json, int type) {
        ChatMessage message = new ChatMessage();
        message.messageType = "0";
        message.sendState = 1;
        message.answerInfo = new AnswerInfo();
        message.answerInfo.type = "0";
        try {
            message.answerInfo.content = new JSONObject(json).optString("context", null);
        } catch (JSONException e) {
            message.answerInfo.content = json;
        }
        if (information != null) {
            message.nickname = information.getUname();
            message.avatarUrl = information.getFace();
        }
        adapter.addNewMessage(message);
        adapter.notifyDataSetChanged();
    }
}
