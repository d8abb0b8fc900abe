/*
 * Hosts one list fragment chosen by the EXTRA_CATEGORY string and titles the screen to match:
 * HOT_FEED gives HotFeedFragment, HOT_USER gives HostFragment and HOT_RECENT gives
 * FeedListFragment. Any other value, including a missing extra, throws IllegalArgumentException
 * before a fragment is added.
 */
package com.privira.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.privira.app.R;
import com.privira.app.HotFeedFragment;
import com.privira.app.fragment.FeedListFragment;
import com.privira.app.fragment.HostFragment;
import com.privira.app.foundation.BaseActivity;

public class DiscoveryMoreActivity extends BaseActivity {

    /**
     * Prefix shared by the keys below; for example, EXTRA_CATEGORY becomes
     * "DiscoveryMoreActivity.TAG.arg_category".
     */
    private static final String TAG_BASE = DiscoveryMoreActivity.class.getSimpleName() + ".TAG";

    public static final String EXTRA_CATEGORY = TAG_BASE + ".arg_category";

    public static final String HOT_FEED = TAG_BASE + ".hot_feed";

    public static final String HOT_USER = TAG_BASE + ".hot_user";

    public static final String HOT_RECENT = TAG_BASE + ".hot_recent";

    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Callers must put one of the three constants below as this extra's value; a missing extra
        // gives null, which matches none of them.
        String category = getIntent().getStringExtra(EXTRA_CATEGORY);
        if (HOT_FEED.equals(category)) {
            setTitle(getString(R.string.text_hot_content));
            currentFragment = new HotFeedFragment();
        } else if (HOT_USER.equals(category)) {
            setTitle(getString(R.string.text_hot_user));
            currentFragment = new HostFragment();
        } else if (HOT_RECENT.equals(category)) {
            setTitle(getString(R.string.text_recent_content));
            currentFragment = new FeedListFragment();
        } else throw new IllegalArgumentException("not support the fragment category");


        // Replaces whatever R.id.container holds with the chosen fragment.
        transaction.replace(R.id.container, currentFragment).commit();
    }
}
