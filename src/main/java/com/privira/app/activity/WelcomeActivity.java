/*
 * Shows a four-page onboarding pager with an indicator and a wide background image. Tapping the
 * start button on the last page opens NewMainActivity and finishes this screen. isFirstLaunch is a
 * separate static check backed by SharedPreferences.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.view.viewpagerindicator.ViewPagerIndicator;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String PREF_NAME = "com.privira.welcome";
    private static final String PREF_KEY = "4.0.0";

    int[] guidePages = new int[]{R.layout.layout_guide_page1, R.layout.layout_guide_page2, R.layout.layout_guide_page3, R.layout.layout_guide_page4};
    private ViewPager pager;
    ImageView backgroundImage;

    public static Intent createIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    /**
     * Returns true only until the flag is written: it reads with a default of true and, when true,
     * stores false. So two calls in a row return true, then false.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        boolean launched = preferences.getBoolean(PREF_KEY, true);
        if (launched) {
            // apply() writes to disk asynchronously, but the in-memory value changes at once, so
            // the next call already sees false.
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(PREF_KEY, false).apply();
        }
        return launched;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        pager = (ViewPager) findViewById(R.id.viewpager);
        ViewPagerIndicator indicator = (ViewPagerIndicator) findViewById(R.id.viewPagerIndicator);
        backgroundImage = (ImageView) findViewById(R.id.imageViewBg);
        ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
        // Three screen widths wide: on a 1080 px screen this is 3240 px.
        layoutParams.width = ScreenMetrics.INSTANCE.getScreenWidth() * 3;
        backgroundImage.setLayoutParams(layoutParams);

        pager.setAdapter(new WelcomePagerAdapter());
        indicator.setViewPager(pager);
        pager.addOnPageChangeListener(new WelcomeScrollListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.buttonStart) {
            startActivity(NewMainActivity.newIntent(this));
            finish();
        }
    }

/**
 * Inner, non-static adapter so that pages can read guidePages and register the outer activity as
 * their click listener.
 */
private class WelcomePagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return guidePages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent and then added to the container by hand; the returned root is
        // also the key object that isViewFromObject compares.
        ViewGroup root = (ViewGroup) View.inflate(activity, guidePages[position], null);
        // Only the last page, index 3 of 4, connects buttonStart to onClick.
        if (position == getCount() - 1) {
            View viewById = root.findViewById(R.id.buttonStart);
            assert viewById != null;
            viewById.setOnClickListener(WelcomeActivity.this);
        }
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

}
