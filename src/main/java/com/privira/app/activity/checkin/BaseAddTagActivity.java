package com.privira.app.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.drawable.TagBackgroundDrawable;
import com.privira.app.entity.ImageStickerEntity;
import com.privira.app.entity.TopicEntity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.entity.extra.TagInfo;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that put tags on a picture: it reads the MediaTransmission from the intent,
 * places each tag as a pinned label in the subclass's tags layout, lets the user drag a tag, flip
 * its side with a tap and delete it with a long press, and turns the tags into stickers for the
 * post. At most three special tags and one topic tag are allowed.
 */
public abstract class BaseAddTagActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_TRANSMISSION = BaseAddTagActivity.class.getSimpleName() + ".extra_transmission";

    /** The edited media; null when the intent carried none (the subclass then finishes). */
    public MediaTransmission mediaTransmission;

    protected TopicEntity topic;

    /** Every tag on the picture, in the order added. */
    final List<TagInfo> tagInfos = new ArrayList<>();

    /** The tags the user added, handed to the tag list screen. */
    public final List<TagInfo> mediaTags = new ArrayList<>();

    int specialTagCount;
    int topicTagCount;

    /** The banner the tags sit on; the subclass sets it once the picture is laid out. */
    public int bannerWidth = ScreenMetrics.INSTANCE.getScreenWidth();
    public int bannerHeight = ScreenMetrics.INSTANCE.getScreenWidth();
    public float bannerCenterX = bannerWidth / 2f;
    public float bannerCenterY = bannerHeight / 2f;

    // Touch state of the tag being handled by TagTouchListener.
    boolean isClick;
    float lastX, lastY;
    float downX, downY;
    float currentX, currentY;
    View selectedView;
    TagInfo selectedTag;
    final Handler handler = new Handler();
    final Runnable longPressRunnable = new StickerDeletePrompt(this);
    final long longPressDelay = ViewConfiguration.getLongPressTimeout();
    private int touchSlop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaTransmission = getIntent().getParcelableExtra(EXTRA_TRANSMISSION);
        if (mediaTransmission != null) {
            topic = mediaTransmission.getTopic();
        }
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    /** The layout the tag labels are added to, over the picture. */
    protected abstract FrameLayout getTagsLayout();

    /** False for tags the user may not select or delete, such as a fixed title tag. */
    protected boolean isSelectable(TagInfo tagInfo) {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /** A new tag on the centre of the banner; it is placed by addTag. */
    protected final TagInfo createTag(String content, String type) {
        TagInfo tagInfo = new TagInfo(content, type);
        tagInfo.style = TagInfo.RIGHT;
        tagInfo.leftMargin = (int) bannerCenterX;
        tagInfo.topMargin = (int) bannerCenterY;
        return tagInfo;
    }

    /**
     * Adds a tag of the type and gives back its text. A topic tag is counted here: TagAddListener
     * counts the topic tags it adds itself.
     */
    public final String addTag(String content, String type) {
        if (TagInfo.TOPIC.equals(type)) {
            topicTagCount++;
        }
        addTag(createTag(content, type));
        return content;
    }

    /** Shows the tag as a label whose pin sits on the tag's point; special tags are counted. */
    protected final void addTag(TagInfo tagInfo) {
        TextView label = new TextView(this);
        label.setBackground(new TagBackgroundDrawable(this, tagInfo.style, tagInfo.type));
        label.setText(tagInfo.content);
        label.setTextColor(0xFFFFFFFF);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tag_content_size));
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        label.measure(unspecified, unspecified);
        int pinRadius = getResources().getDimensionPixelSize(R.dimen.label_pin_radius);
        if (TagInfo.RIGHT.equals(tagInfo.style)) {
            tagInfo.leftMargin -= pinRadius;
        } else {
            tagInfo.leftMargin += pinRadius - label.getMeasuredWidth();
        }
        tagInfo.topMargin -= label.getMeasuredHeight() / 2;
        layoutTag(label, tagInfo, label.getMeasuredWidth(), label.getMeasuredHeight());
        getTagsLayout().addView(label);
        label.setOnTouchListener(new TagTouchListener(this, tagInfo, label));
        tagInfos.add(tagInfo);
        mediaTags.add(tagInfo);
        if (TagInfo.SPECIAL.equals(tagInfo.type)) {
            specialTagCount++;
        }
    }

    final boolean containsTag(String content) {
        for (TagInfo tagInfo : tagInfos) {
            if (tagInfo.content.equals(content)) {
                return true;
            }
        }
        return false;
    }

    final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Moves the tag by the distance the finger went since the last move. */
    final void moveTagView(View view, TagInfo tagInfo) {
        tagInfo.leftMargin += (int) (currentX - lastX);
        tagInfo.topMargin += (int) (currentY - lastY);
        layoutTag(view, tagInfo, view.getWidth(), view.getHeight());
    }

    /** True while the finger stays within the touch slop of where it went down: still a tap. */
    final boolean isWithinLimit() {
        boolean within = Math.abs(currentX - downX) <= touchSlop && Math.abs(currentY - downY) <= touchSlop;
        if (!within) {
            isClick = false;
            handler.removeCallbacks(longPressRunnable);
        }
        return within;
    }

    /** Ends the touch on a tag: no long press pending, and the tags drawn again. */
    final void refreshTagLayout() {
        handler.removeCallbacks(longPressRunnable);
        getTagsLayout().invalidate();
    }

    /** The tags as stickers, their pins as fractions of the banner scaled to a 320-unit square. */
    public final List<ImageStickerEntity> getStickers() {
        List<ImageStickerEntity> stickers = new ArrayList<>();
        for (TagInfo tagInfo : tagInfos) {
            stickers.add(new ImageStickerEntity(tagInfo.percentageX * 320.0, tagInfo.percentageY * 320.0,
                    tagInfo.type, tagInfo.style, tagInfo.content));
        }
        return stickers;
    }

    /**
     * Keeps the label inside the banner and stores its pin as fractions of the banner size, which
     * is how stickers record it.
     */
    private void layoutTag(View view, TagInfo tag, int width, int height) {
        tag.leftMargin = Math.max(0, Math.min(tag.leftMargin, bannerWidth - width));
        tag.topMargin = Math.max(0, Math.min(tag.topMargin, bannerHeight - height));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(tag.leftMargin, tag.topMargin, 0, 0);
        view.setLayoutParams(params);
        int pinRadius = getResources().getDimensionPixelSize(R.dimen.label_pin_radius);
        int pinX = TagInfo.RIGHT.equals(tag.style) ? tag.leftMargin + pinRadius : tag.leftMargin + width - pinRadius;
        tag.percentageX = (double) pinX / bannerWidth;
        tag.percentageY = (double) (tag.topMargin + height / 2) / bannerHeight;
    }
}
