/*
 * Presenter for one feed's actions. It holds the view and the current feed, and turns each click
 * into a request through requestManager or into a storage-permission request. A small callback
 * class per action reports the result back through the view. Praise and cancel-praise are applied
 * locally first through updatePraiseState, and their subscribers roll the change back when the
 * request fails. Follow clicks go to a FollowPresenter created in bindHeaderView and refreshed by
 * setFeed. Most click handlers read feed or send through requestManager, so both must be set
 * first.
 */
package com.privira.app.community.feed;

import com.privira.app.community.feed.view.FeedHeaderView;
import com.privira.app.community.relation.FollowPresenter;
import com.privira.app.community.relation.FollowPresenterImpl;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.event.FeedActionEvent;
import com.privira.app.errors.RequestManager;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ProfileSession;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedPresenterImpl implements FeedPresenter {
    /**
     * Package-private so the per-action callback classes can reach the view directly.
     */
    FeedView view;
    /**
     * Null until setFeed runs; the action callbacks read it and change it.
     */
    FeedEntity feed;

    /**
     * Null until bindHeaderView runs; setFeed skips the relation update while it is null, and
     * onFollowClick expects it to be set.
     */
    private FollowPresenter relationHandler;

    /**
     * Never assigned in this class; it must be set from outside before any request goes out,
     * otherwise the subscribe calls throw a NullPointerException.
     */
    public RequestManager requestManager;

    public FeedPresenterImpl(FeedView view) {
        this.view = view;
        // Registers this presenter with the view as soon as it is built, so the view can call back
        // in.
        view.setPresenter(this);
    }

    @Override
    public FeedView getView() {
        return view;
    }

    @Override
    public void onShareClick() {
        // Asks for both storage permissions; ShareAction reacts through its onGranted callback.
        rx.Observable permission = RxPermissions.getInstance(view.getContext())
                .request("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE");
        permission.subscribe(new ShareAction(this));
    }

    public void setFeed(FeedEntity feed) {
        this.feed = feed;

        // The follow control is refreshed only once a header has been bound and when the feed's
        // author differs from the signed-in profile.
        if (relationHandler != null && !ProfileSession.INSTANCE.getProfile().equals(feed.user())) {
            relationHandler.updateProfile(feed.user());
            view.refreshRelation(feed);
        }
    }

    @Override
    public void onDownloadClick() {
        rx.Observable permission = RxPermissions.getInstance(view.getContext())
                .request("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE");
        permission.subscribe(new DownloadAction(this));
    }

    @Override
    public void onPrivateClick() {
        view.dismissMenu();

        // The endpoint is picked from the flag as it stands now. The flag is not changed here;
        // PrivateToggleSubscriber flips it once the request succeeds.
        rx.Observable request = feed.isPrivate() ?
                FitTimeRequests.getApi().cancelPrivateFeed(feed.id()) :
                FitTimeRequests.getApi().privateFeed(feed.id());

        requestManager.subscribe(request, new PrivateToggleSubscriber(this));
    }

    @Override
    public void onDeleteClick() {
        view.dismissMenu();

        // The same menu entry deletes the feed when the author is the signed-in profile and
        // reports it otherwise.
        if (feed.user().equals(ProfileSession.INSTANCE.getProfile())) {
            requestManager.subscribe(FitTimeRequests.getApi().deleteFeed(feed.id()), new DeleteSubscriber(this));
        } else {
            rx.Observable request = FitTimeRequests.getApi().accuseFeed(feed.id());
            requestManager.subscribe(request, new AccuseSubscriber(this));
        }
    }

    @Override
    public void onPraiseClick() {
        PraisePoster praisePoster = new PraisePoster(this);
        // PraisePoster carries both the local update and the request, so neither happens unless
        // the view runs it; the returned boolean is not used.
        view.runIfLoggedIn(praisePoster);
    }

    @Override
    public void bindHeaderView(FeedHeaderView headerView) {
        // The follow presenter shares this presenter's requestManager. If no feed is set yet, it
        // starts with a null profile, which a later setFeed can fill through updateProfile.
        relationHandler = new
                FollowPresenterImpl(headerView.getFollowView(), requestManager, view.getFragmentManager(), feed == null ? null : feed.user());
    }

    @Override
    public void onFollowClick() {
        relationHandler.onClick();
    }

    @Override
    public void onCancelPraiseClick() {
        // The praise is removed locally before the request is sent; CancelPraiseSubscriber puts it
        // back if the call fails with anything other than 404.
        updatePraiseState(false);

        rx.Observable request = FitTimeRequests.getApi().cancelPraiseFeed(feed.id());
        requestManager.subscribe(request, new CancelPraiseSubscriber(this));
    }

    /**
     * Applies or removes the signed-in user's praise on the in-memory feed, then refreshes the
     * view and posts the change. Removal matches list entries by user id and always lowers the
     * total by one. Adding moves the profile to the front and raises the total only when the
     * profile was not already in the list.
     */
    void updatePraiseState(boolean to) {
        List<ProfileEntity> praiseList = feed.getRecentPraiseUser();
        int praiseCount = feed.totalPraise();
        ProfileEntity currentProfile = ProfileSession.INSTANCE.getProfile();
        if (!to) {
            // A null recent-praise list is treated as empty here. The add path below does guard
            // against null.
            Iterator<ProfileEntity> iterator = praiseList == null
                    ? new ArrayList<ProfileEntity>().iterator() : praiseList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getUserId().equals(currentProfile.getUserId())) {
                    iterator.remove();
                    break;
                }
            }
            feed.setTotalPraise(praiseCount - 1);
            feed.setPraiseTime(null);
        } else {
            if (praiseList == null) {
                praiseList = new ArrayList<>();
            }

            // Example: with list [A, B], total 5 and current user C, the list becomes [C, A, B]
            // and the total 6. A second call with true removes C, re-adds it at the front and
            // leaves the total at 6.
            boolean alreadyPraised = praiseList.remove(currentProfile);
            praiseList.add(0, currentProfile);
            if (!alreadyPraised) {
                feed.setTotalPraise(praiseCount + 1);
            }
            feed.setPraiseTime(DateUtils.now());
        }
        // Both branches end here, so the view and the postPraised listeners see the same list and
        // count.
        view.refreshPraise(feed);
        FeedActionEvent.postPraised(feed);
    }

    @Override
    public void onPlayVideoClick() {
        // Clears the current video before starting the feed's video URL.
        view.clearVideo();
        view.playVideo(feed.getVideoUrl());
    }

}
