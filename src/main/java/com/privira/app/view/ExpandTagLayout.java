/*
 * Floating tag menu: addTags stacks one white TextView per tag at a given point, hidden and scaled
 * to zero, expand fans them out to the right in a vertical column with staggered overshoot
 * animations, and collapse pulls them back. expanded guards the states: addTags works only while
 * collapsed, expand only when not expanded, and collapse only when expanded and not animating.
 * During expand each tag gets its index as its view tag and the shared click listener; the three
 * listener objects are built with this layout.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privira.app.drawable.TagBackgroundDrawable;

import com.privira.app.R;

import java.util.List;

public class ExpandTagLayout extends FrameLayout {

    /**TAG 是否处于展开状态*/
    public boolean expanded;
    /**当前选中的TAG index*/
    int selectedIndex;
    /**tag 列表*/
    List<String> tags ;
    /**tag 类型*/
    String category ;
    /**是否处于动画中*/
    boolean animating;
    /**callback*/
    TagSelectListener tagSelectListener;

    /**以下为展开、收起动画的listener以及TAG的点击listener*/
    private ViewPropertyAnimatorListener expandListener = new TagExpandListener(this);
    private ViewPropertyAnimatorListener collapseListener = new TagCollapseListener(this);
    private OnClickListener clickListener = new TagClickListener(this);

    public ExpandTagLayout(Context context) {
        this(context, null);
    }

    public ExpandTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**清除所有TAG的点击事件*/
    void clearTagClickListeners() {
        // Detaches the click listener that expand sets on each child.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(null);
        }
    }

    final public void addTags(List<String> tags,String category, Point position) {
        // Ignored while expanded; otherwise each call replaces all children.
        if (!expanded) {
            removeAllViews();
            this.category=category;
            this.tags = tags;
            // -1 means no tag selected yet.
            this.selectedIndex = -1;
            // One LayoutParams is shared by all tags, so they all sit at position and overlap
            // until expand moves them.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = position.y;
            lp.leftMargin = position.x;
            for (String tag:tags) {
                TextView textView = new TextView(getContext());
                textView.setText(tag);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tag_content_size));
                addView(textView, lp);
                textView.setScaleX(0.0f);
                textView.setScaleY(0.0f);
                textView.setBackgroundDrawable(new TagBackgroundDrawable(getContext(),"right",category));
                // Starting at zero scale and GONE lets expand grow each tag out of the anchor
                // point.
                textView.setVisibility(GONE);

            }
        }
    }

    public final void expand() {
        if (getChildCount() > 0 && !expanded) {
            // Example: 3 tags in an 800px-high layout give verticalDistance 100 and halfIndex 1,
            // so translationY is 100, 0 and -100; with 4 tags the -50 offset makes 150, 50, -50
            // and -150, centred on the anchor. Sizes come from the last measure, so before layout
            // every offset is 0.
            int halfIndex = getChildCount() / 2;
            float verticalDistance = getMeasuredHeight() / 8F;
            float translationX = getMeasuredWidth() / 4F;
            float heightTranslation = getChildCount() % 2F == 0 ? -verticalDistance / 2F : 0;
            expanded = true;

            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                view.setVisibility(VISIBLE);
                view.setTag(i);
                view.setOnClickListener(clickListener);
                // Delays are (count - i) * 50 ms, so the last child starts first; only that child
                // carries expandListener, and null is set on the others so no earlier listener
                // stays attached.
                ViewCompat.animate(view).translationX(translationX)
                        .translationY((halfIndex - i) * verticalDistance + heightTranslation)
                        .setInterpolator(new OvershootInterpolator())
                        .scaleX(1.0F)
                        .scaleY(1.0F)
                        .setDuration(300)
                        .setListener(i == getChildCount() - 1 ? expandListener : null)
                        .setStartDelay((getChildCount() - i) * 50)
                        .start();
                // animating is set true here, and collapse is ignored while it stays true.
                animating = true;
            }
        }
    }

    public final void collapse() {
        if (getChildCount() > 0 && expanded && !animating) {
            expanded = false;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                view.setVisibility(VISIBLE);
                // Translations return to the anchor and only scaleX goes back to 0; the anticipate
                // interpolator moves the tags back a little before pulling them in.
                ViewCompat.animate(view).translationX(0).translationY(0)
                        .setInterpolator(new AnticipateInterpolator())
                        .scaleX(0.0F)
                        .setStartDelay((getChildCount() - i) * 50)
                        .setListener(i == getChildCount() - 1 ? collapseListener : null)
                        .setDuration(300)
                        .start();
                animating = true;
            }
        }
    }

    public void setOnTagSelectListener(TagSelectListener listener){
        this.tagSelectListener=listener;
    }
}
