/*
 * Header for course details holding a cover image, a view pager, a row of dot indicators and a
 * blur view, the four bound by ButterKnife, and it records which dot is current by its index.
 */
package com.privira.app.view.course;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.privira.app.R;

public class CourseDetailHeader extends FrameLayout {

    @Bind(R.id.imageViewCover)
    ImageView mImageViewCover;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    @Bind(R.id.llyt_dots)
    LinearLayout mLayoutDots;

    @Bind(R.id.blurView)
    View blurView;

    private ImageView dots[];

    private int currentDot;

    public ImageView getImageViewCover() {
        return mImageViewCover;
    }

    private void setCurrentDot(int position) {
        // A position below 0 or past the last child of the dot row returns early and leaves both
        // dots and currentDot as they were; with 3 dots only 0, 1 and 2 pass.
        if (position < 0 || position > mLayoutDots.getChildCount() - 1) {
            return;
        }

        dots[position].setSelected(false);
        dots[currentDot].setSelected(true);

        currentDot = position;
    }

    protected CourseDetailHeader() {
        super(null);
    }
}
