package com.privira.app;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.privira.app.foundation.BaseActivity;
import com.privira.app.model.Profile;

/**
 * The older search screen (ExploreFragment's search action): fills R.id.container with a
 * SearchFragment; tapping a user found pushes that user's ProfileFragment on top, as
 * ProfileSecondaryContainerActivity does for its lists.
 */
public class SearchContainerActivity extends BaseActivity implements SearchFragment.Callback {

    @Override
    public void goSpecificProfileFragment(Profile profile) {
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ProfileFragment.PROFILE, profile);
        profileFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Back returns to the search results.
        fragmentTransaction.replace(R.id.container, profileFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new SearchFragment()).commit();
        }
    }
}
