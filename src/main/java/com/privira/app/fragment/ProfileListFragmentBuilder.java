package com.privira.app.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builds a ProfileListFragment through the annotation builder API.
 */
public final class ProfileListFragmentBuilder
    extends FragmentBuilder<ProfileListFragmentBuilder, ProfileListFragment>
{
}
