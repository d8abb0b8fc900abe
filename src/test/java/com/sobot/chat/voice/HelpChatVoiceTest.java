/*
 * Drives SobotChatActivity under Robolectric: each test opens the screen with an Information
 * extra, finds its ListView and adapter, adds rows and draws one with getView. Views are found by
 * resource name through ResourceUtils, and clicks run on the main looper. AudioPlayer keeps one
 * static player that is shared across tests, so it is released after each one. Voice rows come
 * from one helper and differ only in message type, content and a few fields that are set
 * afterwards.
 */
package com.sobot.chat.voice;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.AnswerInfo;
import com.sobot.chat.api.model.ChatMessage;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.AudioPlayer;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.chat.widget.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer chat screen with the app's chat adapter: sending a message, playing a received
 * voice message, refusing a voice file name that leaves the record directory, and sending the
 * user's own failed recording again.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpChatVoiceTest {

    private SobotChatActivity activity;
    private ListView list;
    private ChatMessageAdapter adapter;

    @Before
    public void openChat() {
        Information information = new Information();
        information.setUname("Tester");
        Intent intent = new Intent().putExtra(SobotChatActivity.EXTRA_INFORMATION, information);
        // setup() runs the activity through create, start and resume, so the chat list and its
        // adapter exist before any test runs.
        activity = Robolectric.buildActivity(SobotChatActivity.class, intent).setup().get();
        list = findList(activity.getWindow().getDecorView());
        adapter = (ChatMessageAdapter) list.getAdapter();
    }

    @After
    public void releasePlayer() {
        // The player is static, so releasing it and setting it to null keeps one test's playback
        // from reaching the next, and lets the null check on the player in the path test hold.
        if (AudioPlayer.player != null) {
            AudioPlayer.player.release();
            AudioPlayer.player = null;
        }
    }

    /**
     * A depth-first search in child order that returns the first ListView found, or null when the
     * tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds an answer of type "2" with a fixed "00:03" duration; callers choose the message type
     * and the content, which is the voice address or path.
     */
    private static ChatMessage voice(String messageType, String content) {
        ChatMessage message = new ChatMessage();
        message.messageType = messageType;
        message.lastCid = "";
        message.answerInfo = new AnswerInfo();
        message.answerInfo.type = "2";
        message.answerInfo.content = content;
        message.answerInfo.duration = "00:03";
        return message;
    }

    @Test
    public void sentTextShowsAsTheUsersOwnRow() {
        // One sent text gives exactly one row, drawn with the text in sobot_tv_content.
        adapter.sendContextAction(activity, "m1", "hello", false);

        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        TextView content = (TextView) row.findViewById(ResourceUtils.getResId(activity, "id", "sobot_tv_content"));
        assertEquals("hello", content.getText().toString());
    }

    @Test
    public void receivedVoicePlaysFromItsAddress() {
        String url = "http://voice.example/robot.amr";
        // Robolectric's media player needs info registered for a data source before it can prepare
        // it: here a 3000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        adapter.addNewMessage(voice("2", url));
        ChatMessage row = (ChatMessage) adapter.dataList.get(0);
        row.nickname = "Robot";

        View view = adapter.getView(0, null, list);
        view.findViewById(ResourceUtils.getResId(activity, "id", "sobot_layout_voice")).performClick();
        // Idling the main looper runs the callbacks posted by the click, so the player has started
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AudioPlayer.getInstance().isPlaying());
        // The player's data source is the row's URL itself, so the received voice is played from
        // its address.
        assertEquals(DataSource.toDataSource(url), shadowOf(AudioPlayer.getInstance()).getDataSource());
    }

    @Test
    public void voiceFileNameLeavingTheRecordDirectoryIsNotPlayed() {
        // The file part climbs out of its folder with "../..", so after the click the animation is
        // stopped and no player has been created.
        adapter.addNewMessage(voice("0", "http://voice.example/msg/../../escape.amr"));

        View view = adapter.getView(0, null, list);
        view.findViewById(ResourceUtils.getResId(activity, "id", "sobot_layout_voice")).performClick();

        ImageView icon = (ImageView) view.findViewById(ResourceUtils.getResId(activity, "id", "sobot_iv_voice_icon"));
        assertFalse(((AnimationDrawable) icon.getDrawable()).isRunning());
        assertNull(AudioPlayer.player);
    }

    @Test
    public void humanServiceRowAfterTheFirstIsDrawnWithoutATimeHeader() {
        adapter.sendContextAction(activity, "m1", "hello", false);
        ChatMessage human = voice("2", "http://voice.example/human.amr");
        // With lastCid null and status 6, this second row is drawn with its time header hidden.
        human.lastCid = null;
        human.answerInfo.status = 6;
        adapter.addNewMessage(human);

        View row = adapter.getView(1, null, list);
        assertEquals(View.GONE, row.findViewById(ResourceUtils.getResId(activity, "id", "sobot_tv_time")).getVisibility());
    }

    @Test
    public void failedVoiceDownloadStopsTheAnimation() throws Exception {
        // Port 1 on the loopback address refuses the connection, so the download fails quickly
        // instead of waiting on a network.
        adapter.addNewMessage(voice("0", "http://127.0.0.1:1/msg/lost.amr"));
        View view = adapter.getView(0, null, list);
        view.findViewById(ResourceUtils.getResId(activity, "id", "sobot_layout_voice")).performClick();

        ImageView icon = (ImageView) view.findViewById(ResourceUtils.getResId(activity, "id", "sobot_iv_voice_icon"));
        AnimationDrawable animation = (AnimationDrawable) icon.getDrawable();
        assertTrue(animation.isRunning());
        // Polls for up to 100 times 50 ms, about 5 seconds, idling the main looper each time so
        // that the failure callback posted there can stop the animation.
        for (int i = 0; i < 100 && animation.isRunning(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(animation.isRunning());
    }

    @Test
    public void ownRecordingThatFailedIsSentAgainFromItsStatusIcon() {
        ChatMessage recording = voice("8", "voice/own.amr");
        // A send state of 0 makes the status icon visible so that it can offer to send again.
        recording.sendState = 0;
        adapter.addNewMessage(recording);

        View view = adapter.getView(0, null, list);
        View status = view.findViewById(ResourceUtils.getResId(activity, "id", "sobot_voiceStatus"));
        assertEquals(View.VISIBLE, status.getVisibility());
        status.performClick();
        CustomDialog offer = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Calls the dialog's listener directly with button 0 instead of clicking a view, after
        // which the row's send state reads 1.
        offer.listener.onClick(0);
        assertEquals(1, ((ChatMessage) adapter.dataList.get(0)).sendState);
    }
}
