/*
 * Hosts the app's five bottom tabs in a FragmentTabHost and opens on the home tab. The Profile
 * passed in the launching intent reaches every tab's fragment through one shared arguments bundle.
 */
package com.privira.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.model.Profile;
import com.privira.app.workout.WorkoutHomeFragment;

public final class MainActivity extends BaseActivity {

    private static final FragmentEntry DEFAULT_ENTRY = FragmentEntry.HOME;

    private FragmentTabHost mTabHost = null;
    private Profile mProfile;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // The launching intent must carry extras, since get is called on getExtras() directly; a
        // missing profile entry leaves mProfile null.
        mProfile = (Profile) getIntent().getExtras().get(ProfileFragment.PROFILE);
        FragmentEntry.setupFragmentTabHost(mTabHost, mProfile);
        // Selecting by ordinal works because setupFragmentTabHost adds the tabs in values() order,
        // so each tab's index equals its entry's ordinal.
        mTabHost.setCurrentTab(DEFAULT_ENTRY.ordinal());
    }

    @SuppressWarnings("deprecation")
    private enum FragmentEntry {

        HOME(R.layout.navbar_tab_home, ".HOME", HomeFragment.class),
        EXPLORE(R.layout.navbar_tab_explorer, ".EXPLORER", ExploreFragment.class),
        WORKOUT(R.layout.navbar_tab_workout, ".WORKOUT", WorkoutHomeFragment.class),
        CONTACT(R.layout.navbar_tab_contact, ".CONTACT", NotificationFragment.class),
        PROFILE(R.layout.navbar_tab_profile, ".PROFILE", ProfileFragment.class),
        ;

        final int indicatorResource;
        final String tagName;
        final Class<? extends BaseFragment> fragmentClass;

        FragmentEntry(int indicatorResource, String tagName, Class<? extends BaseFragment> fragmentClass) {
            this.indicatorResource = indicatorResource;
            // Tags are prefixed with the activity's class name, e.g.
            // "com.privira.app.MainActivity.HOME".
            this.tagName = MainActivity.class.getName() + tagName;
            this.fragmentClass = fragmentClass;
        }

        public static void setupFragmentTabHost(FragmentTabHost tabHost, Profile profile) {
            Context context = tabHost.getContext();
            Bundle bundle = new Bundle();
            // The same bundle is passed to every addTab call, so each tab fragment gets the same
            // profile argument.
            bundle.putParcelable(ProfileFragment.PROFILE, profile);

            LayoutInflater inflater = LayoutInflater.from(context);
            for (FragmentEntry entry : values()) {
                TabHost.TabSpec spec = tabHost.newTabSpec(entry.tagName)
                        .setIndicator(inflater.inflate(entry.indicatorResource, null));
                tabHost.addTab(spec, entry.fragmentClass, bundle);
            }
        }

    }

}
