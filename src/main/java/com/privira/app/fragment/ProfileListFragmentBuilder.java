/*
 * Builds a ProfileListFragmentGenerated with the builder's collected arguments, so its onCreate
 * can read them back.
 */
package com.privira.app.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ProfileListFragmentBuilder
    extends FragmentBuilder<ProfileListFragmentBuilder, ProfileListFragment>
{

    @Override
    public ProfileListFragment build() {
        ProfileListFragmentGenerated fragment_ = new ProfileListFragmentGenerated();
        fragment_.setArguments(args);
        return fragment_;
    }
}
