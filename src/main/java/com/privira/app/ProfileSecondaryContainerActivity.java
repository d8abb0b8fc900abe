/*
 * Hosts a profile, a follower list or a followee list for one Profile, chosen by the FLAG extra,
 * in a single container view. Clicking a person in either list replaces the container with that
 * person's ProfileFragment and puts the change on the back stack, so Back returns to the list.
 */
package com.privira.app;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.privira.app.foundation.BaseActivity;
import com.privira.app.model.Profile;

public class ProfileSecondaryContainerActivity extends BaseActivity implements
        FolloweeListFragment.FolloweeClickCallBack, FollowerListFragment.FollowerClickCallBack {

    /**
     * Read from the PROFILE extra and passed as the argument of the first fragment created.
     */
    private Profile mProfile;

    /**
     * Read from FLAG; getInt yields 0, which is FLAG_DEFAULT, when the extra is absent.
     */
    private int mFlag;

    /**
     * Does the same steps as onFollowerClickCallBack. The profile shown is the clicked person's,
     * not mProfile.
     */
    @Override
    public void onFolloweeClickCallBack(Profile profile) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ProfileFragment.PROFILE, profile);
        profileFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, profileFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onFollowerClickCallBack(Profile profile) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ProfileFragment.PROFILE, profile);
        profileFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, profileFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras holding PROFILE and FLAG.
        mProfile = getIntent().getExtras().getParcelable(ProfileFragment.PROFILE);
        mFlag = getIntent().getExtras().getInt(ProfileFragment.FLAG);
        setContentView(R.layout.activity_profile_secondary_container);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // After recreation the FragmentManager restores the earlier fragments, so adding one again
        // would stack a duplicate. The transaction begun above is simply never committed.
        if (savedInstanceState != null) {
            return;
        }
        // Each case passes mProfile as the argument of the fragment it adds.
        switch (mFlag) {
            case ProfileFragment.FLAG_DEFAULT: {
                Bundle bundle_default = new Bundle();
                bundle_default.putParcelable(ProfileFragment.PROFILE, mProfile);
                ProfileFragment profileFragment = new ProfileFragment();
                profileFragment.setArguments(bundle_default);
                fragmentTransaction.add(R.id.container, profileFragment);
                fragmentTransaction.commit();
                break;
            }
            case ProfileFragment.FLAG_TO_FOLLOWER: {
                Bundle bundle_follower = new Bundle();
                bundle_follower.putParcelable(ProfileFragment.PROFILE, mProfile);
                FollowerListFragment followerListFragment = new FollowerListFragment();
                followerListFragment.setArguments(bundle_follower);
                fragmentTransaction.add(R.id.container, followerListFragment);
                fragmentTransaction.commit();
                break;
            }
            case ProfileFragment.FLAG_TO_FOLLOWEE: {
                Bundle bundle_followee = new Bundle();
                bundle_followee.putParcelable(ProfileFragment.PROFILE, mProfile);
                FolloweeListFragment followeeListFragment = new FolloweeListFragment();
                followeeListFragment.setArguments(bundle_followee);
                fragmentTransaction.add(R.id.container, followeeListFragment);
                fragmentTransaction.commit();
                break;
            }
        }


    }
}
