/*
 * Builder that stores picker options in a Bundle and builds a UserSearchFragment with it; the
 * fragment reads these keys in onCreate.
 */
package com.privira.app.community.relation;

import org.androidannotations.api.builder.FragmentBuilder;

public final class UserSearchFragmentBuilder
        extends FragmentBuilder<UserSearchFragmentBuilder, ChooseAtFragment> {

    @Override
    public final ChooseAtFragment build() {
        UserSearchFragment fragment_ = new UserSearchFragment();
        fragment_.setArguments(args);
        return fragment_;
    }

    public final UserSearchFragmentBuilder searchAll(boolean isSearchAll) {
        // The flag is stored as passed.
        args.putBoolean("isSearchAll", isSearchAll);
        return this;
    }

    public final UserSearchFragmentBuilder initKeywords(String initKeywords) {
        // A non-empty keyword is put into the search field when the view is created.
        args.putString("initKeywords", initKeywords);
        return this;
    }

    public final UserSearchFragmentBuilder withoutAt() {
        // Only false can be set here; needAt false makes the fragment listen for profile events.
        args.putBoolean("needAt", false);
        return this;
    }

}
