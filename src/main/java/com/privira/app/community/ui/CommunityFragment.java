/*
 * Hosts a two-page pager, with discovery on the first page and the following feed on the second,
 * under a toolbar that has an add-user action and a floating new-feed button. When the view is
 * created, it opens the second page if AccountManager holds an access token, and the first page
 * otherwise. It also wires the page-change, click and event subscribers, each of which receives
 * this fragment. The new-feed button's coordinator behavior is kept so that scrolling to the top
 * can show the footer again. A promo screen launches once, guarded by a stored user preference
 * flag.
 */
package com.privira.app.community.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.activity.UserPromoActivity;
import com.privira.app.event.EventPoster;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.BaseTabPagerFragment;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.foundation.TabRegistrar;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.UserPreferences;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.ToolBar;
import com.privira.app.view.misc.QuickReturnFooterBehavior;

public class CommunityFragment extends BaseTabPagerFragment {

    private QuickReturnFooterBehavior footerBehavior;

    /**
     * Page 1 is the following tab and page 0 is discovery, matching the order in which
     * registerTabs adds them.
     */
    protected final void setTabSelected(boolean following) {
        if (following) {
            setCurrentPage(1);
        } else {
            setCurrentPage(0);
        }
    }

    @Override
    public final void registerTabs(@NonNull TabRegistrar tabRegistrar) {
        tabRegistrar.addTab(getString(R.string.discovery), DiscoveryFragment.class, null);
        tabRegistrar.addTab(getString(R.string.nav_follow), FollowingFeedFragment.class, null);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ToolBar toolBar = (ToolBar)rootView.findViewById(R.id.communityToolbar);
        MenuItem item = toolBar.getMenu().add(R.string.add_user);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_add_user);
        item.setOnMenuItemClickListener(new AddUserMenuClickListener(this));
        FitTimeApplication.getContext();
        // A user holding an access token lands on the following tab; anyone else lands on
        // discovery.
        setTabSelected(AccountManager.getInstance().hasAccessToken());
        // viewPager is inherited from the base pager fragment and is read here after
        // super.onViewCreated has run.
        viewPager.addOnPageChangeListener(new CommunityPageChangeListener(this));
        View button = rootView.findViewById(R.id.buttonFeedNew);
        button.setOnClickListener(new CommunityFeedNewClickListener(this));
        // The button's layout params must be CoordinatorLayout params carrying a
        // QuickReturnFooterBehavior, or this cast throws; the behavior is kept for scrollToTop.
        footerBehavior = (QuickReturnFooterBehavior) ((CoordinatorLayout.LayoutParams) button.getLayoutParams()).getBehavior();
        EventPoster.cacheSubscriber(this, new CommunityEventSubscriber(this));
        EventPoster.cacheSubscriber(this, new CommunityStateEventSubscriber(this));
    }

    public final void checkTabsOnRefresh() {
        if (viewPager.getCurrentItem() == 0) {
            StatisticReporter.reportRead(getContext(), "", "");
        } else {
            StatisticReporter.reportRead(getContext(), "", "");
        }
    }

    @Override
    public final void scrollToTop() {
        super.scrollToTop();
        // The footer is shown again only when the behavior already holds a footer view; a null
        // view is skipped.
        if (footerBehavior.footerView != null) {
            footerBehavior.showFooter(footerBehavior.footerView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showUserPromoIfNeeded();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        showUserPromoIfNeeded();
        // The visibility hint is forwarded to the page currently shown, so that page follows the
        // whole screen being shown or hidden; it is null before any page exists.
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * This is called from both onResume and setUserVisibleHint, since either can be the moment the
     * fragment becomes visible. It needs the visible hint and an attached activity. The first such
     * call finds the flag false, starts the promo and stores true; every later call finds true and
     * does nothing.
     */
    private void showUserPromoIfNeeded() {
        if (getUserVisibleHint() && getActivity() != null) {
            UserPreferences prefs = new UserPreferences(AppPreferences.INSTANCE.getUserPrefs());
            if (!prefs.getBoolean("feed_has_show_user_promote", false)) {
                startActivity(UserPromoActivity.createIntent(getActivity()));
                prefs.newUserEditor().putBoolean("feed_has_show_user_promote", true).apply();
            }
        }
    }
}
