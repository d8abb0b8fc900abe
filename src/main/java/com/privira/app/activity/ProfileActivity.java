/*
 * Opens a profile screen by wrapping a single ProfileFragment in a container layout. The static
 * starters put either a profile id or an already loaded ProfileEntity in the intent, sometimes
 * with tab 1, and onCreate builds the fragment from whichever is present.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.fragment.ProfileFragment;
import com.privira.app.foundation.BaseActivity;

public class ProfileActivity extends BaseActivity {

    /**
     * Doubles as the fragment tag and as the key prefix, so an extra reads as
     * "ProfileActivity.TAG.arg_profile" and does not clash with other screens' keys.
     */
    private static final String TAG = ProfileActivity.class.getSimpleName() + ".TAG";

    private static final String ARG_PROFILE = TAG + ".arg_profile";
    private static final String ARG_PROFILE_ID = TAG + ".arg_profile_id";
    private static final String ARG_TAB = TAG + ".arg_tab";

    public static Intent newIntent(Context context, String profileId) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(ARG_PROFILE_ID, profileId);
        // NEW_TASK lets these starters be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void start(Context context, String profileId) {
        context.startActivity(newIntent(context, profileId));
    }

    public static void startOnSecondTab(Context context, String profileId) {
        Intent intent = newIntent(context, profileId);
        intent.putExtra(ARG_TAB, 1);
        context.startActivity(intent);
    }

    /**
     * Launch ProfileActivity with an already loaded profile entity.
     */
    public static void startWithEntity(Context context, ProfileEntity profile) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(ARG_PROFILE, profile);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithEntityOnSecondTab(Context context, ProfileEntity profile) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(ARG_PROFILE, profile);
        intent.putExtra(ARG_TAB, 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_container);
        // The tab defaults to 0, the first tab, when the extra is absent.
        int tab =getIntent().getIntExtra(ARG_TAB,0);
        // After recreation the fragment manager already holds the fragment under TAG, and that
        // instance is reused.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            // An entity extra takes precedence over a profile id.
            if(getIntent().hasExtra(ARG_PROFILE)){
                ProfileEntity fragEntity = getIntent().getExtras().getParcelable(ARG_PROFILE);
                fragment = ProfileFragment.newInstance(fragEntity, tab);
            }else {
                fragment = ProfileFragment.newInstance(getIntent().getStringExtra(ARG_PROFILE_ID),tab);
            }
        }
        // replace is committed in both cases, so a reused fragment is put back under the same tag.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, TAG)
                .commit();
    }

}
