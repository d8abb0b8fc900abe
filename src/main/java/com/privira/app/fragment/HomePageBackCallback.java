package com.privira.app.fragment;

import com.privira.app.listener.Checkable;

final class HomePageBackCallback implements Checkable {

    final HomePageFragment fragment;

    HomePageBackCallback(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public boolean isReady() {
        fragment.scrollToTop();
        return true;
    }
}
