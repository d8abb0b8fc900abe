/*
 * The screen contract that the feed presenter and its callback classes drive. It covers toasts by
 * string resource, reloading or updating feed rows, login-gated actions, praise and relation
 * refreshes, the menu, download, share and video playback. It also supplies the Context and
 * FragmentManager the presenter needs for permissions and the follow handler.
 */
package com.privira.app.community.feed;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;

import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ShareEntity;
import com.privira.app.foundation.PresenterView;

public interface FeedView extends PresenterView<FeedPresenter> {

    void showToast(@StringRes int messageRes);

    void reloadFeed();

    void updateFeed(FeedEntity feed);

    void updateFeedAt(FeedEntity feed, int position);

    boolean runIfLoggedIn(Runnable runnable);

    void refreshRelation(FeedEntity feed);

    void refreshPraise(FeedEntity feed);

    Context getContext();

    FragmentManager getFragmentManager();

    void dismissMenu();

    void downloadFeed(FeedEntity feed);

    void shareFeed(FeedEntity feed, ShareEntity.Json shareJson);

    void playVideo(String url);

    void clearVideo();

}
