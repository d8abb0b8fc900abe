/*
 * Base screen for placing text tags on a square media canvas whose side equals the screen width;
 * subclasses supply only the layout. Type buttons slide in with animations. Tapping one hides the
 * others, then either opens an expandable list of topic or special tags or starts
 * TagDefineActivity, whose result adds normal tags. Each tag is kept in tags both as pixel margins
 * for its label and as fractions of the screen width. The list survives recreation through the
 * saved state and is exported scaled to a 320-unit square. Drag and long-press state lives in
 * package fields that the listener classes reach through the static helpers.
 */
package com.privira.app.activity.checkin;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.drawable.TagBackgroundDrawable;
import com.privira.app.entity.ImageStickerEntity;
import com.privira.app.entity.TopicEntity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.entity.extra.TagInfo;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.request.TopicTagRequest;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.view.ExpandTagLayout;
import com.privira.app.view.TagSelectListener;
import android.support.v4.view.ViewCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MediaHandleActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = MediaHandleActivity.class.getSimpleName() + ".TAG";

    /**
     * These keys name both the intent extra carrying the media transmission and the values written
     * to the saved state.
     */
    public static final String ARG_POINT_X = TAG + ".arg_point_x";
    public static final String ARG_POINT_Y = TAG + ".arg_point_y";
    public static final String ARG_TAG_INFO = TAG + ".arg_tag_info";
    public static final String ARG_NUM_TOPIC = TAG + ".arg_num_topic";
    public static final String ARG_NUM_SPECIAL = TAG + ".arg_num_special";
    public static final String ARG_MEDIA_TRANSMISSION = TAG + ".arg_media_transmisssion";

    /**
     * Canvas pixel position where the next created tag is anchored; it defaults to the canvas
     * centre.
     */
    float pointX, pointY;

    TopicEntity topic;
    MediaTransmission transmission;

    private String topicType;

    ImageView topicTypeButton, normalTypeButton, specialTypeButton;

    /**
     * Counts of added topic and special tags, kept across recreation.
     */
    int topicCount, specialCount;

    private FrameLayout tagAddLayout;

    private RelativeLayout tagTypeLayout;

    List<TagInfo> tags;
    TagInfo selectedTag;

    private TopicTagRequest topicRequest;

    ExpandTagLayout expandTagLayout;
    private TagSelectListener tagSelectListener = new TagSubmitListener(this);

    ProgressDialog progressDialog;

    private View.OnTouchListener containerTouchListener = new CanvasTouchListener(this);

    /**
     * Topic tags for the expand list; null until the first topic click, and once it holds entries
     * it is reused instead of sending a new request.
     */
    List<String> topicTags;

    /**
     * Button id passed to the last hideTagsExcept call; -1 when the normal type was chosen.
     */
    private int selectedTypeId;

    /**
     * True once the buttons have been animated; showTags does nothing while it is set.
     */
    boolean tagsShown;
    /**
     * Every show and hide animator is recorded here so hideAll can cancel those still running.
     */
    List<Animator> animators;

    // Helpers used by the listener classes of this package.
    static TagInfo newTag(MediaHandleActivity activity, String content, String type) {
        return activity.createTag(content, type);
    }

    /**
     * Adds the pointer travel since startTouchX/Y to the margins, so callers must move the start
     * point after each call or the same travel is applied again. With touchY 150, startTouchY 100
     * and topMargin 40, the new topMargin is 90. The sum is truncated to int, and layoutTag then
     * clamps it to the canvas.
     */
    static void moveTag(MediaHandleActivity activity, View view, TagInfo tagInfo) {
        float dx = activity.touchX - activity.startTouchX;
        tagInfo.topMargin = (int) (activity.touchY - activity.startTouchY + tagInfo.topMargin);
        tagInfo.leftMargin = (int) (dx + tagInfo.leftMargin);
        activity.layoutTag(view, tagInfo);
    }

    static void showTag(MediaHandleActivity activity, TagInfo tagInfo) {
        activity.addTagView(tagInfo);
    }

    static boolean containsTag(MediaHandleActivity activity, String tag) {
        return activity.hasTag(tag);
    }

    /**
     * Clears the drag state and removes the pending delete prompt from handler, so a long press
     * that ends early never shows it. The prompt must have been posted on this same handler for
     * the removal to work.
     */
    static void cancelDrag(MediaHandleActivity activity) {
        activity.dragging = false;
        activity.dragView = null;
        activity.selectedTag = null;
        activity.handler.removeCallbacks(activity.longPressRunnable);
    }

    /**
     * Reads a user preference flag that defaults to false.
     */
    static boolean isNewerPushImage() {
        return AppPreferences.INSTANCE.getUserPrefs().getBoolean("newer_push_image", Boolean.FALSE);
    }

    /**
     * Returns false every time, after clearing the flag.
     */
    static boolean resetTagsShown(MediaHandleActivity activity) {
        activity.tagsShown = false;
        return false;
    }

    /**
     * True when the pointer has moved away from the down point by more than touchSlop on either
     * axis. With touchSlop 32, a move of 20 px across and 40 px down counts as moved.
     */
    static boolean isMovedBeyondSlop(MediaHandleActivity activity) {
        float dx = Math.abs(activity.touchX - activity.downX);
        float dy = Math.abs(activity.touchY - activity.downY);
        return dx > activity.touchSlop || dy > activity.touchSlop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The intent must carry a MediaTransmission, because its topic and type are read without a
        // null check.
        transmission = getIntent().getParcelableExtra(ARG_MEDIA_TRANSMISSION);
        topic = transmission.getTopic();
        topicType = transmission.getTopicType();

        animators = new ArrayList<>();

        if (savedInstanceState != null) {
            pointX = savedInstanceState.getFloat(ARG_POINT_X);
            pointY = savedInstanceState.getFloat(ARG_POINT_Y);
            topicCount = savedInstanceState.getInt(ARG_NUM_TOPIC);
            specialCount = savedInstanceState.getInt(ARG_NUM_SPECIAL);
            // Restored tags keep the margins and fractions they had; a missing list becomes an
            // empty one.
            tags = savedInstanceState.getParcelableArrayList(ARG_TAG_INFO);
            if (tags == null) {
                tags = new ArrayList<TagInfo>();
            }
        } else {
            // Both coordinates use the screen width because the canvas is square, so width 1080
            // gives (540, 540). The division is done in int before widening to float.
            pointX = ScreenMetrics.INSTANCE.getScreenWidth() / 2;
            pointY = ScreenMetrics.INSTANCE.getScreenWidth() / 2;
            tags = new ArrayList<TagInfo>();
        }

        tagAddLayout = (FrameLayout) findViewById(R.id.tag_add_layout);
        tagTypeLayout = (RelativeLayout) findViewById(R.id.tag_type_layout);

        expandTagLayout = (ExpandTagLayout) findViewById(R.id.tag_expand);

        topicTypeButton = (ImageView) findViewById(R.id.type_topic);
        normalTypeButton = (ImageView) findViewById(R.id.type_normal);
        specialTypeButton = (ImageView) findViewById(R.id.type_special);

        topicTypeButton.setOnClickListener(this);
        normalTypeButton.setOnClickListener(this);
        specialTypeButton.setOnClickListener(this);

        tagAddLayout.setOnTouchListener(containerTouchListener);

        expandTagLayout.setOnTagSelectListener(tagSelectListener);

        // Starts the buttons a third of the screen width above their resting place, so showTags
        // can slide them down.
        resetButtonPositions();

        // Queued on the canvas view, so it runs only after onCreate has returned.
        tagAddLayout.post(new DefaultTagsRunnable(this));

        // Doubling the system slop means a drag must travel further before isMovedBeyondSlop
        // reports movement.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop() * 2;
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    private void resetButtonPositions() {
        // Width 1080 gives a translation of -360 px; hideTagsExcept slides hidden buttons to this
        // same offset.
        topicTypeButton.setTranslationY(-ScreenMetrics.INSTANCE.getScreenWidth() / 3);
        normalTypeButton.setTranslationY(-ScreenMetrics.INSTANCE.getScreenWidth() / 3);
        specialTypeButton.setTranslationY(-ScreenMetrics.INSTANCE.getScreenWidth() / 3);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_NUM_TOPIC, topicCount);
        outState.putInt(ARG_NUM_SPECIAL, specialCount);
        outState.putFloat(ARG_POINT_X, pointX);
        outState.putFloat(ARG_POINT_Y, pointY);
        // The cast holds because onCreate only ever assigns an ArrayList to tags.
        outState.putParcelableArrayList(ARG_TAG_INFO, (ArrayList<? extends Parcelable>) tags);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from leaking when the
        // activity goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    protected final void showTags() {
        if (!tagsShown) {
            int centerItem = tagTypeLayout.getChildCount() / 2;
            for (int i = 0; i < tagTypeLayout.getChildCount(); i++) {
                View view = tagTypeLayout.getChildAt(i);
                view.setVisibility(View.VISIBLE);
                final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA,
                        view.getAlpha(), 1.0f), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.getTranslationY(), 0));

                // Buttons further from the middle child animate longer and overshoot harder. With
                // three children centerItem is 1, which gives durations of 400, 300 and 400 ms and
                // tensions of 4, 2 and 4.
                objectAnimator.setDuration(300 + 100 * Math.abs(i - centerItem));
                objectAnimator.setInterpolator(new OvershootInterpolator(2 + 2 * Math.abs(i - centerItem)));

                objectAnimator.addListener(new AnimatorCleanupListener(this));

                animators.add(objectAnimator);

                objectAnimator.start();
            }
            tagsShown = true;
            // With centerItem 1 the delayed task fires after 300 + 200 * 1 = 500 ms.
            scheduleDelayed(300 + 200 * Math.abs(centerItem));
        }
    }

    protected final void hideTagsExcept(int typeId) {
        // Runs when the buttons have not been shown yet or the previous choice was not -1, and
        // first cancels a topic request that is still in flight.
        if (!tagsShown || selectedTypeId != -1) {
            selectedTypeId = typeId;
            if (topicRequest != null && !topicRequest.isCancelled()) {
                getSpiceManager();
                getSpiceManager().cancel(topicRequest);
            }
            int centerItem = tagTypeLayout.getChildCount() / 2;
            for (int i = 0; i < tagTypeLayout.getChildCount(); i++) {
                View view = tagTypeLayout.getChildAt(i);
                // The chosen button stays in place. A view whose tag is already true was hidden
                // before, so it is not animated twice.
                if (typeId == view.getId() || (view.getTag() != null && (Boolean) view.getTag())) {
                    continue;
                }
                // Marks the view as hidden before its animation starts.
                view.setTag(true);
                // Fades the view out while sliding it up by a third of the screen width, the same
                // place resetButtonPositions uses.
                final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, view.getAlpha(), 0.0f),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.getTranslationY(), -ScreenMetrics.INSTANCE.getScreenWidth() / 3));

                objectAnimator.setDuration(300 + 100 * Math.abs(i - centerItem));
                objectAnimator.setInterpolator(new AnticipateInterpolator(2 + 2 * Math.abs(i - centerItem)));
                objectAnimator.addListener(new HideViewAnimatorListener(this, view));

                animators.add(objectAnimator);

                objectAnimator.start();
            }
            tagsShown = true;
            scheduleDelayed(300 + 200 * Math.abs(centerItem));
        }
    }

    private void scheduleDelayed(long delay) {
        // The no-argument Handler binds to the calling thread's looper, so the task runs on the
        // thread that called showTags or hideTagsExcept.
        final Handler handler = new Handler();
        handler.postDelayed(new MediaHandleTask(this), delay);
    }

    protected final void hideAll() {
        for (int i = 0; i < tagTypeLayout.getChildCount(); i++) {
            View view = tagTypeLayout.getChildAt(i);
            view.setVisibility(View.GONE);
        }
        // Cancelling before resetButtonPositions stops running animators from overwriting the
        // reset translations.
        for (Animator animator : animators) {
            animator.cancel();
        }
        resetButtonPositions();
        if (expandTagLayout.expanded) {
            expandTagLayout.removeAllViews();
            expandTagLayout.expanded = false;
        }
    }

    /**
     * Exact, case-sensitive match on content, checking every placed tag.
     */
    boolean hasTag(String tag) {
        for (TagInfo tagInfo : tags) {
            if (tagInfo.content.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TagDefineActivity.REQUEST_CODE:
                    // A RESULT_OK reply must carry a result_tag string list.
                    List<String> items = data.getStringArrayListExtra("result_tag");
                    for (int i = 0; i < items.size(); i++) {
                        // createTag appends each accepted tag, so a repeat within the same batch
                        // is also caught and skipped with a toast.
                        if (hasTag(items.get(i))) {
                            showToast(getString(R.string.repeat_tag_info, items.get(i)));
                            continue;
                        }
                        if (items.size() > 1) {
                            // 限定错位位置
                            pointX += (Math.random() - 0.5) * 120.0;
                            pointY += (Math.random() - 0.5) * 120.0;
                        }
                        TagInfo tagInfo = createTag(items.get(i), "normal");
                        addTagView(tagInfo);
                    }
                    break;
            }
        }
    }

    protected final void showToast(String tag) {
        Toast.makeText(this, tag, Toast.LENGTH_SHORT).show();
    }

    TagInfo createTag(String content, String type) {
        TagInfo tagInfo = new TagInfo();
        tagInfo.type = type;
        tagInfo.style = "right";
        tagInfo.content = content;
        tagInfo.percentageX = pointX / ScreenMetrics.INSTANCE.getScreenWidth();
        // The two half-width terms cancel, so this is pointY divided by the width: 540 / 1080 =
        // 0.5. layoutTag recomputes both fractions for right and left styles.
        tagInfo.percentageY = (pointY - ScreenMetrics.INSTANCE.getScreenWidth() / 2 + ScreenMetrics.INSTANCE.getScreenWidth() / 2)
                / ScreenMetrics.INSTANCE.getScreenWidth();
        // Margins start at the anchor point; addTagView then shifts them to place the label around
        // it.
        tagInfo.topMargin = (int) pointY;
        tagInfo.leftMargin = (int) pointX;
        // The tag joins the list before its view exists.
        tags.add(tagInfo);
        return tagInfo;
    }

    void addTagView(TagInfo tagInfo) {
        TextView label = new TextView(this);
        ViewCompat.setBackground(label, new TagBackgroundDrawable(this, tagInfo.style, tagInfo.type));
        label.setText(tagInfo.content);
        label.setTextColor(0xFFFFFFFF);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tag_content_size));

        // An UNSPECIFIED spec lets the detached label report its natural size, which the offsets
        // below and layoutTag need.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        label.measure(measureSpec, measureSpec);

        int viewHeight = label.getMeasuredHeight();
        int viewWidth = label.getMeasuredWidth();

        if (tagInfo.style.equals("right")) {
            // A right-style bubble starts at the anchor minus the pin radius and is centred
            // vertically on it: anchor x 500 with radius 10 gives a left margin of 490. A
            // left-style bubble 200 px wide ends at the anchor instead, giving 500 - 200 + 10 =
            // 310.
            tagInfo.leftMargin -= getResources().getDimensionPixelSize(R.dimen.label_pin_radius);
            tagInfo.topMargin -= (viewHeight / 2);
        } else if (tagInfo.style.equals("left")) {
            tagInfo.leftMargin += -viewWidth + getResources().getDimensionPixelSize(R.dimen.label_pin_radius);
            tagInfo.topMargin -= (viewHeight / 2);
        }
        layoutTag(label, tagInfo);
        tagAddLayout.addView(label);
        // The listener holds this label's TagInfo and view, which moveTag needs to update and lay
        // out the same tag.
        label.setOnTouchListener(new MediaTagTouchListener(this, tagInfo, label));

        // Counts by type; normal tags change neither counter.
        if (tagInfo.type == "special") {
            specialCount++;
        } else if (tagInfo.type == "topic") {
            topicCount++;
        }
    }

    private void layoutTag(View view, TagInfo tag) {

        // A view that has not been laid out yet reports 0, so its measured size is used instead.
        int bubbleHeight = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        int bubbleWidth = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();

        // Margins are clamped to 0 through width minus the bubble size on both axes, since the
        // canvas is square. With width 1080, a 200 px wide bubble at left 950 moves to 880.
        if (tag.leftMargin < 0) {
            tag.leftMargin = 0;
        } else if (tag.leftMargin + bubbleWidth > ScreenMetrics.INSTANCE.getScreenWidth()) {
            tag.leftMargin = ScreenMetrics.INSTANCE.getScreenWidth() - bubbleWidth;
        }

        if (tag.topMargin < 0) {
            tag.topMargin = 0;
        } else if (tag.topMargin + bubbleHeight > ScreenMetrics.INSTANCE.getScreenWidth()) {
            tag.topMargin = ScreenMetrics.INSTANCE.getScreenWidth() - bubbleHeight;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(tag.leftMargin, tag.topMargin, 0, 0);
        view.setLayoutParams(layoutParams);

        // The stored fractions mark the pin point, not the bubble corner. A right-style bubble at
        // left 490 with radius 10 gives x = 500 / 1080, and y is the bubble's vertical centre
        // divided by the width.
        if (tag.style.equals("right")) {
            tag.percentageX = ((float) (tag.leftMargin + getResources().getDimensionPixelSize(R.dimen.label_pin_radius))) / (float) ScreenMetrics.INSTANCE.getScreenWidth();
            tag.percentageY = ((float) (tag.topMargin + bubbleHeight / 2)) / (float) ScreenMetrics.INSTANCE.getScreenWidth();
        } else if (tag.style.equals("left")) {
            tag.percentageX = ((float) (tag.leftMargin + bubbleWidth - getResources().getDimensionPixelSize(R.dimen.label_pin_radius)))
                    / (float) ScreenMetrics.INSTANCE.getScreenWidth();
            tag.percentageY = ((float) (tag.topMargin + bubbleHeight / 2)) / (float) ScreenMetrics.INSTANCE.getScreenWidth();
        }
    }

    protected final ArrayList<ImageStickerEntity> toStickerEntities() {
        ArrayList<ImageStickerEntity> tags = new ArrayList<>();
        for (TagInfo tagInfo : this.tags) {
            // Fractions are scaled to a 320-unit square, so 0.5 becomes 160.0. The local list
            // hides the field of the same name.
            tags.add(new ImageStickerEntity(tagInfo.percentageX * 320.0, tagInfo.percentageY * 320.0, tagInfo.type, tagInfo.style, tagInfo.content));
        }
        return tags;
    }

    @Override
    public void onClick(View v) {
        Point point;
        // 33 dp converted to pixels for the current display density.
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, getResources().getDisplayMetrics());
        List<String> list;
        switch (v.getId()) {
            case R.id.type_topic:
                hideTagsExcept(R.id.type_topic);
                if (topicTags == null) {
                    topicTags = new ArrayList<>();
                }
                if (topicTags.size() > 0) {
                    // The list opens at the button's left edge, lined up with the button's
                    // vertical middle and raised by half the offset.
                    point = new Point(topicTypeButton.getLeft(), topicTypeButton.getTop() + topicTypeButton.getHeight() / 2 - offset / 2);
                    expandTagLayout.addTags(topicTags, "topic", point);
                    expandTagLayout.expand();
                } else {
                    // A request is reused unless it was cancelled. It uses the topic's type when a
                    // topic is present, otherwise the type from the transmission.
                    if (topicRequest == null || topicRequest.isCancelled()) {
                        topicRequest = new TopicTagRequest(topic != null ? topic.type() : topicType);
                    }
                    // Not cancelable, so the back key cannot close it while the topic tags load.
                    progressDialog = ProgressDialog.show(this, null, getString(R.string.is_loading_topic_tag), true);
                    progressDialog.setCancelable(false);
                    getSpiceManager().execute(topicRequest, new TopicListCallback(this));
                }
                break;
            case R.id.type_normal:
                // No button has id -1, so every type button is hidden.
                hideTagsExcept(-1);
                TagDefineActivity.start(this);
                break;
            case R.id.type_special:
                hideTagsExcept(R.id.type_special);
                // Special tags come from a fixed string array rather than from a request.
                list = Arrays.asList(getResources().getStringArray(R.array.tag_items));
                point = new Point(specialTypeButton.getLeft(), specialTypeButton.getTop() + specialTypeButton.getHeight() / 2 - offset / 2);
                expandTagLayout.addTags(list, "special", point);
                expandTagLayout.expand();
                break;
        }
    }

    /**
     * Pointer state shared with the touch listener classes: touchX/Y is the latest position,
     * startTouchX/Y is where the margins were last moved from, and downX/Y is where the gesture
     * began.
     */
    float touchX, touchY;
    float startTouchX, startTouchY;
    /**
     * Twice the system's scaled touch slop, set in onCreate.
     */
    long touchSlop;
    long longPressTimeout;
    /**
     * Created during construction on the thread that builds the activity; cancelDrag removes
     * longPressRunnable from it.
     */
    Handler handler = new Handler();
    float downX, downY;
    boolean dragging;

    Runnable longPressRunnable = new MediaTagDeletePrompt(this);

    View dragView;
}
