package com.privira.app.fragment;

import com.privira.app.util.BackPressListener;

final class HomePageBackCallback implements BackPressListener {

    final HomePageFragment fragment;

    HomePageBackCallback(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public boolean onBackPressed() {
        fragment.scrollToTop();
        return true;
    }
}
