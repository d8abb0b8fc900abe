/*
 * Fades in a toolbar's background colour and the backgrounds of a list of views as a RecyclerView
 * scrolls. onScrolled estimates the scrolled distance from the first laid-out child and subtracts
 * a 50 px dead zone. It divides the result by each fade distance, applies the results as alphas,
 * then passes the colour progress to onFadeProgress. Both distances start at Float.MAX_VALUE, so
 * the fade is effectively off until a caller sets them.
 */
package com.privira.app.listener;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScrollFadeListener extends RecyclerView.OnScrollListener
{
    private float scrollOffset;
    private View toolbarView;
    private int toolbarColor;
    public float viewsFadeDistance;
    public float colorFadeDistance;
    public List<View> fadeViews;

    public ScrollFadeListener(View toolbarView, int toolbarColor)
    {
        this.toolbarView = toolbarView;
        this.toolbarColor = toolbarColor;
        fadeViews = new ArrayList<>();
        viewsFadeDistance = Float.MAX_VALUE;
        colorFadeDistance = Float.MAX_VALUE;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        final View topChild = recyclerView.getLayoutManager().getChildAt(0);
        float scrollYDistance = 0;
        if (topChild == null)
        {
            scrollYDistance = 0;
        }
        else
        {
            int firstVisiblePosition =
                    ((RecyclerView.LayoutParams) topChild.getLayoutParams()).getViewAdapterPosition();
            int top = topChild.getTop();
            int headerHeight = 0;
            if (firstVisiblePosition > 0)
            {
                headerHeight = recyclerView.getHeight();
            }
            // The estimate treats every earlier row as having the first child's height and adds
            // the RecyclerView's height once past position 0; e.g. position 2, height 100, top -20
            // and parent 800 give 20 + 200 + 800 = 1020.
            scrollYDistance = -top + firstVisiblePosition * topChild.getHeight() + headerHeight;
        }

        scrollOffset = scrollYDistance;

        // The first 50 px give no fade; 1020 becomes 970.
        if (scrollOffset <= 50)
        {
            scrollOffset = 0;
        }
        else
        {
            scrollOffset -= 50f;
        }

        float colorProgress = scrollOffset / colorFadeDistance;

        float viewsFadeProgress = scrollOffset / viewsFadeDistance;
        toolbarView
                .setBackgroundColor(Color.argb(fadeValue(colorProgress), Color.red(toolbarColor),
                        Color.green(toolbarColor), Color.blue(toolbarColor)));

        if (fadeViews != null)
        {
            for (int i = 0; i < fadeViews.size(); i++)
            {
                // Alpha grows linearly with progress and is capped at 255.
                fadeViews
                        .get(i)
                        .getBackground()
                        .setAlpha((int) (255 * Math.min(1f, viewsFadeProgress)));
            }
        }

        onFadeProgress(colorProgress);
    }

    protected void onFadeProgress(float progress)
    {
    }

    /**
     * Maps progress to a background alpha clamped to 0..248; e.g. 970 / 500 = 1.94 returns 248,
     * and 0.5 returns 124.
     */
    private int fadeValue(float progress)
    {
        if (progress >= 1)
        {
            return 248;
        }
        else if (progress <= 0)
        {
            return 0;
        }
        else
        {
            return (int) (248 * progress);
        }
    }
}
