/*
 * Opens the search screen, hosting a SearchFragment in a single-fragment activity with the search
 * toolbar layout in place of the usual one.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.R;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.fragment.SearchFragment;

public class SearchActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return new SearchFragment();
    }

    /**
     * The intent uses the application context; a caller starting it from a non-activity context
     * must add FLAG_ACTIVITY_NEW_TASK.
     */
    public static Intent createIntent() { return new Intent(FitTimeApplication.getContext(), SearchActivity.class); }

    protected final int getToolbarLayoutId() {
        return R.layout.include_search_toolbar;
    }
}
