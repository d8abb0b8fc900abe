package com.privira.app.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.BrowserActivity;
import com.privira.app.activity.FragmentContainerActivity;
import com.privira.app.activity.NotificationActivity;
import com.privira.app.activity.ProfileActivity;
import com.privira.app.activity.ProfileListActivity;
import com.privira.app.activity.SignInActivity;
import com.privira.app.entity.NotificationBadgeEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.StatisticEntity;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.manager.NotificationBadgeManager;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.shop.ShopUrls;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.SobotChatInitializer;
import com.privira.app.util.TypefaceCache;
import com.privira.app.view.ProfileHeaderView;
import com.privira.app.view.ToolBar;
import com.privira.foundation.util.FormatUtils;

/**
 * The signed-in user's own page (the "mine" tab): the profile header, the feed, article, following
 * and follower counts, and the entries to those lists, collections, orders, customer service and
 * notifications (the lottery entry has no screen here). The subclass binds the views and calls
 * afterViews once they exist; every entry but login and customer service asks for sign-in first.
 */
public abstract class ProfileBaseFragment extends BaseFragment implements View.OnClickListener {

    ProfileHeaderView profileHeaderView;
    TextView textViewDescription;
    TextView textViewFollowed;
    TextView textViewFeed;
    TextView textViewArticle;
    TextView textViewLabelFollowed;
    TextView textViewFollower;
    TextView textViewLabelFollower;
    ImageView imageViewFollowerNew;
    View layoutFollow;
    View areaArticle;
    ImageView viewContactArrow;
    ToolBar internalToolbar;
    Button btnLogin;
    View emptyLayout;
    ImageView imageViewBadge;

    void afterViews() {
        loadProfile();
    }

    /** Shows the session's profile (or the sign-in prompt) and loads its counts again. */
    final void loadProfile() {
        bindProfile(ProfileSession.INSTANCE.getProfile());
        // The counts come from the server with the own profile (merged with its statistics).
        if (LoginHelper.isLoggedIn()) {
            subscribe(FitTimeRequests.getProfile(ProfileSession.INSTANCE.getProfile().getUserId(), true),
                    new com.privira.app.errors.RequestCallback<ProfileEntity>() {
                        @Override
                        public void onNext(ProfileEntity profile) {
                            ProfileSession.INSTANCE.setProfile(profile);
                            bindProfile(profile);
                        }
                    });
        }
    }

    final Typeface getCountTypeface() {
        return TypefaceCache.getInstance().getFuturaTypeface(getContext());
    }

    /**
     * Signed out, only the login prompt shows; signed in, the header, description and counts of
     * the given profile.
     */
    final void bindProfile(ProfileEntity profile) {
        boolean signedIn = LoginHelper.isLoggedIn();
        emptyLayout.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        layoutFollow.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        if (!signedIn) {
            return;
        }
        profileHeaderView.setProfile(profile);
        textViewDescription.setText(profile.getDescription());
        StatisticEntity statistic = profile.getStatistic();
        if (statistic != null) {
            textViewFeed.setText(FormatUtils.formatCount(statistic.hasActivity()));
            textViewArticle.setText(FormatUtils.formatCount(statistic.hasArticle()));
            textViewFollowed.setText(FormatUtils.formatCount(statistic.hasFollowee()));
            textViewFollower.setText(FormatUtils.formatCount(statistic.hasFollower()));
        }
    }

    /**
     * New followers light the dot beside the follower count, other news the one on the
     * notification entry.
     */
    final void bindBadge(NotificationBadgeEntity badge) {
        if (badge == null) {
            return;
        }
        imageViewFollowerNew.setVisibility(badge.totalNewFollower() > 0 ? View.VISIBLE : View.GONE);
        int news = badge.getTotalNewCommentCount() + badge.getTotalNewMentionCount() + badge.getTotalNewPraiseCount();
        imageViewBadge.setVisibility(news > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnLogin) {
            startActivity(SignInActivity.newIntent(getContext()));
            return;
        }
        if (id == R.id.areaContact) {
            SobotChatInitializer.initSobotChat(getContext());
            return;
        }
        if (!LoginHelper.ensureLoggedInFragment(this)) {
            return;
        }
        ProfileEntity profile = ProfileSession.INSTANCE.getProfile();
        if (id == R.id.areaUser || id == R.id.areaFeed) {
            ProfileActivity.startWithEntity(getContext(), profile);
        } else if (id == R.id.areaArticle) {
            ProfileActivity.startWithEntityOnSecondTab(getContext(), profile);
        } else if (id == R.id.areaFollowed) {
            ProfileListActivity.startFollowingList(getActivity(), profile);
        } else if (id == R.id.areaFollower) {
            NotificationBadgeManager.getInstance().clearFollowers();
            ProfileListActivity.startFollowerList(getActivity(), profile);
        } else if (id == R.id.areaCollection) {
            startActivity(FragmentContainerActivity.createIntentWithoutArguments(getContext(), CollectionFragment.class));
        } else if (id == R.id.areaOrder) {
            startActivity(BrowserActivity.newIntent(getContext(), ShopUrls.orderListUrl));
        } else if (id == R.id.layoutNotification) {
            startActivity(NotificationActivity.createIntent(getContext(), 0, null));
        }
    }
}
