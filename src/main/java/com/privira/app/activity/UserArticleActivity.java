/*
 * Hosts UserArticleListFragment for the profile passed in the intent under PROFILE_KEY.
 */
package com.privira.app.activity;

import android.support.v4.app.Fragment;

import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.SingleFragmentActivity;

public class UserArticleActivity extends SingleFragmentActivity {

    private static final String TAG = UserArticleActivity.class.getSimpleName() + ".TAG";

    /**
     * Resolves to "UserArticleActivity.TAG.profile"; when that extra is absent, createFragment
     * passes a null profile.
     */
    private static final String PROFILE_KEY = TAG + ".profile";


    @Override
    protected final Fragment createFragment() {
        ProfileEntity entity = getIntent().getParcelableExtra(PROFILE_KEY);
        return UserArticleListFragment.newInstance(entity);
    }
}
