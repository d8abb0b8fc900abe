/*
 * Holds the views of every text-style row, looked up once by resource name so binding reuses them.
 * One holder type serves several layouts, so many fields stay null for a given row and binding
 * code must check before use.
 */
package com.sobot.chat.voice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a text row: the message itself with its image, voice and action parts, the send state
 * of the user's own messages, and the notice texts a remind row shows one of.
 */
final class TextHolder extends BaseHolder {
    /**
     * Sender identity: avatar and display name, present only on message rows.
     */
    final ImageView ivAvatar;
    final TextView tvName;
    final TextView tvContent;
    final TextView tvRemark;
    /**
     * Picture inside a message, with two GIF indicators under separate ids.
     */
    final ImageView ivImage;
    final ImageView ivGifTag;
    final ImageView ivGifMark;
    /**
     * Voice part of a robot answer: bubble, animated icon (the robot voice listener swaps in an
     * animation drawable) and duration text.
     */
    final View layoutVoice;
    final ImageView ivVoiceIcon;
    final TextView tvDuration;
    /**
     * Action parts: preview image, action text and the container the numbered suggestions are
     * added to.
     */
    final ImageView ivPreview;
    final TextView tvAction;
    final ViewGroup layoutSuggestions;
    /**
     * These three are not final, unlike the rest, so they can be reassigned after construction.
     */
    FrameLayout frameLayout;
    ImageView ivMsgStatus;
    TextView tvPicSendStatus;
    /**
     * Send state of the user's own messages: spinner while sending and a status text.
     */
    final View progressSending;
    final TextView tvSendStatus;
    final View layoutBottom;
    /**
     * Notice texts: a remind row shows one of these and leaves the others hidden.
     */
    final TextView tvRemind;
    final TextView tvRemindAlt;
    final TextView tvPostMsg;
    final TextView tvPaidui;
    final TextView tvConnectSuccess;
    final TextView tvManager;
    final TextView tvNoReadHint;

    /**
     * Each lookup resolves an id by name through ResourceUtils, so renaming an id in a layout
     * silently turns its field null.
     */
    TextHolder(Context context, View view) {
        super(context, view);
        ivAvatar = (ImageView) find(context, view, "sobot_iv_avatar");
        tvName = (TextView) find(context, view, "sobot_tv_name");
        tvContent = (TextView) find(context, view, "sobot_tv_content");
        tvRemark = (TextView) find(context, view, "sobot_tv_remark");
        ivImage = (ImageView) find(context, view, "sobot_iv_image");
        ivGifTag = (ImageView) find(context, view, "sobot_iv_gif_tag");
        ivGifMark = (ImageView) find(context, view, "sobot_iv_gif_mark");
        layoutVoice = find(context, view, "sobot_layout_voice");
        ivVoiceIcon = (ImageView) find(context, view, "sobot_iv_voice_icon");
        tvDuration = (TextView) find(context, view, "sobot_tv_duration");
        ivPreview = (ImageView) find(context, view, "sobot_iv_preview");
        tvAction = (TextView) find(context, view, "sobot_tv_action");
        layoutSuggestions = (ViewGroup) find(context, view, "sobot_layout_suggestions");
        frameLayout = (FrameLayout) find(context, view, "sobot_frame_layout");
        ivMsgStatus = (ImageView) find(context, view, "sobot_msgStatus");
        tvPicSendStatus = (TextView) find(context, view, "sobot_pic_send_status");
        progressSending = find(context, view, "sobot_progress_sending");
        tvSendStatus = (TextView) find(context, view, "sobot_tv_send_status");
        layoutBottom = find(context, view, "sobot_layout_bottom");
        tvRemind = (TextView) find(context, view, "sobot_tv_remind");
        tvRemindAlt = (TextView) find(context, view, "sobot_tv_remind_alt");
        tvPostMsg = (TextView) find(context, view, "sobot_tv_post_msg");
        tvPaidui = (TextView) find(context, view, "sobot_tv_paidui");
        tvConnectSuccess = (TextView) find(context, view, "sobot_tv_connect_success");
        tvManager = (TextView) find(context, view, "sobot_tv_manager");
        tvNoReadHint = (TextView) find(context, view, "sobot_tv_no_read_hint");
    }
}
