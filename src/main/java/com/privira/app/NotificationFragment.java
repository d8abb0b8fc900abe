/*
 * Shows a two-tab pager for notification news and replies, with the tabs built from FragmentEntry
 * in declaration order.
 */
package com.privira.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.privira.app.foundation.TabPagerFragment;
import com.privira.app.model.Profile;

public class NotificationFragment extends TabPagerFragment {

    private Profile mProfile = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so getArguments() must already be set, as MainActivity's tab
        // setup does with the profile bundle.
        mProfile = getArguments().getParcelable(ProfileFragment.PROFILE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBuildTabPager(@NonNull Builder builder) {
        FragmentEntry.buildTabPager(builder, getActivity());
    }

    private enum FragmentEntry {

        NEWS(R.string.contact_tab_news, NotificationNewsFragment.class),
        REPLY(R.string.contact_tab_reply, NotificationReplyFragment.class),
        ;

        final int titleResource;
        final Class<? extends Fragment> fragmentClass;

        FragmentEntry(int indicatorResource, Class<? extends Fragment> fragmentClass) {
            this.titleResource = indicatorResource;
            this.fragmentClass = fragmentClass;
        }

        static void buildTabPager(TabPagerFragment.Builder builder, Context context) {
            for (FragmentEntry e : FragmentEntry.values()) {
                // Titles are resolved from string resources through the context, and each tab
                // fragment gets null arguments.
                builder.addTab(context.getString(e.titleResource), e.fragmentClass, null);
            }
        }

    }

}
