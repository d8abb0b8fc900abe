/*
 * Shared callback for several home page requests. It tells results apart by their runtime array
 * type and replaces the matching fragment list before rebinding the page.
 */
package com.privira.app.fragment;

import android.os.Parcelable;

import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.HomeBannerEntity;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.foundation.RefreshCallback;

import java.util.Collections;

final class HomePageDataCallback extends RefreshCallback {

    final HomePageFragment fragment;

    HomePageDataCallback(HomePageFragment homePageFragment) {
        super(homePageFragment);
        fragment = homePageFragment;
    }

    @Override
    public void onNext(Object t) {
        Parcelable[] result = (Parcelable[]) t;
        // ArticleEntity[] goes to articles, HomeBannerEntity[] to banners, FeedEntity[] to feeds
        // and TrainingVideoEntity[] to trainingVideos. A null result or any other array type
        // matches no branch and changes no list.
        if (result instanceof ArticleEntity[]) {
            fragment.articles.clear();
            Collections.addAll(fragment.articles, (ArticleEntity[]) result);
        } else if (result instanceof HomeBannerEntity[]) {
            fragment.banners.clear();
            Collections.addAll(fragment.banners, (HomeBannerEntity[]) result);
        } else if (result instanceof FeedEntity[]) {
            fragment.feeds.clear();
            Collections.addAll(fragment.feeds, (FeedEntity[]) result);
        } else if (result instanceof TrainingVideoEntity[]) {
            fragment.trainingVideos.clear();
            Collections.addAll(fragment.trainingVideos, (TrainingVideoEntity[]) result);
        }
        // The page is rebound even when no list changed.
        HomePageFragment.bindData(fragment);
    }
}
