/*
 * Pager adapter for the welcome guide: one page per layout in the activity's guidePages array,
 * each view inflated on demand and used as its own page key.
 */
package com.privira.app.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;

final class WelcomePagerAdapter extends PagerAdapter {

    final WelcomeActivity activity;

    private WelcomePagerAdapter(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    // Package-visible entry point for the private constructor.
    WelcomePagerAdapter(WelcomeActivity welcomeActivity, byte ignored) {
        this(welcomeActivity);
    }

    @Override
    public int getCount() {
        return activity.guidePages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, then added explicitly; the returned view is the key compared
        // in isViewFromObject and removed in destroyItem.
        View view = LayoutInflater.from(container.getContext()).inflate(activity.guidePages[position], container, false);
        container.addView(view);
        if (position == getCount() - 1) {
            // Only the last page's start button is wired, with the activity as its click listener.
            view.findViewById(R.id.buttonStart).setOnClickListener(activity);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
