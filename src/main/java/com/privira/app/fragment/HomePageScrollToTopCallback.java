/*
 * A Checkable whose readiness check scrolls the home page fragment back to the top and then always
 * reports ready.
 */
package com.privira.app.fragment;

import com.privira.app.listener.Checkable;

final class HomePageScrollToTopCallback implements Checkable {

    final HomePageFragment fragment;

    HomePageScrollToTopCallback(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public boolean isReady() {
        fragment.scrollToTop();
        return true;
    }
}
