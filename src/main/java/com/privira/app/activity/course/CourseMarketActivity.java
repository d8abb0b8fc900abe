/*
 * Builds the explicit intent that opens the course market from the application context, and gives
 * the single-fragment host a new market list fragment to show.
 */
package com.privira.app.activity.course;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.foundation.SingleFragmentActivity;

/**
 * Hosts the list of all courses of the market.
 */
public class CourseMarketActivity extends SingleFragmentActivity {

    public static Intent createIntent() {
        return new Intent(FitTimeApplication.getContext(), CourseMarketActivity.class);
    }

    /**
     * Returns the same intent as createIntent.
     */
    public static Intent newIntent() {
        return createIntent();
    }

    @Override
    public Fragment createFragment() {
        return new CourseMarketFragment();
    }
}
