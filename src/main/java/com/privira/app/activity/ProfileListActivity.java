/*
 * Hosts either a follower list or a following list for one profile, choosing the fragment from a
 * type string in the launch intent. The two static starters build that intent. On a fresh start
 * onCreate reads the extras and installs the matching fragment.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.fragment.FollowerFragment;
import com.privira.app.fragment.FollowingFragment;

public class ProfileListActivity extends BaseImmersiveActivity {

    private static final String TAG = ProfileActivity.class.getSimpleName() + ".TAG";

    private static final String ARG_AT_FOLLOWING = TAG + ".at_following";

    private static final String ARG_TYPE = TAG + "arg_type";

    private static final String ARG_PROFILE = TAG + ".arg_profile";

    /**
     * Read from the intent with false as the default; neither starter method sets it.
     */
    private boolean atFollowing;

    private ProfileEntity profile;

    private String listType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_white);

        // The fragment is only added on first creation. After recreation the fragment manager
        // restores it, and these fields stay unset.
        if (savedInstanceState == null) {
            atFollowing = getIntent().getBooleanExtra(ARG_AT_FOLLOWING, false);
            profile = getIntent().getExtras().getParcelable(ARG_PROFILE);
            listType = getIntent().getStringExtra(ARG_TYPE);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            switch (listType) {
                case "type_follower":
                    ft.replace(R.id.container, FollowerFragment.newInstance(profile));
                    ft.commit();
                    break;
                case "type_following":
                    ft.replace(R.id.container, FollowingFragment.newInstance(profile, atFollowing));
                    ft.commit();
                    break;
                default:
                    // Any type string other than the two built by the starter methods is rejected.
                    throw new IllegalArgumentException("unsupport fragment type");

            }
        }

    }

    public static void startFollowerList(@NonNull Activity context, @NonNull ProfileEntity profile) {
        Intent intent = new Intent(context, ProfileListActivity.class);
        intent.putExtra(ARG_PROFILE, profile);
        intent.putExtra(ARG_TYPE, "type_follower");
        context.startActivity(intent);
    }

    public static void startFollowingList(@NonNull Activity context, @NonNull ProfileEntity profile) {
        Intent intent = new Intent(context, ProfileListActivity.class);
        intent.putExtra(ARG_PROFILE, profile);
        intent.putExtra(ARG_TYPE, "type_following");
        context.startActivity(intent);
    }

}
