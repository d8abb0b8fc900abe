/*
 * Supplies the rows of a chat list from a list of ChatMessage objects, and keeps that list up to
 * date as messages are added, prepended, inserted, deduplicated and change send state. getView
 * asks getItemViewType for a row kind. For a new row it inflates the matching layout and stores a
 * holder in the view tag; for a recycled row it reuses that tag. It then calls the bind method for
 * that kind and finally decides whether to show a time header. The bind methods share the
 * currentMessage field, the voice playback fields (playingPosition, playingType, playingIcon) and
 * a single resend timer. Click handling is passed to listener objects that get this adapter back,
 * so they can call the dialog, popup, playback and action methods here.
 */
package com.sobot.chat.voice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sobot.image.ImageRequestBuilder;
import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.AnswerInfo;
import com.sobot.chat.api.model.ChatMessage;
import com.sobot.chat.api.parser.ResponseParser;
import com.sobot.chat.utils.AudioPlayer;
import com.sobot.chat.utils.DateUtils;
import com.sobot.chat.utils.ImageLoader;
import com.sobot.chat.utils.LinkTextUtils;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.chat.utils.SharedPrefUtils;
import com.sobot.chat.utils.TextViewUtils;
import com.sobot.chat.utils.ToastHelper;
import com.sobot.chat.widget.CustomDialog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatMessageAdapter extends BaseListAdapter<ChatMessage> {
	/**
	 * Host activity used to read the default display size for dialog widths and as the context for
	 * image loading.
	 */
	Activity activity;
	/**
	 * Reassigned by every bind method to the message of the row being bound, so it only holds
	 * meaning during a single bind call.
	 */
	private ChatMessage currentMessage;
	/**
	 * At most one resend check is scheduled while this is non-null; sendContextAction with isMenu
	 * set clears it so that a later bind can schedule a new one.
	 */
	private Timer timer = null;
	public ToastHelper toastHelper;
	/**
	 * Set by playVoice and compared in bindVoiceHolder and bindMessageHolder, so that a recycled
	 * row which is not the playing one gets its voice icon reset to the still frame.
	 */
	private int playingPosition = -1;// 正在播放的位置信息，默认为没有位置
	private int playingType = -1;// 播放对象身份 0：自己 1：对方
	/**
	 * Icon of the row last started by playVoice, so its still frame can be restored when a
	 * different row starts playing.
	 */
	private ImageView playingIcon;// 播放动画的图片对象
	/**
	 * Must be greater than the largest value getItemViewType returns (210), because a ListView
	 * requires each view type to be below the type count.
	 */
	public int viewTypeCount = 211;

	/**
	 * 构造函数，初始化变量
	 */
	public ChatMessageAdapter(Context context, Activity activity, List<ChatMessage> dataList) {
		// The list passed in becomes the adapter's dataList, so the add, remove and update methods
		// here change that same list in place.
		super(context, dataList);
		this.activity = activity;
	}

	/**
	 * 弹出重发对话框
	 */
	void showResendPictureDialog(int position, String msgId, String content) {
		// A screen exactly 480 px wide gets an 80 px margin and any other width gets 120 px; for
		// example, a 720 px display gives a dialog 600 px wide.
		int margin = context.getResources().getDisplayMetrics().widthPixels == 480 ? 80 : 120;
		CustomDialog dialog = new CustomDialog(context);
		// The listener holds the dialog so it can dismiss it, and holds this adapter, row
		// position, message id and content so it can act on the message.
		dialog.listener = new MessageActionListener(this, position, msgId, content, dialog);
		// The dialog is shown before its window attributes are changed, so the new width is
		// applied to a window that already exists.
		dialog.show();
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = defaultDisplay.getWidth() - margin;
		dialog.getWindow().setAttributes(attributes);
	}

	/**
	 * 长按弹出复制菜单
	 */
	void showCopyPopup(View anchor, String text) {
		// The view is inflated with no parent, so its size comes only from the measure call below
		// and not from any container.
		View popupView = LayoutInflater.from(context)
				.inflate(ResourceUtils.getResId(context, "layout", "sobot_pop_chat_room_long_press"), null);
		// Being focusable with a non-null, fully transparent background lets a touch outside close
		// the popup.
		PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The value 150 has both mode bits at zero, so it is treated as an unspecified measure
		// spec; this gives the popup's natural size before it is placed.
		popupView.measure(150, 150);
		int popupWidth = popupView.getMeasuredWidth();
		// The extra 20 px lifts the popup a little above the anchor's top edge rather than letting
		// it touch it.
		int popupHeight = popupView.getMeasuredHeight() + 20;
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		// No gravity uses screen coordinates. The popup is centred over the anchor, moved 30 px
		// right, and raised by its height plus 20 px. Example: an anchor at x 100 with width 200
		// and a popup 80 wide gives x = 100 + 100 - 40 + 30 = 190.
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - popupWidth / 2 + 30,
				location[1] - popupHeight);
		popupWindow.update();
		// The copy button gets the popup as well, so the listener can close it after copying the
		// text.
		popupView.findViewById(ResourceUtils.getResId(context, "id", "sobot_tv_copy_txt"))
				.setOnClickListener(new CopyClickListener(this, text, popupWindow));
	}

	/**
	 * 弹出文字消息重发对话框
	 */
	void showResendTextDialog(String msgId, String content, ImageView statusView) {
		// Uses the same width rule as the picture dialog: an 80 px margin on 480 px wide screens,
		// otherwise 120 px.
		int margin = context.getResources().getDisplayMetrics().widthPixels == 480 ? 80 : 120;
		CustomDialog dialog = new CustomDialog(context);
		// The false flag and the dialog are passed to the confirm listener; what the flag selects
		// lies in that listener.
		dialog.listener = new ConfirmActionListener(this, msgId, content, false, dialog);
		dialog.show();
		// The status icon is made clickable again after the dialog opens, so the user can bring
		// the dialog back if it is dismissed.
		statusView.setClickable(true);
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = defaultDisplay.getWidth() - margin;
		dialog.getWindow().setAttributes(attributes);
	}

	/**
	 * 弹出语音消息重发对话框
	 */
	void showResendVoiceDialog(String msgId, String content, String filePath, int position) {
		int margin = context.getResources().getDisplayMetrics().widthPixels == 480 ? 80 : 120;
		CustomDialog dialog = new CustomDialog(context);
		// Besides the message id and content, the voice dialog passes the local recording path, so
		// the listener has the audio file to resend.
		dialog.listener = new ReplyConfirmListener(this, position, msgId, content, filePath, dialog);
		dialog.show();
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = defaultDisplay.getWidth() - margin;
		dialog.getWindow().setAttributes(attributes);
	}

	/*
	 * 在消息头部补上一组消息，并补全会话Id
	 */
	public final void prependMessages(List<ChatMessage> list) {
		//会话Id,用于跟数据库关联
		String lastCid = SharedPrefUtils.getString(context, "lastCid", "");
		// Each message gets the stored session id before insertion unless it already has one or is
		// a status-6 message; an empty input list changes nothing.
		for (int i = 0; i < list.size(); i++) {
			fillCid(lastCid,list.get(i));
		}
        // Inserting the whole batch at index 0 keeps the batch's own order above the existing
        // messages.
        this.dataList.addAll(0, list);
	}

	public final void addNewMessage(ChatMessage msg) {
		// A connect-success message marks every existing message as read, which bindMessageHolder
		// uses to grey out old suggestion lists and remove their click listeners.
		if (null!=msg.action&&msg.action.equals("action_remind_connt_success")) {
			for (int i = 0; i < this.dataList.size(); i++) {
				if(dataList.get(i).readFlag!=1){
					dataList.get(i).readFlag=1;
				}
			}

		}
		// Each call removes earlier messages of the second action when the new message has the
		// first. For example, a new queue message removes older queue and post-message reminders,
		// and a connect-success message removes both of those kinds, so only the latest status
		// reminder stays.
		removeMessagesByAction(msg, "action_remind_no_service", "action_remind_no_service");
		removeMessagesByAction(msg, "action_remind_info_paidui", "action_remind_info_paidui");
		removeMessagesByAction(msg, "action_remind_info_paidui", "action_remind_info_post_msg");
		removeMessagesByAction(msg, "action_remind_connt_success", "action_remind_info_paidui");
		removeMessagesByAction(msg, "action_remind_info_post_msg", "action_remind_info_post_msg");
		removeMessagesByAction(msg, "action_remind_connt_success", "action_remind_info_post_msg");
		removeMessagesByAction(msg, "action_consultingContent_info", "action_consultingContent_info");
		// The session id is read again for each message, so a value stored since the last call is
		// picked up.
		String lastCid = SharedPrefUtils.getString(context, "lastCid", "");
		fillCid(lastCid,msg);
		this.dataList.add(msg);
	}

	/*
	 * 删除重复推送消息
	 */
	private void removeMessagesByAction(ChatMessage msg, String msgAction,
	                                    String dataAction) {
		// Does nothing unless the new message's action equals msgAction; otherwise it removes
		// every list entry whose action equals dataAction. Entries with a null action are left
		// alone.
		if (msg.action != null && msg.action.equals(msgAction)) {
			for (int i = 0; i < this.dataList.size(); i++) {
				if (this.dataList.get(i).action != null && this.dataList.get(i).action.equals
						(dataAction)) {
					this.dataList.remove(i);
					// Stepping back after a removal makes the entry that shifted into this index
					// get checked too. Without it, of two adjacent matches at 3 and 4, the one at
					// 4 would move to 3 and be skipped.
					i--;
				}
			}
		}
	}

	/*
	 * 分页功能，在消息头部补上消息记录
	 */
	public final void prependMessage(ChatMessage msg) {
		//会话Id,用于跟数据库关联
		String lastCid = SharedPrefUtils.getString(context, "lastCid", "");
		// Paging adds older history one message at a time at the top, so each call pushes the
		// previous head down by one.
		fillCid(lastCid,msg);
		this.dataList.add(0, msg);
	}

	/*
	 * 插入消息功能
	 */
	public final void insertMessageAt(int index, ChatMessage msg) {
		//会话Id,用于跟数据库关联
		String lastCid = SharedPrefUtils.getString(context, "lastCid", "");
		// The index must be between 0 and the list size, otherwise List.add throws
		// IndexOutOfBoundsException.
		fillCid(lastCid,msg);
		this.dataList.add(index, msg);
	}

    /**
     * Gives a message the session id only when it has none and its answer status is not 6. An
     * existing id is kept, so messages from an older session keep their own id and getView can
     * place a time header where the id changes.
     */
    private static void fillCid(String id,ChatMessage msg){
        if (msg.answerInfo==null || msg.answerInfo.status!=6) {
            if (msg.lastCid==null) {
                msg.lastCid = id;
            }
        }
    }

	/*
	 * 点击为已读
	 */
	@Override
	public final Object getItem(int position) {
		// Reading an item sets its state to 1 and redraws the list; bindEvaluateHolder only
		// enables the evaluate button while state is 0, so an evaluate row whose item was read is
		// drawn disabled.
		this.dataList.get(position).state = 1;
		this.notifyDataSetChanged();
		return super.getItem(position);
	}

	/*
	 * 更新消息状态
	 */
	public final void updateSendStatus(String msgId, int sendStatus, int progress) {
		// Looks the message up by its cid, so msgId must be the value stored in cid; an unknown id
		// changes nothing.
		ChatMessage m = this.findMessage(msgId);
		if (m != null) {
			m.sendStatus = sendStatus;
			m.timeMillis = System.currentTimeMillis();
			// Each status update counts as an attempt; bindMessageHolder uses this counter's
			// parity to choose between the retry icon and the progress spinner.
			m.retryCount++;
			m.progress = progress;
		}
	}

	/*
	 * 更新消息状态
	 */
	public final void updateMessageState(String msgId, int sendState) {
		// Updates sendState rather than sendStatus. sendState drives the text and voice rows,
		// while sendStatus drives the image rows in bindImageHolder.
		ChatMessage m = this.findMessage(msgId);
		if (m != null) {
			m.sendState = sendState;
			m.retryCount++;
			m.timeMillis = System.currentTimeMillis();
		}
	}

	/**
	 * Linear scan that returns the first message whose cid equals msgid, or null when none matches
	 * or msgid is null.
	 */
	private ChatMessage findMessage(String msgid) {
		for (Object item : this.dataList) {
			if (!(item instanceof ChatMessage)) {
				continue;
			}
			ChatMessage m = (ChatMessage) item;
			if (m.cid != null && m.cid.equals(msgid)) {
				return m;
			}
		}
		return null;
	}

	/*
	 * 绑定列表数据
	 */
	@Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {
		// The type chosen here selects both the layout to inflate and the holder class expected in
		// a recycled view's tag. A recycled view is only handed back with the same type, so the
		// casts below match.
		int type = this.getItemViewType(position);

		if (convertView == null) {

			// 不同的消息类型分别显示
			switch (type) {
				// Type 0 is the user's own text (bind type 1), type 1 is the left-hand text layout
				// (bind type 0), and type 12 is the left-hand layout bound with type 2.
				case 0: {
					// 自己发的文字消息
					convertView = View.inflate(context, ResourceUtils.getResId(context, "layout",
							"sobot_list_item_wo_text"), null);
					TextHolder holder = new TextHolder(context, convertView);
					convertView.setTag(holder);
					this.bindMessageHolder ( holder, position, convertView, 1 );
					break;
				}
				case 1: {
					// 对方发的文字消息
					convertView = View.inflate(context, ResourceUtils.getResId(context, "layout",
							"sobot_list_item_robot_text"), null);
					TextHolder robotsenderHolder = new TextHolder(context, convertView);
					convertView.setTag(robotsenderHolder);
					this.bindMessageHolder ( robotsenderHolder, position, convertView, 0 );
					break;
				}
				// Types 5 and 6 use the same own-image layout but bind with image types 1 and 2,
				// which differ in whether the progress bar is hidden again after loading.
				case 5: {
					// 自己发的图片
					convertView = View.inflate(context, ResourceUtils.getResId(context, "layout",
							"sobot_list_item_wo_image"), null);
					ImageHolder itemHolder = new ImageHolder(context, convertView);
					convertView.setTag(itemHolder);
					this.bindImageHolder(itemHolder, position, 1 );
					break;
				}
				case 6: {
					// 自己发来的图片消息
					convertView = View.inflate(context, ResourceUtils.getResId(context, "layout",
							"sobot_list_item_wo_image"), null);
					ImageHolder robotsenderHolder = new ImageHolder(context, convertView);
					convertView.setTag(robotsenderHolder);
					this.bindImageHolder ( robotsenderHolder, position, 2 );
					break;
				}
				case 7: {
					// 提示消息
					convertView = View.inflate(context, ResourceUtils.getResId(context, "layout",
							"sobot_list_item_wo_text"), null);
					TextHolder robotsenderHolder = new TextHolder(context, convertView);
					convertView.setTag(robotsenderHolder);
					this.bindTextHolder(robotsenderHolder, position);
					break;
				}
				case 8: {
					// 自己发的音频
					convertView = View.inflate(context, ResourceUtils.getResId(context, "layout",
							"sobot_list_item_wo_voice"), null);
					VoiceViewHolder holder = new VoiceViewHolder(context, convertView);
					convertView.setTag(holder);
					this.bindVoiceHolder ( holder, position, convertView, 1 );
					break;
				}
				case 9: {
					// 机器人发的音频
					convertView = View.inflate(context, ResourceUtils.getResId(context, "layout",
							"sobot_list_item_robot_voice"), null);
					VoiceViewHolder holder = new VoiceViewHolder(context, convertView);
					convertView.setTag(holder);
					this.bindVoiceHolder ( holder, position, convertView, 0 );
					break;
				}
				// Type 10 uses the own-voice layout but binds as voice type 2, which plays a file
				// named from the message content instead of showing send state.
				case 10: {
					convertView = View.inflate(context, ResourceUtils.getResId(context, "layout",
							"sobot_list_item_wo_voice"), null);
					VoiceViewHolder holder = new VoiceViewHolder(context, convertView);
					convertView.setTag(holder);
					this.bindVoiceHolder ( holder, position, convertView, 2 );
					break;
				}
				case 12: {
					// 需要显示的发来的文字消息
					convertView = View.inflate(context, ResourceUtils.getResId(context, "layout",
							"sobot_list_item_robot_text"), null);
					TextHolder robotsenderHolder = new TextHolder(context, convertView);
					convertView.setTag(robotsenderHolder);
					this.bindMessageHolder(robotsenderHolder, position, convertView, 2);
					break;
				}
				case 13: {
					//对方发来的关联推送商品信息
					convertView = View.inflate(context, ResourceUtils.getResId(context, "layout",
							"sobot_list_item_consulting_content_info"), null);
					ConsultingHolder consulHolder = new ConsultingHolder(context, convertView);
					convertView.setTag(consulHolder);
					this.bindConsultingHolder(consulHolder,position);
					break;
				}
				// The evaluate row is chosen by getItemViewType when a chat-type message has no
				// answerInfo.
				case 210: {
					// 评价
					convertView = View.inflate(context, ResourceUtils.getResId(context, "layout",
							"sobot_custom_push_evaluate"), null);
					EvaluateHolder robotEvaHolder = new EvaluateHolder(context, convertView);
					convertView.setTag(robotEvaHolder);
					this.bindEvaluateHolder ( robotEvaHolder, position );
					break;
				}
				// Any other type leaves convertView null, so the tag read after this switch needs
				// one of the listed types.
				default:
					break;
			}
		} else {
			// recycler
			switch (type) {
				case 0:
					TextHolder holder = (TextHolder) convertView.getTag ();
					this.bindMessageHolder ( holder, position, convertView, 1 );
					break;
				case 1:
					TextHolder robotTextHolder = (TextHolder) convertView.getTag ();
					this.bindMessageHolder ( robotTextHolder, position, convertView, 0 );
					break;
				// Type 4 is handled only when recycling; it binds the receiving branch of
				// bindImageHolder.
				case 4:
					ImageHolder imgReceiveHolder = (ImageHolder) convertView.getTag ();
					this.bindImageHolder ( imgReceiveHolder, position, 0 );
					break;
				case 5:
					ImageHolder imgSendHolder = (ImageHolder) convertView.getTag ();
					this.bindImageHolder ( imgSendHolder, position, 1 );
					break;
				case 6:
					ImageHolder imgSelfHolder = (ImageHolder) convertView.getTag ();
					this.bindImageHolder ( imgSelfHolder, position, 2 );
					break;
				case 7:
					TextHolder tipHolder = (TextHolder) convertView.getTag ();
					this.bindTextHolder ( tipHolder, position );
					break;
				case 8:
					VoiceViewHolder sentVoiceHolder = (VoiceViewHolder) convertView.getTag ();
					this.bindVoiceHolder ( sentVoiceHolder, position, convertView, 1 );
					break;
				case 9:
					VoiceViewHolder audioHolder = (VoiceViewHolder) convertView.getTag ();
					this.bindVoiceHolder ( audioHolder, position, convertView, 0 );
					break;
				case 10:
					VoiceViewHolder localVoiceHolder = (VoiceViewHolder) convertView.getTag ();
					this.bindVoiceHolder ( localVoiceHolder, position, convertView, 2 );
					break;
				case 12:
					TextHolder receivedTextHolder = (TextHolder) convertView.getTag ();
					this.bindMessageHolder ( receivedTextHolder, position, convertView, 2 );
					break;
				case 13:
					ConsultingHolder consultingHolder = (ConsultingHolder) convertView.getTag ();
					this.bindConsultingHolder ( consultingHolder, position );
					break;
				case 210:
					// 评价
					EvaluateHolder evaluateHolder = (EvaluateHolder) convertView.getTag ();
					this.bindEvaluateHolder ( evaluateHolder, position );
					break;
				default:
					break;
			}
		}
		// Every holder class used above is read back as a BaseHolder, so each must provide tvTime
		// for the time header.
		BaseHolder holder = (BaseHolder) convertView.getTag();
		// 显示时间
		ChatMessage msg = this.dataList.get(position);

		// The header is cleared and recoloured on every bind, so a recycled view does not keep the
		// previous row's styling.
		TextViewUtils.clear(holder.tvTime);
		holder.tvTime.setTextColor(context.getResources().getColor(
				ResourceUtils.getResId(context, "color", "sobot_color_remind_bg")));

		// The first row shows a time unless its answer status is 6, whose rows are drawn without a
		// header.
		if(position==0){
			if(msg.answerInfo==null || msg.answerInfo.status!=6){//非人工
				String time = formatMessageTime(msg, position);
				holder.tvTime.setText(time);
				holder.tvTime.setVisibility(View.VISIBLE);
			}else{
				holder.tvTime.setVisibility(View.GONE);
			}
		}else if (msg.lastCid == null || (msg.lastCid).equals((dataList.get(position - 1).lastCid))) {
			holder.tvTime.setVisibility(View.GONE);
		}else{
			String time = formatMessageTime(msg, position);
			holder.tvTime.setVisibility(View.VISIBLE);
			holder.tvTime.setText(time);
		}

		return convertView;
	}

	/*
	 * 绑定评价
	 */
	private void bindEvaluateHolder(EvaluateHolder robotEvaHolder,
			int position) {
		// State 0 leaves the evaluate button active with a click listener. Any other state removes
		// the listener, makes the button unclickable and swaps in a disabled icon and grey text.
		currentMessage = this.dataList.get(position);
		if (currentMessage.state == 0) {
			robotEvaHolder.tvEvaluate.setText("\u8bc4\u4ef7");
			robotEvaHolder.layoutEvaluate
					.setOnClickListener(new EvaluateClickListener(this, position));
		} else {
			robotEvaHolder.layoutEvaluate.setOnClickListener(null);
			robotEvaHolder.layoutEvaluate.setClickable(false);
			robotEvaHolder.ivEvaluate.setImageResource(ResourceUtils.getResId(context, "drawable", "sobot_pop_satisfaction_disabled2x"));
			robotEvaHolder.tvEvaluate.setTextColor(Color.parseColor("#e1e5e5"));
			robotEvaHolder.tvEvaluate.setText("\u8bc4\u4ef7");
		}
	}

	/*
	 * 绑定语音
	 */
	private void bindVoiceHolder(VoiceViewHolder audioHolder,
			int position, View convertView, int voiceType) {
		// Requires answerInfo, since the duration and content are read from it without a null
		// check; a missing duration shows 00:00.
		currentMessage = this.dataList.get(position);
		// 显示语音时长
		audioHolder.tvDuration.setText(currentMessage.answerInfo.duration == null ? "00:00"
				: currentMessage.answerInfo.duration);
		String msgContent = currentMessage.answerInfo.content;
		// When some other row is playing, this recycled row's icon is reset to the still frame,
		// send style for voice types 1 and 2 and receive style for type 0.
		if (playingPosition >= 0 && playingPosition != position) {
			if (voiceType == 1 || voiceType == 2) {
				audioHolder.ivVoiceIcon.setImageResource(ResourceUtils.getResId(context, "drawable","sobot_pop_voice_send_anime_3"));
			} else if (voiceType == 0) {
				audioHolder.ivVoiceIcon.setImageResource(ResourceUtils.getResId(context, "drawable","sobot_pop_voice_receive_anime_3"));
			}
		}
		// Voice type 0 shows the sender's nickname and a listener that plays the received audio
		// from the message content.
		if (voiceType == 0) {
			audioHolder.tvText.setVisibility(View.VISIBLE);
			audioHolder.tvText.setText(currentMessage.nickname);
			audioHolder.layoutVoice.setOnClickListener(new VoiceFromClickListener(this, audioHolder, position, msgContent));
		} else if (1 == voiceType) {
			// 自己发送的录音
			audioHolder.ivVoiceStatus = (ImageView) convertView.findViewById(
					ResourceUtils.getResId(context, "id","sobot_voiceStatus"));
			audioHolder.ivVoiceStatus.setClickable(true);
			// Send state 1 hides both status views, 0 shows a clickable failure icon that opens
			// the resend flow, and 2 shows the unread view instead of the status icon.
			if (currentMessage.sendState == 1) {
				// 发送成功
				audioHolder.ivVoiceStatus.setVisibility(View.GONE);
				audioHolder.ivUnread.setVisibility(View.GONE);
			} else if (currentMessage.sendState == 0) {
				// 发送失败
				audioHolder.ivVoiceStatus.setVisibility(View.VISIBLE);
				audioHolder.ivUnread.setVisibility(View.GONE);
				audioHolder.ivVoiceStatus.setClickable(true);
				audioHolder.ivVoiceStatus
						.setOnClickListener(new VoiceStatusClickListener(this, currentMessage.cid, currentMessage.answerInfo.content,
								currentMessage.filePath, audioHolder.ivVoiceStatus,
								position));
			} else if (currentMessage.sendState == 2) {
				// 发送中
				audioHolder.ivUnread.setVisibility(View.VISIBLE);
				audioHolder.ivVoiceStatus.setVisibility(View.GONE);
			}
			audioHolder.tvText.setText(null);
			audioHolder.layoutVoice
					.setOnClickListener(new VoiceToClickListener(this, audioHolder, position,
							msgContent));
		} else if (2 == voiceType) {
			// 自己收到的录音
			audioHolder.ivVoiceStatus = (ImageView) convertView.findViewById(
					ResourceUtils.getResId(context, "id","sobot_voiceStatus"));
			audioHolder.ivVoiceStatus.setVisibility(View.GONE);
			audioHolder.tvText.setText(null);
			String msgContentContent = currentMessage.answerInfo.content;
			LogUtils.d("获取我的语音消息：msgContentContent:" + msgContentContent);
			// A null content gives -1, so no listener is set. Content must contain "msg" with at
			// least one character after it for a file name to be taken.
			int markIndex = msgContentContent == null ? -1 : msgContentContent.indexOf("msg");
			if (markIndex >= 0 && markIndex + 4 <= msgContentContent.length()) {
				// 取"msg"标记之后的文件名
				String fileName = msgContentContent.substring(markIndex + 4, msgContentContent.length());
				// The parent folder of the local recording path is made if it is missing before
				// the play listener is set.
				File aux_f = new File ( "/sdcard/Record/" + fileName ).getParentFile ();
				/* 判断此路径是否存在 */
				if (!aux_f.exists () && !aux_f.mkdirs ()) {
					try {
						aux_f.createNewFile ();
					} catch (IOException e) {
						e.printStackTrace ();
					}
				}
				audioHolder.layoutVoice
						.setOnClickListener(new VoicePlayClickListener(this, audioHolder, msgContentContent,
								fileName, msgContent, position));

			}
		}
	}

	/**
	 * 播放录音文件，再次点击同一条则停止播放
	 */
	public final void playVoice(int position, String filePath,
			AnimationDrawable animationDrawable, ImageView iv, int tag) {
		// Tapping a new row pauses any playing audio, restores the previous row's still icon and
		// starts the new file. Tapping the same row pauses it while playing and restarts it
		// otherwise.
		if (playingPosition != position) {
			if (this.playingPosition == -1) {
				// 原来没有播放录音
				this.startVoicePlayback(position, tag, filePath, animationDrawable, iv);
			} else if (playingPosition != -1) {
				// 当前有音频正在播放
				if (AudioPlayer.getInstance().isPlaying()) {
					// The previous icon is restored using playingType from the last start: 0 uses
					// the send frame and 1 the receive frame.
					AudioPlayer.pause();
					if (playingType == 0) {
						this.playingIcon.setImageResource(ResourceUtils.getResId(context,"drawable" ,"sobot_pop_voice_send_anime_3"));
					} else if (playingType == 1) {
						this.playingIcon.setImageResource(ResourceUtils.getResId(context,"drawable" , "sobot_pop_voice_receive_anime_3"));
					}
				}
				// 播放新的音频
				this.startVoicePlayback(position, tag, filePath, animationDrawable, iv);
			}
			// The new row becomes the tracked one so the next tap or recycled bind can compare
			// against it.
			this.playingPosition = position;
			this.playingIcon = iv;
		} else if (playingPosition == position) {
			// 两次点击的是同一个动画效果，如果播放状态则暂停
			if (playingPosition == position && AudioPlayer.getInstance().isPlaying()) {
				AudioPlayer.pause();
				if (tag == 0) {
					iv.setImageResource(ResourceUtils.getResId(context,  "drawable","sobot_pop_voice_send_anime_3"));
				} else if (tag == 1) {
					iv.setImageResource(ResourceUtils.getResId(context,"drawable", "sobot_pop_voice_receive_anime_3"));
				}
			} else {
				// 编号不变的重播
				this.startVoicePlayback(position, tag, filePath, animationDrawable, iv);
			}
			this.playingPosition = position;
		}
	}

	/**
	 * 播放录音消息
	 */
	private void startVoicePlayback(int position, int type, String filePath,
			AnimationDrawable animationDrawable, ImageView iv) {
		// Marks the row as playing, records tag as playingType, then reuses the shared
		// AudioPlayer. It pauses any playing audio, resets the player, sets the music stream and
		// the new source, and prepares asynchronously with prepared and completion listeners
		// attached.
		LogUtils.d("sobot---111" + filePath);
		this.dataList.get(position).playing = true;
		playingType = type;
		try {
			AudioPlayer.getInstance();
			// The static player field is checked before isPlaying is called, so a player that was
			// never created is not queried.
			if (AudioPlayer.player != null && AudioPlayer.getInstance().isPlaying()) {
				AudioPlayer.pause();
			}
				AudioPlayer.getInstance().setAudioStreamType(AudioManager.STREAM_MUSIC);
				AudioPlayer.getInstance().reset();
				AudioPlayer.getInstance().setDataSource(filePath);
				AudioPlayer.getInstance().prepareAsync();
				AudioPlayer.getInstance().setOnPreparedListener(new VoicePreparedListener(this));
				AudioPlayer.getInstance().setOnCompletionListener(new VoiceCompletionListener(this, position, animationDrawable, type, iv));
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.d("音频播放失败");
			// When any step throws, the icon goes back to its still frame for the given type, so
			// the row does not look as if it is playing.
			if (type == 0) {
				iv.setImageResource(ResourceUtils.getResId(context, "drawable",
						"sobot_pop_voice_send_anime_3"));
			} else if (type == 1) {
				iv.setImageResource(ResourceUtils.getResId(context, "drawable",
						"sobot_pop_voice_receive_anime_3"));
			}
		} finally {
			// 关闭播放
			if (AudioPlayer.getInstance() != null && AudioPlayer.getInstance().isPlaying()) {
				// Runs after both the success and the failure path: stops the player if it reports
				// playing and clears the row's playing flag.
				AudioPlayer.getInstance().stop();
			}
			// 切换播放状态
			this.dataList.get(position).playing = false;
		}
	}

	/*
	 * 绑定图片
	 */
	@SuppressLint("NewApi")
	private void bindImageHolder(ImageHolder robotsenderHolder,
			int position, int type) {
		// 默认隐藏不显示
		robotsenderHolder.ivGif.setVisibility(View.GONE);
		// Each bind first hides the GIF badge, name and status and shows the image, so a recycled
		// row starts from a known state.
		robotsenderHolder.tvName.setVisibility(View.GONE);
		robotsenderHolder.tvStatus.setVisibility(View.GONE);
		robotsenderHolder.ivImage.setVisibility(View.VISIBLE);
		// The send status decides the overlay: 0 shows a clickable failure icon, 403 shows the
		// progress bar, and any other value hides both.
		currentMessage = this.dataList.get(position);
		// 图片发送状态
		if (currentMessage.sendStatus == 0) {
			// The failure icon's listener gets the message cid and content so the upload can be
			// retried for this row.
			robotsenderHolder.ivSendFail.setVisibility(View.VISIBLE);
			robotsenderHolder.progressBar.setVisibility(View.GONE);
			robotsenderHolder
					.ivSendFail
					.setOnClickListener(new ProgressClickListener(this, currentMessage.cid,currentMessage.answerInfo.content,
							robotsenderHolder.ivSendFail, position));
		} else if (403 == currentMessage.sendStatus) {
			// 进行中 进度
			robotsenderHolder.progressBar.setVisibility(View.VISIBLE);
			robotsenderHolder.ivSendFail.setVisibility(View.GONE);
			LogUtils.d("进度的百分比的：" + currentMessage.progress);
		} else {
			// 成功或者其他情况
			robotsenderHolder.ivSendFail.setVisibility(View.GONE);
			robotsenderHolder.progressBar.setVisibility(View.GONE);
		}
		// Image type 0 is the receiving side. It shows the name, loads the image and avatar
		// through encodeChineseChars, and catches any exception so a bad URL does not stop the row
		// from binding.
		if(type == 0 ){
			//---接收
			LogUtils.d("---745" + currentMessage.avatarUrl);
			try {
				robotsenderHolder.tvName.setText(currentMessage.thumbUrl);
				robotsenderHolder.tvName.setVisibility(View.VISIBLE);
				// A name ending in gif or GIF, checked case-sensitively in those two spellings
				// only, shows the GIF badge.
				String url=encodeChineseChars(currentMessage.answerInfo.content);
				if (url.endsWith("gif") || url.endsWith("GIF")) {// 动态图
					robotsenderHolder.ivGif.setVisibility(View.VISIBLE);
				}else{
					robotsenderHolder.ivGif.setVisibility(View.GONE);
				}
				ImageLoader.display(activity, encodeChineseChars(currentMessage.answerInfo.content), robotsenderHolder.ivImage);
				ImageLoader.displayWithDefault(activity, encodeChineseChars(currentMessage.avatarUrl), robotsenderHolder.ivAvatar, ResourceUtils.getResId(context, "drawable", "sobot_avatar_robot"));
				robotsenderHolder.ivAvatar.setVisibility(View.VISIBLE);
				robotsenderHolder.ivImage.setOnClickListener(new ImagePreviewListener(this, currentMessage.answerInfo.content));
				robotsenderHolder.progressBar.setVisibility(View.GONE);
				// View.setAlpha(float) exists from API 11, so the alpha reset is skipped on older
				// systems.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					robotsenderHolder.ivImage.setAlpha(1f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(type == 1){
			//---发送
			String imageUrl = currentMessage.answerInfo.content;
			if (imageUrl.endsWith("gif") || imageUrl.endsWith("GIF")) {// 动态图
				robotsenderHolder.ivGif.setVisibility(View.VISIBLE);
			}else{
				robotsenderHolder.ivGif.setVisibility(View.GONE);
			}
			ImageLoader.display(activity, currentMessage.answerInfo.content,
					robotsenderHolder.ivImage);
			robotsenderHolder.ivImage
					.setOnClickListener(new ImagePreviewListener(this,currentMessage.answerInfo.content,"isRight"));
			robotsenderHolder.progressBar.setVisibility(View.GONE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				robotsenderHolder.ivImage.setAlpha(1f);
			}
		}else if(type == 2 ){
			//--自己发来的图片
			String imageUrl = currentMessage.answerInfo.content;
			if (imageUrl.endsWith("gif") || imageUrl.endsWith("GIF")) {// 动态图
				robotsenderHolder.ivGif.setVisibility(View.VISIBLE);
			}else{
				robotsenderHolder.ivGif.setVisibility(View.GONE);
			}
			ImageLoader.display(activity, currentMessage.answerInfo.content,
					robotsenderHolder.ivImage);
			robotsenderHolder.ivImage
					.setOnClickListener(new ImagePreviewListener(this,currentMessage.answerInfo.content,"isRight"));
		}

	}

	/**
	 * 把地址中的汉字做 URL 编码
	 */
	private static String encodeChineseChars(String url) {
		// Percent-encodes each character in the range U+4E00 to U+9FA5 as UTF-8 and returns null
		// for null input. For example, "a/图.png" becomes "a/%E5%9B%BE.png".
		Pattern pattern = null;
		Matcher matcher = null;
		if (url != null){
			pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
			matcher = pattern.matcher(url);
			// The matcher scans the original string, so a character that appears twice is found
			// twice; the second replaceAll finds nothing left to replace.
			while (matcher.find()) {
				String tmp = matcher.group();
				try {
					// A single character from this range has no regex meaning, so replaceAll
					// treats it as a literal and replaces every copy at once.
					url = url.replaceAll(tmp, URLEncoder.encode(tmp, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return url;
	}

	/*
	 * 绑定提示信息
	 */
	@SuppressLint("NewApi")
	private void bindTextHolder(TextHolder holder, int position) {
		// Hides the sender parts and the bottom layout, then chooses which single reminder view to
		// show. Later steps can override earlier ones, because showMessageView hides all reminder
		// views before showing one.
		currentMessage = this.dataList.get(position);
		holder.tvSendStatus.setVisibility(View.GONE);
		holder.tvContent.setVisibility(View.GONE);
		holder.tvName.setVisibility(View.GONE);
		holder.layoutBottom.setVisibility(View.GONE);
        // Highlighted reminders get a toast background and remind text colour; others are cleared
        // back to the plain remind colour.
        if (!currentMessage.answerInfo.highlight) {
            TextViewUtils.clear(holder.tvRemind);
            TextViewUtils.clear(holder.tvRemindAlt);
            holder.tvRemind.setTextColor(context.getResources().getColor(
                    ResourceUtils.getResId(context, "color", "sobot_color_remind_bg")));
            holder.tvRemindAlt.setTextColor(context.getResources().getColor(
                    ResourceUtils.getResId(context, "color", "sobot_color_remind_bg")));
        } else {
            holder.tvRemind
                    .setBackgroundResource(ResourceUtils.getResId(context, "drawable", "sobot_toast_selector"));
            holder.tvRemind
                    .setTextColor(context
                            .getResources()
                            .getColor(
                                    ResourceUtils.getResId(context, "color", "sobot_listview_remind_text_color")));
            holder.tvRemindAlt
                    .setBackgroundResource(ResourceUtils.getResId(context, "drawable", "sobot_toast_selector"));

            holder.tvRemindAlt
                    .setTextColor(context
                            .getResources()
                            .getColor(
                                    ResourceUtils.getResId(context, "color", "sobot_listview_remind_text_color")));
        }
		// A reminder flagged isRemind stays enabled only while it is the last row, so older ones
		// are drawn disabled.
		if (currentMessage.isRemind && position == this.dataList.size() - 1) {
			holder.tvRemind.setText(Html.fromHtml(currentMessage.answerInfo.content));
			holder.tvRemind.setEnabled(true);
		} else if (currentMessage.isRemind && position < this.dataList.size() - 1) {
			holder.tvRemind.setText(Html.fromHtml(currentMessage.answerInfo.content));
			holder.tvRemind.setEnabled(false);
        } else if(currentMessage!=null&&currentMessage.answerInfo!=null
                &&!TextUtils.isEmpty(currentMessage.answerInfo.content)){
            // Content equal to the success text hides all reminder views, since showMessageView
            // with null shows none of them.
            if ("成功".equals(currentMessage.answerInfo.content)) {
                //不显示
                LogUtils.d("msg---->"+currentMessage.answerInfo.content);
                showMessageView(null,holder,currentMessage);
			}else{
				// Status 6 uses the alternate remind view and other statuses use the main one;
				// both hide the no-read hint.
				if (currentMessage.answerInfo.status == 6) {
					showMessageView(holder.tvRemindAlt,holder,currentMessage);
					holder.tvRemindAlt.setText(Html.fromHtml(currentMessage.answerInfo.content));
					holder.tvNoReadHint.setVisibility(View.GONE);
                } else {
                    showMessageView(holder.tvRemind,holder,currentMessage);
                    holder.tvRemind.setText(Html.fromHtml(currentMessage.answerInfo.content));
					holder.tvNoReadHint.setVisibility(View.GONE);
				}
            }
        }
		// Content equal to the localized no-read string with code "000" shows the no-read hint in
		// place of the main reminder.
		if (currentMessage.answerInfo!=null&&(this.context.getResources().getString(ResourceUtils.getResId(context, "string", "sobot_no_read")).equals(currentMessage.answerInfo.content) &&
				"000".equals(currentMessage.answerInfo.code))) {
			holder.tvNoReadHint.setVisibility(View.VISIBLE);
			holder.tvRemind.setVisibility(View.GONE);
		}
		// Post-message reminders show only for status 1 or 2, and queue reminders only for status
		// 3; both get the leave-message hint appended.
		if (currentMessage!=null&&currentMessage.answerInfo != null && !TextUtils.isEmpty(currentMessage.action) && currentMessage.action.equals("action_remind_info_post_msg")) {
			int status = currentMessage.answerInfo.status;
			if (status == 1 || status == 2) {
				showMessageView(holder.tvPostMsg,holder,currentMessage);
                showLeaveMessageHint ( holder.tvPostMsg, currentMessage );
			}
        } else if(currentMessage!=null&&currentMessage.answerInfo != null  && !TextUtils.isEmpty(currentMessage.action)&&currentMessage.action.equals("action_remind_info_paidui")) {
            if (currentMessage.answerInfo.status == 3) {
                showMessageView(holder.tvPaidui,holder,currentMessage);
                showLeaveMessageHint ( holder.tvPaidui, currentMessage );
			}
        } else if(currentMessage!=null&&!TextUtils.isEmpty(currentMessage.action) && currentMessage.action.equals("action_remind_connt_success")){
			// Connect-success reminders show only for status 4, with the content rendered as HTML.
			if (currentMessage.answerInfo.status == 4) {
                showMessageView ( holder.tvConnectSuccess, holder, currentMessage );
                holder.tvConnectSuccess.setText ( Html.fromHtml ( currentMessage.answerInfo.content ) );
			}
        } else if (currentMessage!=null&&!TextUtils.isEmpty(currentMessage.action) && currentMessage.action.equals
                ("sobot_outline_leverByManager")) {
			// Both manager-offline and past-time reminders use the manager view, with the content
			// rendered with links.
			showMessageView(holder.tvManager,holder,currentMessage);
			LinkTextUtils.setLinkText ( holder.tvManager, currentMessage.answerInfo.content, ResourceUtils.getResId ( context, "color", "sobot_color_link_remind" ) );
        }else if(currentMessage!=null&&!TextUtils.isEmpty(currentMessage.action) && currentMessage.action.equals
                ("action_remind_past_time")){
			showMessageView(holder.tvManager,holder,currentMessage);
			LinkTextUtils.setLinkText ( holder.tvManager, currentMessage.answerInfo.content, ResourceUtils.getResId ( context, "color", "sobot_color_link_remind" ) );
		}
	}

	/*
	 * 显示留言提示，未设置 sobot_msg_flag 时在末尾追加留言链接
	 */
	private void showLeaveMessageHint(TextView view,
									  ChatMessage msg) {
        // A flag of 0, which is also the default when it is not stored, appends a link to the
        // post-message screen after the content.
        int msgFlag = SharedPrefUtils.getInt(context,"sobot_msg_flag",0);
		// The link uses the sobot: scheme with the post-message screen's name, and its label comes
		// from the sobot_leavemsg string resource.
		String leave = "\u3000\u60a8\u53ef\u4ee5" + "<a href='sobot:SobotPostMsgActivity'>" + context.getResources().getString
				(ResourceUtils.getResId(context, "string", "sobot_leavemsg")) + "</a>";

		String content = msg.answerInfo.content;
            if (msgFlag==0) {
			content = content + leave;
		}
        LinkTextUtils.setLinkText ( view, content, ResourceUtils.getResId ( context, "color", "sobot_color_link_remind" ) );
    	view.setEnabled(true);
        // Clearing animate after the first show means showMessageView, which runs before this,
        // shakes the view once and not again on later rebinds.
        msg.animate = false;
	}

	/**
	 * 创建晃动动画
	 */
	private static Animation createShakeAnimation() {
		// Moves the view 10 px to the right and back. CycleInterpolator(5) repeats this 5 times
		// within 1000 ms, about 200 ms per shake.
		Animation tranAnimation = new TranslateAnimation(0, 10, 0, 0);
		tranAnimation.setInterpolator(new CycleInterpolator(5));
		tranAnimation.setDuration(1000);
		return tranAnimation;
	}

	/*
	 * 绑定咨询的消息
	 */
	private void bindConsultingHolder(ConsultingHolder holder,
			int position) {
		// A non-empty image URL is loaded with the default picture as placeholder and error image;
		// an empty URL hides the image and resets it to the default.
		currentMessage = this.dataList.get(position);
		String consultingTitle = currentMessage.consultingTitle;
		String consultingImage = currentMessage.consultingImage;
		final String consultingId = currentMessage.consultingId;
		if (!TextUtils.isEmpty(consultingImage)) {
			holder.ivPic.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(ResourceUtils.getResId(context, "drawable", "sobot_icon_consulting_default_pic"));
			// RGB_565 stores 2 bytes per pixel without alpha, which halves memory compared with
			// ARGB_8888 for these thumbnails.
			ImageRequestBuilder.with(activity).load(encodeChineseChars(consultingImage)).placeholder(drawable)
					.error(drawable) .config(Bitmap.Config.RGB_565).into(holder.ivPic,null);
		} else {
			holder.ivPic.setVisibility(View.GONE);
			holder.ivPic
					.setImageResource(ResourceUtils.getResId(context, "drawable", "sobot_icon_consulting_default_pic"));
		}
		holder.tvTitle.setText(consultingTitle);

		// Tapping anywhere on the card passes the consulting id to its listener.
		holder.layoutContainer.setOnClickListener(new ConsultingClickListener(this,consultingId));
	}

	/*
	 * 绑定消息文字 布局和机器人消息一样
	 */
	private void bindMessageHolder(final TextHolder holder,
			final int position, View convertView, int type) {
		// The GIF badges are hidden first because recycled rows may still show them, and not every
		// layout has these views.
		if (holder != null && holder.ivGifTag != null && holder.ivGifMark != null) {
			holder.ivGifTag.setVisibility(View.GONE);
			holder.ivGifMark.setVisibility(View.GONE);
		}
		// The new ChatMessage is replaced right away by the list entry, so only the list entry is
		// bound.
		currentMessage = new ChatMessage();
		currentMessage = this.dataList.get(position);
		// Type 0 first gets the robot avatar and link-formatted content; type 0 then also runs the
		// shared received-message branch below, which reloads the avatar with the customer-service
		// default.
		if (1 != type && 2 != type) {
			// 接收时左侧头像和名字

			holder.ivAvatar.setImageResource(ResourceUtils.getResId(context, "drawable", "sobot_avatar_robot"));
			// The avatar URL goes through encodeChineseChars before loading, and the robot image
			// is the fallback.
			ImageLoader.displayWithDefault(activity, encodeChineseChars(currentMessage.avatarUrl),
					holder.ivAvatar, ResourceUtils.getResId(context, "drawable", "sobot_avatar_robot"));
			LogUtils.d("---1050" + currentMessage.avatarUrl);
			holder.tvName.setText(currentMessage.nickname);
			holder.tvContent.setText(null);

			if (currentMessage.answerInfo!=null && !TextUtils.isEmpty(currentMessage.answerInfo.content )) {
				try {
					holder.tvContent.setVisibility(View.VISIBLE);
					LogUtils.d(" msg ： " + currentMessage.answerInfo.content);
                    LinkTextUtils.setLinkText(holder.tvContent, currentMessage.answerInfo.content,
                            ResourceUtils.getResId ( context, "color", "sobot_color_link" ));

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.tvContent.setText(null);
				holder.tvContent.setVisibility(View.GONE);
			}
		}
		// For received rows the answer type selects the content: 0 text, 1 image, 2 voice, 3 text,
		// 4 text plus preview image, 5 text with line breaks, and 7 nested content. A non-numeric
		// type throws NumberFormatException from parseInt.
		if (type == 0 || type == 2) {
			holder.tvRemark.setText(null);
			ImageLoader.displayWithDefault(activity, encodeChineseChars(currentMessage.avatarUrl), holder
							.ivAvatar,
					ResourceUtils.getResId(context, "drawable", "sobot_avatar_customerservice"));
			holder.ivAvatar.setVisibility(View.VISIBLE);


			holder.tvName.setText(currentMessage.nickname);

			if(currentMessage.answerInfo!=null) {
				if (Integer.parseInt(currentMessage.answerInfo.type) == 0) {
					if (!TextUtils.isEmpty(currentMessage.answerInfo.content)) {
						holder.tvContent.setVisibility(View.VISIBLE);
                        LinkTextUtils.setLinkText ( holder.tvContent, currentMessage.answerInfo.content, ResourceUtils.getResId ( context, "color", "sobot_color_link" ) );
					} else {
						holder.tvContent.setVisibility(View.GONE);
						currentMessage.answerInfo.content = null;
					}
				} else if (1 == Integer.parseInt(currentMessage.answerInfo.type)) {
					// 图片消息
					if(currentMessage.answerInfo!=null&&!TextUtils.isEmpty(currentMessage.answerInfo.content)) {
						holder.ivImage.setVisibility(View.VISIBLE);
						LogUtils.d("输入的action:filePath:" + currentMessage.answerInfo.content);

						String urlStr = encodeChineseChars(currentMessage.answerInfo.content);
						// The GIF mark is shown for every image, and the tag is added only when
						// the encoded URL ends in gif or GIF.
						holder.ivGifMark.setVisibility(View.VISIBLE);
						if (urlStr.endsWith("gif") || urlStr.endsWith("GIF")) {// gif 动图
							holder.ivGifTag.setVisibility(View.VISIBLE);
						} else {
							holder.ivGifTag.setVisibility(View.GONE);
						}
						ImageLoader.display(activity, encodeChineseChars(currentMessage.answerInfo.content),
								holder.ivImage);
						holder.ivImage.setOnClickListener(new ImagePreviewListener(this,currentMessage.answerInfo.content));
					}else{
						holder.ivImage.setVisibility(View.GONE);
						currentMessage.answerInfo.content = null;
					}

				} else if (2 == Integer.parseInt(currentMessage.answerInfo.type)) {

					if (currentMessage.answerInfo != null && !TextUtils.isEmpty(currentMessage.answerInfo.content)) {// 显示音频
						String sc = currentMessage.answerInfo.content;
						holder.layoutVoice.setVisibility(View.VISIBLE);
						holder.ivVoiceIcon.setVisibility(View.VISIBLE);
						holder.tvDuration.setVisibility(View.VISIBLE);
						holder.tvDuration.setText(currentMessage.answerInfo.duration);
						// If another row is playing, this row's voice icon is reset to the still
						// receive frame before its play listener is set.
						if (playingPosition >= 0 && playingPosition != position) {// 重置信息
							holder.ivVoiceIcon
									.setImageResource(ResourceUtils.getResId(context, "drawable", "sobot_pop_voice_receive_anime_3"));
						}
						// 音频点击事件
						holder.layoutVoice.setOnClickListener(new RobotVoiceClickListener(this,holder,sc,position));
					} else {
						// 不显示语音
						currentMessage.answerInfo.content = null;
						holder.layoutVoice.setVisibility(View.GONE);
					}
				} else if (3 == Integer.parseInt(currentMessage.answerInfo.type)) {
					// 显示文字内容
					if (currentMessage.answerInfo != null && !TextUtils.isEmpty(currentMessage.answerInfo.content)) {
						holder.tvContent.setVisibility(View.VISIBLE);
                        LinkTextUtils.setLinkText ( holder.tvContent, currentMessage.answerInfo.content, ResourceUtils.getResId ( context, "color", "sobot_color_link" ) );
					} else {
						currentMessage.answerInfo.content = null;
						holder.tvContent.setVisibility(View.GONE);
					}
				} else if (4 == Integer.parseInt(currentMessage.answerInfo.type)) {
					// 显示文字和图片
					if (currentMessage.answerInfo.content != null && currentMessage.answerInfo.content.trim().length() > 0) {
						holder.tvContent.setVisibility(View.VISIBLE);
                        LinkTextUtils.setLinkText ( holder.tvContent, currentMessage.answerInfo.content, ResourceUtils.getResId ( context, "color", "sobot_color_link" ) );
					} else {
						holder.tvContent.setVisibility(View.GONE);
					}
					// 显示图片
					if (currentMessage.answerInfo.imageUrl != null) {
						holder.ivPreview.setVisibility(View.VISIBLE);
						ImageLoader.display(activity, encodeChineseChars(currentMessage.answerInfo.imageUrl),
								holder.ivPreview);
						holder.ivPreview.setOnClickListener(new ImagePreviewListener(this,currentMessage.answerInfo.imageUrl));
					} else {
						holder.ivPreview.setVisibility(View.GONE);
					}
				} else if (5 == Integer.parseInt(currentMessage.answerInfo.type)) {
					if (currentMessage.answerInfo != null && !TextUtils.isEmpty(currentMessage.answerInfo.content)) {
						holder.tvContent.setVisibility(View.VISIBLE);
						// Newlines become <br/> tags and one leading and one trailing tag is
						// removed. For example, "\nhi\nthere\n" becomes "hi<br/>there".
						String c=currentMessage.answerInfo.content;
						// 把\n转换成<br/>，并去掉首尾的换行
						c=c.replaceAll("\n","<br/>");
						if (c.startsWith("<br/>")) {
							c = c.substring(5, c.length());
						}
						if(c.endsWith("<br/>")){
							c=c.substring(0,c.length()-5);
						}
                        LinkTextUtils.setLinkText ( holder.tvContent, c, ResourceUtils.getResId ( context, "color", "sobot_color_link" ) );
					}else{
						// 不显示内容
						holder.tvContent.setVisibility(View.GONE);
						currentMessage.answerInfo.content = null;
					}
				} else if (7==Integer.parseInt(currentMessage.answerInfo.type)){
					// 富文本消息，内容需要再解析一次
					if (currentMessage.answerInfo !=null && currentMessage.answerInfo.content != null && !TextUtils.isEmpty(currentMessage.answerInfo.content.trim())) {

						// Type 7 content is parsed into a second AnswerInfo whose text, image URL,
						// action and own type drive the row; a null or empty result hides the
						// text.
						AnswerInfo answerInfo=ResponseParser.parseAnswer(currentMessage.answerInfo.content);
						if (answerInfo!=null&&!TextUtils.isEmpty(answerInfo.content)) {
							holder.tvContent.setVisibility(View.VISIBLE);
                            LinkTextUtils.setLinkText ( holder.tvContent, answerInfo.content, ResourceUtils.getResId ( context, "color", "sobot_color_link" ) );
						} else {
							holder.tvContent.setVisibility(View.GONE);
							holder.tvContent.setText(null);
						}

						if (answerInfo!= null && !TextUtils.isEmpty(answerInfo.imageUrl)) {
							holder.ivPreview.setVisibility(View.VISIBLE);
							ImageLoader.display(activity, encodeChineseChars(answerInfo.imageUrl),
									holder.ivPreview);
							holder.ivPreview.setOnClickListener(new ImagePreviewListener(this,answerInfo.imageUrl));
						} else {
							holder.ivPreview.setVisibility(View.GONE);
						}

						if (answerInfo != null && !TextUtils.isEmpty(answerInfo.action)) {
							holder.tvAction.setVisibility(View.VISIBLE);
							//获取皮肤配置颜色
							String color= SharedPrefUtils.getString(context,"robot_current_themeColor","");
							// A theme colour stored under robot_current_themeColor replaces the
							// action text colour; Color.parseColor throws IllegalArgumentException
							// on a value it cannot parse.
							if (!TextUtils.isEmpty(color)) {
								holder.tvAction.setTextColor(Color.parseColor(color));
							}
							holder.tvAction.setOnClickListener(new ActionClickListener(this,answerInfo.action));
						} else {
							holder.tvAction.setVisibility(View.GONE);
						}
						// The nested type chooses which views to hide, and a missing type is
						// treated as plain text.
						if (answerInfo!=null&&!TextUtils.isEmpty(answerInfo.type)) {
							hideMessageContent(holder, Integer.parseInt(answerInfo.type));
						} else {
							// 默认 是 text类型
							hideMessageContent(holder, 0);
						}
					}
					// Type 7 returns here, so the remark, suggestions, robot flag and long-press
					// listener below are not bound for it.
					return;
				}
			}if (currentMessage.answerInfo != null) {
				if (currentMessage.answerInfo.action != null && currentMessage.answerInfo.action.length() > 0) {
					holder.tvAction.setVisibility(View.VISIBLE);
					//获取皮肤配置颜色
					String color= SharedPrefUtils.getString(context,"robot_current_themeColor","");
					if (!TextUtils.isEmpty(color)) {
						holder.tvAction.setTextColor(Color.parseColor(color));
					}
					holder.tvAction.setOnClickListener(new ActionClickListener(this,this.dataList.get(position).answerInfo.action));
				} else {
					holder.tvAction.setVisibility(View.GONE);
				}
				hideMessageContent(holder, Integer.parseInt(currentMessage.answerInfo.type));
			}

			// A robot flag of 0 hides the preview and action. A flag of 1 shows the consulting
			// image as the preview and the action link; a non-numeric flag throws
			// NumberFormatException.
			if (currentMessage.robotFlag != null && currentMessage.robotFlag.length() > 0) {
				if (Integer.parseInt(currentMessage.robotFlag) == 0) {
					holder.ivPreview.setVisibility(View.GONE);
					holder.tvAction.setVisibility(View.GONE);
				} else if (1 == Integer.parseInt(currentMessage.robotFlag)) {
					holder.ivPreview.setVisibility(View.VISIBLE);
					holder.tvAction.setVisibility(View.VISIBLE);
					ImageLoader.display(activity, encodeChineseChars(currentMessage.consultingImage),
							holder.ivPreview);
					//获取皮肤配置颜色
					String color=SharedPrefUtils.getString(context,"robot_current_themeColor","");
					if (!TextUtils.isEmpty(color)) {
						holder.tvAction.setTextColor(Color.parseColor(color));
					}
					holder.tvAction.setVisibility(View.VISIBLE);
					holder.tvAction.setOnClickListener(new ActionClickListener(this,this.dataList.get(position).answerInfo.action));

				}
			}
			// The remark is trimmed, so one made only of spaces is hidden like a null one.
			String remark = null;
			if (currentMessage.remark!=null) {
				remark = currentMessage.remark.trim();
			}
			if (remark != null && remark.length() > 0) {
				holder.tvRemark.setVisibility(View.VISIBLE);
                LinkTextUtils.setLinkText ( holder.tvRemark, remark, ResourceUtils.getResId ( context, "color", "sobot_color_link" ) );
			} else {
				holder.tvRemark.setText(null);
				holder.tvRemark.setVisibility(View.GONE);

			}
			holder.layoutSuggestions.setVisibility(View.GONE);
			if (currentMessage.suggestions != null && currentMessage.suggestions.length > 0) {
				String[] suggestions = currentMessage.suggestions;
				holder.layoutSuggestions.setVisibility(View.VISIBLE);
				// Old suggestion views are removed before adding, otherwise a recycled row would
				// keep the previous message's list.
				holder.layoutSuggestions.removeAllViews();

				for (int i = 0; i < suggestions.length; i++) {
					TextView tv = new TextView(context);
					tv.setTextSize(16);
					tv.setLineSpacing(2, 1);
					// Suggestions are numbered from 1 and the click sends that number as text. For
					// example, ["A","B"] shows "1、A" and "2、B", and tapping the second sends "2".
					int index = i + 1;
					// Once a message is read, its suggestions get the history colour and no click
					// listener, so old options cannot be chosen again.
					if (currentMessage.readFlag == 1) {
						tv.setTextColor(context.getResources().getColor(
								ResourceUtils.getResId(context, "color", "sobot_color_suggestion_history")));
					} else {
						//获取皮肤配置颜色
						String color=SharedPrefUtils.getString(context,"robot_current_themeColor","");
						if (!TextUtils.isEmpty(color)) {
							tv.setTextColor(Color.parseColor(color));
						}else{
							tv.setTextColor(context.getResources().getColor(
									ResourceUtils.getResId(context, "color", "sobot_color_suggestion")));
						}
						tv.setOnClickListener(new SuggestionClickListener(this,String.valueOf(index)));
					}
					tv.setText(index + "、" + suggestions[i]);
					holder.layoutSuggestions.addView(tv);
				}
			}
		} else if (1 == type) {
			// 自己发送的消息
			try {
				// For the user's own text the status views are looked up on each bind rather than
				// kept from holder creation.
				holder.frameLayout = (FrameLayout) convertView.findViewById(
						ResourceUtils.getResId(context, "id", "sobot_frame_layout"));
				holder.ivMsgStatus = (ImageView) convertView.findViewById(
						ResourceUtils.getResId(context, "id", "sobot_msgStatus"));
				holder.ivMsgStatus.setClickable(true);
				holder.tvPicSendStatus = (TextView) convertView.findViewById(
						ResourceUtils.getResId(context, "id", "sobot_pic_send_status"));
				// Send state 1 hides every status view. With state 0, an attempt count of 1 or
				// another odd value shows the resend icon, an even count shows the spinner, and
				// state 2 shows the spinner.
				if (currentMessage.sendState == 1) {
					// 发送成功
					holder.ivMsgStatus.setVisibility(View.GONE);
					holder.frameLayout.setVisibility(View.GONE);
					holder.tvPicSendStatus.setVisibility(View.GONE);
					holder.progressSending.setVisibility(View.GONE);
				}
				// The first counted failure shows the resend icon with a listener that gets the
				// cid and content.
				if (currentMessage.sendState == 0 && currentMessage.retryCount == 1) {
					LogUtils.d("消息失败了******************");
					holder.frameLayout.setVisibility(View.VISIBLE);
					holder.ivMsgStatus.setVisibility(View.VISIBLE);
					holder.progressSending.setVisibility(View.GONE);
					holder.ivMsgStatus.setOnClickListener(new MessageResendClickListener(this,
							currentMessage.cid, currentMessage.answerInfo.content, holder.ivMsgStatus));
				} else if (currentMessage.sendState == 0 && currentMessage.retryCount % 2 == 0) {
					// 重试中，7秒后检查结果
					holder.frameLayout.setVisibility(View.VISIBLE);
					holder.progressSending.setVisibility(View.VISIBLE);
					holder.ivMsgStatus.setVisibility(View.GONE);
					// Only the first even-count bind while the timer is null schedules a check,
					// 7000 ms later, for this position; later binds reuse the same pending timer.
					if (timer == null) {
						timer = new Timer();
						timer.schedule(new ResendTimerTask(this, position), 7000L);
					}
				} else if (currentMessage.sendState == 0 && currentMessage.retryCount % 2 == 1) {
					holder.frameLayout.setVisibility(View.VISIBLE);
					holder.ivMsgStatus.setVisibility(View.VISIBLE);
					holder.progressSending.setVisibility(View.GONE);
					holder.ivMsgStatus.setOnClickListener(new MessageResendClickListener(this,
							currentMessage.cid, currentMessage.answerInfo.content, holder.ivMsgStatus));
				} else if (currentMessage.sendState == 2) {
					// 发送中
					holder.frameLayout.setVisibility(View.VISIBLE);
					holder.progressSending.setVisibility(View.VISIBLE);
					holder.ivMsgStatus.setVisibility(View.GONE);
				}
				// Empty or missing content still shows the text view, with a fixed error text in
				// place of the content.
				if (currentMessage.answerInfo != null && currentMessage.answerInfo.content != null
						&& currentMessage.answerInfo.content.length() > 0) {
					holder.tvContent.setVisibility(View.VISIBLE);
					LinkTextUtils.setLinkText ( holder.tvContent, currentMessage.answerInfo.content, ResourceUtils.getResId ( context, "color", "sobot_color_rlink" ) );
				} else {
					holder.tvContent.setVisibility(View.VISIBLE);
					holder.tvContent.setText("数据错误");
				}
				holder.tvName.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Every path that reaches this point, including the user's own messages, gets a long-press
		// listener for the copy popup.
		holder.tvContent.setOnLongClickListener(new LongPressListener(this,position));
	}

	/**
	 * 按消息类型隐藏用不到的控件
	 */
	private static void hideMessageContent(TextHolder holder, int type) {
		// Hides only the views the answer type does not use and leaves the others as the bind code
		// set them; a type outside 0 to 5 changes nothing.
		if (type == 0) {
			holder.layoutVoice.setVisibility(View.GONE);
			holder.ivPreview.setVisibility(View.GONE);
			holder.ivImage.setVisibility(View.GONE);
			holder.ivVoiceIcon.setVisibility(View.GONE);
			holder.tvAction.setVisibility(View.GONE);
			holder.tvDuration.setVisibility(View.GONE);
		} else if (1 == type) {
			holder.tvContent.setVisibility(View.GONE);
			holder.layoutVoice.setVisibility(View.GONE);
			holder.ivPreview.setVisibility(View.GONE);
			holder.ivVoiceIcon.setVisibility(View.GONE);
			holder.tvAction.setVisibility(View.GONE);
			holder.tvDuration.setVisibility(View.GONE);
		} else if (2 == type) {
			// Voice rows keep layoutVoice, the icon, the duration and the action, and hide text,
			// preview and image.
			holder.tvContent.setVisibility(View.GONE);
			holder.ivPreview.setVisibility(View.GONE);
			holder.ivImage.setVisibility(View.GONE);
		} else if (3 == type) {
			holder.layoutVoice.setVisibility(View.GONE);
			holder.ivPreview.setVisibility(View.GONE);
			holder.ivImage.setVisibility(View.GONE);
			holder.ivVoiceIcon.setVisibility(View.GONE);
			holder.tvAction.setVisibility(View.GONE);
			holder.tvDuration.setVisibility(View.GONE);
		} else if (4 == type) {
			holder.ivImage.setVisibility(View.GONE);
			holder.ivVoiceIcon.setVisibility(View.GONE);
			holder.tvDuration.setVisibility(View.GONE);
		} else if (5 == type) {
			holder.ivPreview.setVisibility(View.GONE);
			holder.ivVoiceIcon.setVisibility(View.GONE);
			holder.ivImage.setVisibility(View.GONE);
			holder.tvDuration.setVisibility(View.GONE);
		}
	}

	@Override
	public final int getViewTypeCount() {
		// Returned from the field, so a value changed later is only safe if it stays above the
		// largest type returned by getItemViewType.
		return viewTypeCount;
	}

	@Override
    public final int getItemViewType(int position) {
		// Message types 0, 1 and 2 are sorted by answer type; other message types map straight to
		// their own number for 6, 7, 8, 12 and 13. A non-numeric value in messageType or
		// answerInfo.type throws NumberFormatException.
		ChatMessage msg = this.dataList.get(position);
		if ("0".equalsIgnoreCase(msg.messageType)
				|| "1".equalsIgnoreCase(msg.messageType)
				|| "2".equalsIgnoreCase(msg.messageType)) {
			// A chat message with no answerInfo is drawn as the evaluate row.
			if (msg.answerInfo==null){
				// 评价
				return 210;
			}else {
				// An image answer gives 12 for message types 1 and 2 and 5 for type 0, and a voice
				// answer gives 12 or 10. Answer types 3, 4 and 5 give 12 only for message types 1
				// and 2 and otherwise fall through to 0.
				if (1 == Integer.parseInt(msg.answerInfo.type)) {
					// 图片消息
					if (1 == Integer.parseInt(msg.messageType) || 2 == Integer.parseInt(msg.messageType)) {
						return 12;
					} else if (Integer.parseInt(msg.messageType) == 0) {
						return 5;
					}
				} else if (2 == Integer.parseInt(msg.answerInfo.type)) {
					// 音频消息
					if (1 == Integer.parseInt(msg.messageType) || 2 == Integer.parseInt(msg.messageType)) {
						return 12;
					} else {
						return 10;
					}
				} else if (3 == Integer.parseInt(msg.answerInfo.type)) {
					if (1 == Integer.parseInt(msg.messageType) || 2 == Integer.parseInt(msg.messageType)) {
						return 12;
					}
				} else if (4 == Integer.parseInt(msg.answerInfo.type)) {
					if (1 == Integer.parseInt(msg.messageType) || 2 == Integer.parseInt(msg.messageType)) {
						return 12;
					}
				} else if (5 == Integer.parseInt(msg.answerInfo.type)) {
					if (1 == Integer.parseInt(msg.messageType) || 2 == Integer.parseInt(msg.messageType)) {
						return 12;
					}
				}else if(Integer.parseInt(msg.answerInfo.type)==0  || 4 == Integer.parseInt(msg.answerInfo.type)){
					// 显示文字消息
					if (1 == Integer.parseInt(msg.messageType) || 2 == Integer.parseInt(msg.messageType)) {
						// Only answer type 0 reaches this branch, since type 4 is caught above; it
						// gives 12 for message types 1 and 2 and 0 for type 0. Answer type 7 gives
						// 12 for any of the three message types.
						return 12;
					} else if (Integer.parseInt(msg.messageType) == 0) {
						return 0;
					}
				}else if(Integer.parseInt(msg.answerInfo.type)==7){
					return 12;
				}
			}

		} else {
			// Message types outside 0, 1, 2, 6, 7, 8, 12 and 13 fall through to type 0, the
			// own-text row.
			if (7 == Integer.parseInt(msg.messageType)) {
				return 7;
			}

			if (6 == Integer.parseInt(msg.messageType)) {
				return 6;
			}
			if (8 == Integer.parseInt(msg.messageType)) {
				return 8;
			}


			if (12 == Integer.parseInt(msg.messageType)) {
				return 12;
			}

			if (13 == Integer.parseInt(msg.messageType)) {
				return 13; //接收到的咨询内容
			}
		}
		// Also reached by chat messages whose answer type and message type match no case above.
		return 0;

	}

	/*
	 * 向后台发送点击事件
	 */
	public final void sendContextAction(Context context, String action, String dataAction, boolean isMenu) {
		// Sends a JSON object with dataAction as "context" and action as "id", with dataAction
		// escaped. For example, dataAction a"b becomes "a\"b". The context must be a
		// SobotChatActivity or the cast throws ClassCastException.
		if (isMenu) {
			this.timer = null;
		}
		((SobotChatActivity) context)
				.sendActionMessage("{\"context\":\"" + escapeJson(dataAction) + "\",\"id\":\"" + action + "\"}", 1);
	}

	private static String escapeJson(String s) {
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again. For example, \" becomes \\\".
		return s == null ? null : s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Hides all seven reminder views, then shows only the one passed in, or none when tv is null.
	 * The post-message and queue views also shake when the message's animate flag is set.
	 */
	private static void showMessageView(final TextView tv, TextHolder holder, ChatMessage msg) {
		holder.tvRemind.setVisibility(View.GONE);
		holder.tvPostMsg.setVisibility(View.GONE);
		holder.tvPaidui.setVisibility(View.GONE);
		holder.tvConnectSuccess.setVisibility(View.GONE);
		holder.tvManager.setVisibility(View.GONE);
		holder.tvRemindAlt.setVisibility(View.GONE);
		holder.tvNoReadHint.setVisibility(View.GONE);
        // The views are matched by identity, so tv must be one of this holder's own reminder views
        // to be shown.
        if (tv!=null) {
            if(tv==holder.tvRemind){
                holder.tvRemind.setVisibility(View.VISIBLE);
            }else if (tv == holder.tvPostMsg) {
                holder.tvPostMsg.setVisibility(View.VISIBLE);
                if(msg.animate) {
                    holder.tvPostMsg.setAnimation(ChatMessageAdapter.createShakeAnimation());
                }
            } else if (tv == holder.tvPaidui) {
                holder.tvPaidui.setVisibility(View.VISIBLE);
                holder.tvPostMsg.setText(!TextUtils.isEmpty(msg.answerInfo.content) ? msg.answerInfo.content : "");
                if(msg.animate) {
                    holder.tvPaidui.setAnimation(ChatMessageAdapter.createShakeAnimation());
                }
            } else if (tv == holder.tvConnectSuccess) {
                holder.tvConnectSuccess.setVisibility(View.VISIBLE);
            } else if (tv == holder.tvManager) {
				holder.tvManager.setVisibility(View.VISIBLE);
			} else if (tv == holder.tvRemindAlt) {
				holder.tvRemindAlt.setVisibility(View.VISIBLE);
            }
        }
    }

	/**
	 * 自定义的toast
	 */
	public final void showToast(String content,int showTime){
		// Any earlier toast is hidden by posting its hide task to its handler, so toasts do not
		// stack.
		if (this.toastHelper != null) {
			//避免多次显示
			ToastHelper toastHelper = this.toastHelper;
			toastHelper.handler.post(toastHelper.hideRunnable);
		}
		// Empty or null content falls back to a fixed server-error text.
		if(TextUtils.isEmpty(content)){
			content="服务器请求错误！";
		}
		this.toastHelper = ToastHelper.create(context, content, showTime);
		this.toastHelper.show();
	}

    /**
     * A message with an empty time is given the current time and keeps it, so it later shows the
     * time of its first bind. If the message's session id equals the stored one and its day is
     * today, the short time form is shown; otherwise the month, day, hour and minute are shown.
     * The message's lastCid must be non-null here.
     */
    private String formatMessageTime(ChatMessage msg, int position) {
        // 拿到上一次session的id
        String lastCid = SharedPrefUtils.getString(context, "lastCid", "");
        // 本地生成的消息是没有时间戳的，所以这里做了一次转换
        msg.time = TextUtils.isEmpty(msg.time) ? DateUtils.format("" + System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss") : msg.time;
        // 拿到消息所在日子
        String msgDay = DateUtils.format("" + DateUtils.toMillis(msg.time), "yyyy-MM-dd");
        // 当前日子
        String today = DateUtils.format("" + System.currentTimeMillis() / 1000, "yyyy-MM-dd");
        // 会话id和当前相同，且时间是当天，则只显示时间
        String time = (msg.lastCid).equals(lastCid) && today.equals(msgDay) ?
                DateUtils.toFormattedTime(msg.time, "") :
                DateUtils.format("" + DateUtils.toMillis(dataList.get(position).time),
                        "MM-dd HH:mm");
        return time;
    }


}
