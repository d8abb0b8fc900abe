/*
 * Refresh controller for the home page. A finished refresh reloads all home data through the
 * fragment, while onCancelled requests user stories and appends them.
 */
package com.privira.app.fragment;

import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;

final class HomePageRefresher extends RefreshController {

    final HomePageFragment fragment;

    HomePageRefresher(HomePageFragment homePageFragment) {
        super(homePageFragment);
        fragment = homePageFragment;
    }

    @Override
    public void onFinished() {
        fragment.loadData();
    }

    @Override
    public void onCancelled() {
        // The offset is the number of articles already loaded, and the last flag is true only when
        // none have been loaded yet.
        fragment.subscribe(
                FitTimeRequests.getUserStories(fragment.articles.size(),
                        fragment.page, fragment.articles.isEmpty()),
                new ArticleListLoadCallback(this));

    }
}
