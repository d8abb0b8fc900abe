/*
 * Shows a user's profile page: header, counts, follow button and two tabs, with feeds in the
 * inherited feed list and articles in a child UserArticleListFragment. onCreate resolves which
 * user to show from the arguments or the signed-in session, and userId must be set before
 * onViewCreated, which builds the article fragment and decides own-profile behaviour from it. Data
 * arrives through subscribe with FitTimeRequests; FeedLoadCallback and ArticleLoadCallback write
 * results back into feeds, the article fragment and tabContainer, and ProfileCallback also
 * receives this fragment. currentTab picks which loader refresh and paging use, and
 * lastRefreshTime anchors both.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.activity.AvatarPreviewActivity;
import com.privira.app.activity.ProfileEditorActivity;
import com.privira.app.activity.ProfileListActivity;
import com.privira.app.community.relation.FollowPresenterImpl;
import com.privira.app.community.relation.FollowView;
import com.privira.app.community.ui.BaseFeedListFragment;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.StatisticEntity;
import com.privira.app.entity.extra.ZoomInfo;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.util.DateUtils;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.TypefaceCache;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.BlackListPopup;
import com.privira.app.view.ProfileHeaderView;
import com.privira.app.view.ProfileTextView;
import com.privira.foundation.util.FormatUtils;

import java.util.ArrayList;

public class ProfileFragment extends BaseFeedListFragment implements View.OnClickListener {

    private static final String TAG = ProfileFragment.class.getSimpleName();

    /**
     * Keys are prefixed with the class name; ARG_PROFILE carries a parcelable profile and
     * ARG_PROFILE_ID only an id, and onCreate checks the profile key first.
     */
    private static final String ARG_PROFILE = ProfileFragment.TAG + ".arg_profile";

    private static final String ARG_PROFILE_ID = ProfileFragment.TAG + ".arg_profile_id";

    private static final String ARG_TAB = ProfileFragment.TAG + ".arg_tab";

    /**
     * 0 is the photo/feed tab and 1 the article tab; it also picks which loader refresh and paging
     * call.
     */
    private int currentTab = 0;
    // View
    private TextView descriptionView;
    private ProfileTextView userNameView;
    private TextView praiseView;
    private TextView followingView;
    private TextView followerView;
    private TextView photoTab;
    private TextView articleTab;
    /**
     * Child fragment in R.id.user_article_container, hidden unless tab 1 is selected;
     * ArticleLoadCallback fills its list.
     */
    UserArticleListFragment articleFragment;
    /**
     * Popup behind the settings menu item, created in onCreateOptionsMenu and shown from
     * onOptionsItemSelected.
     */
    BlackListPopup moreMenu;
    private FollowView followView;

    private TextView locationView;

    private RecyclerView recyclerView;

    private FollowPresenterImpl followHelper;

    /**
     * Set in onCreate from the arguments or the session; when only an id is passed it stays null
     * there, and onClick refuses to act while it is null.
     */
    ProfileEntity profile;

    /**
     * Timestamp sent with feed and article requests, reset on a refresh and reused unchanged for
     * later pages. Both tabs share it, so an article refresh also moves the anchor used for later
     * feed pages.
     */
    private long lastRefreshTime;

    /**
     * Id of the shown user, set in onCreate; isOwnProfile calls equals on it, so it must not be
     * null there.
     */
    String userId;

    /**
     * Tab row, made visible when the profile statistic reports articles or when
     * ArticleLoadCallback receives a non-empty batch.
     */
    View tabContainer;

    /**
     * Feeds loaded so far; kept across recreation under "key_data" and used as the page argument
     * for later loads.
     */
    ArrayList<FeedEntity> feeds;

    private CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;
    private AppBarLayout appBar;

    private ProfileHeaderView headerView;

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must pick a button; both
     * button listeners keep the fragment.
     */
    static void showUnblockDialog(final ProfileFragment fragment) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle("确定解除黑名单?")
                .setNegativeButton("取消", new UnblockCancelListener(fragment))
                .setPositiveButton("确定", new UnblockConfirmListener(fragment))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    static void showBlockDialog(final ProfileFragment fragment) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle("加入黑名单后，TA不能关注你、\n发评论或点赞")
                .setNegativeButton("取消", new BlockCancelListener(fragment))
                .setPositiveButton("确定", new BlockConfirmListener(fragment))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Recreates the host activity only when it is a BaseActivity; with any other host nothing
     * happens.
     */
    static void refreshBaseActivity(final ProfileFragment fragment) {
        if (fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) fragment.getActivity()).recreate();
        }
    }

    /**
     * Use this variant when the profile is already loaded; the id-only variant leaves profile null
     * until it is fetched.
     */
    public static Fragment newInstance(ProfileEntity profile, int tab) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROFILE, profile);
        args.putInt(ARG_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(String userId, int tab) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROFILE_ID, userId);
        args.putInt(ARG_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts in list mode; selectTab flips this on every tab change.
        viewAsGrid = false;
        setHasOptionsMenu(true);

        if (getArguments() != null && getArguments().containsKey(ARG_PROFILE)) {
            profile = getArguments().getParcelable(ARG_PROFILE);
        } else if (getArguments() != null && getArguments().containsKey(ARG_PROFILE_ID)) {
            userId = getArguments().getString(ARG_PROFILE_ID);
        } else {
            profile = ProfileSession.INSTANCE.getProfile();
        }

        if (profile == null && userId == null) {
            //  No profile given, fall back to the signed-in one
            profile = ProfileSession.INSTANCE.getProfile();
            userId = profile.getUserId();
        } else if (profile != null) {
            // A given profile supplies userId, so the two always refer to the same user.
            userId = profile.getUserId();
        }

        // Feeds come back from the bundle written in onSaveInstanceState; a fresh start begins
        // empty.
        if (savedInstanceState != null) {
            feeds = savedInstanceState.getParcelableArrayList("key_data");
        } else {
            feeds = new ArrayList<>();
        }
        StatisticReporter.reportReadWithType(getContext(), userId, "homespace", "", "03-GR");
    }

    @Override
    public void onResume() {
        super.onResume();
        // updateToggleIcon requests the profile again on every resume, not only the first.
        if (userId != null) {
            //  Only ensure profile when userId is valid
            updateToggleIcon();
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_new_profile, menu);
        // A new popup is built each time the menu is created, and its listeners receive this
        // fragment.
        moreMenu = new BlackListPopup(getActivity());
        moreMenu.addBlackListListener = new BlacklistToggleListener(this);
        moreMenu.shareListener = new ProfileShareClickListener(this);

        // On one's own profile the blacklist entry is hidden and the share entry relabelled for
        // sharing one's own page.
        if (isOwnProfile()) {
            moreMenu.addBlackListView.setVisibility(View.GONE);
            moreMenu.shareView.setVisibility(View.VISIBLE);
            moreMenu.shareView.setText(moreMenu.context.getString(R.string.share_mine_profile));
        }
    }

    /**
     * Compares userId with the signed-in profile's id; both must be set, since equals is called on
     * userId and getUserId on the session profile.
     */
    private boolean isOwnProfile() {
        ProfileEntity profileCached = ProfileSession.INSTANCE.getProfile();
        return userId.equals(profileCached.getUserId());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Stays true for the settings item even when a check below stops early, so the event is
        // still consumed.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_settings:
                // The popup needs a signed-in user, a loaded profile with statistics, and must not
                // already be showing.
                if (!LoginHelper.ensureLoggedInActivity(getActivity())) {
                    break;
                }
                if (profile == null || profile.getStatistic() == null) {
                    break;
                }
                if (moreMenu.isShowing()) {
                    break;
                }
                // Add is the default label, the unbind variant applies when either side follows
                // the other, and a banned profile always gets the remove label, overriding both.
                // E.g. a banned profile with a follow time gets remove_black_list.
                int resId = R.string.add_black_list;
                if (profile != null &&
                        (profile.getFollowTime() != null || profile.getBeingFollowedTime() != null)) {
                    resId = R.string.remove_black_list_unBind;
                }
                resId = profile.isBanned() ? R.string.remove_black_list : resId;
                moreMenu.addBlackListView.setText(moreMenu.context.getString(resId));
                // Anchored to the list at offset 0,0 with no gravity.
                moreMenu.showAtLocation(recyclerView, Gravity.NO_GRAVITY, 0, 0);
                break;
            default:
                // Any other item opens the share dialog before the base class handles it.
                showShareDialog();
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    final void showShareDialog() {
        // commitAllowingStateLoss lets the dialog be added even after state was saved instead of
        // throwing.
        getFragmentManager().beginTransaction()
                .add(ProfileShareFragment.newInstance(profile), ShareDialogFragment.TAG)
                .commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_profile, viewGroup, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.profile_coordinator);
        userNameView = (ProfileTextView) findViewById(R.id.user_name);
        praiseView = (TextView) findViewById(R.id.user_praise);
        followingView = (TextView) findViewById(R.id.user_follow);
        locationView = (TextView) findViewById(R.id.user_location);
        followerView = (TextView) findViewById(R.id.user_follower);
        descriptionView = (TextView) findViewById(R.id.user_description);
        tabContainer = findViewById(R.id.profile_tab);
        photoTab = (TextView) findViewById(R.id.profile_tab_photo);
        articleTab = (TextView) findViewById(R.id.profile_tab_article);
        followView = (FollowView) findViewById(R.id.profile_status);
        followHelper = new FollowPresenterImpl(followView, subscriptions, getChildFragmentManager(), null);

        headerView = (ProfileHeaderView) findViewById(R.id.profileHeaderView);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBar = (AppBarLayout) findViewById(R.id.app_bar);

        // isOwnProfile needs userId here, so onCreate must have resolved it; the own-profile empty
        // view gets a button that opens the album.
        if (isOwnProfile()) {
            emptyView.setEmptyResources(R.drawable.ic_user_content_empty, R.string.empty_photo);
            emptyView.setButtonText(R.string.alert_to_alum);
            emptyView.setMarginTop(50);
            emptyView.setOnButtonClickListener(new OpenAlbumClickListener(this));
        } else {
            emptyView.setEmptyResources(R.drawable.ic_user_content_empty, R.string.empty_photo_other);
        }

        // After recreation the child fragment manager already holds the article fragment, so it is
        // reused instead of adding a second one; either way it starts hidden because tab 0 is the
        // default.
        Fragment restoredArticles = getChildFragmentManager().findFragmentById(R.id.user_article_container);
        if (restoredArticles instanceof UserArticleListFragment) {
            articleFragment = (UserArticleListFragment) restoredArticles;
            getChildFragmentManager().beginTransaction()
                    .hide(articleFragment)
                    .commitAllowingStateLoss();
        } else {
            articleFragment = UserArticleListFragment.newInstance(userId);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.user_article_container, articleFragment)
                    .hide(articleFragment)
                    .commitAllowingStateLoss();
        }

        // The tabs show early when the profile statistic reports articles; otherwise
        // ArticleLoadCallback reveals them once articles arrive.
        if (profile != null &&
                profile.getStatistic() != null &&
                profile.getStatistic().hasArticle() == 1) {
            tabContainer.setVisibility(View.VISIBLE);
        }

        // Articles load right away while their tab is still hidden, so they are ready when the
        // user switches to it.
        loadArticles(true);

        // selectTab does nothing when the requested tab equals currentTab, so an argument of 0
        // keeps the default state.
        if (getArguments() != null && getArguments().containsKey(ARG_TAB)) {
            selectTab(getArguments().getInt(ARG_TAB));
        }
        // Only the own profile's follow button is clickable, and onClick then opens the editor.
        if (isOwnProfile()) {
            followView.setOnClickListener(this);
        }
        followingView.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        headerView.setOnClickListener(this);
        followerView.setOnClickListener(this);
        photoTab.setOnClickListener(this);
        articleTab.setOnClickListener(this);

        headerView.setOnLongClickListener(new ShowUserIdLongClickListener(this));
        toolbar.setTitle(null);
        // Binds whatever profile is already known; with only an id it is still null and nothing is
        // bound yet.
        updateSpanCount();
    }

    @Override
    protected final boolean supportsViewToggle() {
        return true;
    }

    /**
     * The flag is true while no profile or no statistic is known; the result is handled by
     * ProfileCallback.
     */
    private void updateToggleIcon() {
        subscribe(FitTimeRequests.getProfile(userId,
                profile == null || profile.getStatistic() == null),
                new ProfileCallback(this));
    }

    /**
     * A refresh takes a new time anchor and starts at offset 0; otherwise the offset is the number
     * of articles already loaded, with the old anchor. Example: 20 articles loaded gives offset
     * 20.
     */
    private void loadArticles(final boolean refresh) {
        int offset = 0;
        if (refresh) {
            lastRefreshTime = DateUtils.currentTime();
        }
        if (!refresh) {
            UserArticleListFragment fragment = articleFragment;
            if (fragment.articles != null) {
                offset = fragment.articles.size();
            }
        }
        subscribe(FitTimeRequests.getUserArticles(userId, lastRefreshTime, offset),
                new ArticleLoadCallback(this, articleFragment, refresh));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putParcelableArrayList("key_data", feeds);
    }

    @Override
    protected final void onFeedItemClicked(final FeedEntity entity, final int position) {

    }

    final void updateSpanCount() {
        // Binds the profile into the name, header, follow button, location, description and
        // counts; with no profile nothing changes.
        if (profile != null) {
            userNameView.setProfile(profile);
            followHelper.updateProfile(profile);
            followView.setVisibility(View.VISIBLE);
            headerView.setProfile(profile);
            // bind location and gender
            final StringBuilder builder = new StringBuilder();
            // Gender comes first and the location follows after a full-width comma, e.g. FEMALE
            // with a location gives "女，" plus the location; if both are empty the view is hidden.
            switch (profile.getGender()) {
                case MALE:
                    builder.append("男");
                    break;
                case FEMALE:
                    builder.append("女");
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(profile.getLocation())) {
                builder.append("，").append(profile.getLocation());
            }
            String genderAndLocation = builder.toString();
            if (!TextUtils.isEmpty(genderAndLocation)) {
                locationView.setVisibility(View.VISIBLE);
                locationView.setText(genderAndLocation);
            } else {
                locationView.setVisibility(View.GONE);
            }

            // bind description
            final boolean isDescValid = org.apache.commons.lang3.StringUtils.isNotBlank(profile.getDescription());
            // isNotBlank also treats whitespace-only text as missing, so the default description
            // is used.
            if (isDescValid) {
                descriptionView.setText(profile.getDescription());
            } else {
                descriptionView.setText(R.string.default_description);
            }

            //update followView status
            updateItemDecoration();

            // bind statistic
            StatisticEntity statistic = profile.getStatistic();
            // Counts are only bound when the profile carries statistics; otherwise the previous
            // text stays.
            if (statistic != null) {
                String praiseNumber = FormatUtils.formatCount(statistic.hasPraiseFromOther());
                String followNumber = FormatUtils.formatCount(statistic.hasFollowee());
                String followerNumber = FormatUtils.formatCount(statistic.hasFollower());
                followerView.setText(followerNumber);
                followingView.setText(followNumber);
                praiseView.setText(praiseNumber);
                Typeface futuraFont = TypefaceCache.getInstance().getFuturaTypeface(getContext());
                followerView.setTypeface(futuraFont);
                followingView.setTypeface(futuraFont);
                praiseView.setTypeface(futuraFont);
            }
        }
    }

    /**
     * Own profile: the button becomes a gray editor button. Other profile: banned shows a disabled
     * gray banned label, not banned and not isBeingBanned enables it with the follow state, and
     * isBeingBanned leaves it as it is. Needs both profile and the session profile to be non-null.
     */
    final void updateItemDecoration() {
        ProfileEntity profileCached = ProfileSession.INSTANCE.getProfile();
        if (profileCached.getUserId().equals(userId)) {
            followView.setStyle(R.style.Widget_RoundButton_Gray);
            followView.setText(getString(R.string.title_activity_profile_editor));
        } else {
            followView.setVisibility(View.VISIBLE);
            if (profile.isBanned()) {
                followView.setText(getString(R.string.banned));
                followView.setStyle(R.style.Widget_RoundButton_Gray);
                followView.setEnabled(false);
            } else {
                if (!profile.isBeingBanned()) {
                    followView.setEnabled(true);
                    followView.setFollow(profile);
                }
            }
        }
    }

    @Override
    protected final void onRefreshRequested() {
        // Tab 0 takes a new anchor, reloads feeds from the start and refetches the profile; tab 1
        // only reloads articles.
        if (currentTab == 0) {
            lastRefreshTime = DateUtils.currentTime();
            loadFeeds(0);
            updateToggleIcon();
        } else if (currentTab == 1) {
            loadArticles(true);
        }
    }

    /**
     * The last argument is true while no feeds are held; FeedLoadCallback clears and rebinds when
     * page is 0.
     */
    private void loadFeeds(final int page) {
        subscribe(FitTimeRequests.getFeedsBelongToUser(userId, lastRefreshTime,
                page, feeds.isEmpty()), new FeedLoadCallback(this, page));
    }

    @Override
    protected final void isListEmpty() {
        // Tab 0 with an empty adapter starts over with a new anchor, otherwise it asks for more
        // from the current feed count; tab 1 appends articles. Example: 30 feeds held gives
        // loadFeeds(30).
        if (currentTab == 0) {
            if (feedAdapter.getItemCount() == 0) {
                lastRefreshTime = DateUtils.currentTime();
                loadFeeds(0);
            } else {
                loadFeeds(feeds.size());
            }
        } else {
            loadArticles(false);
        }
    }

    @Override
    protected final void scrollToFeed(final FeedEntity entity) {
        super.scrollToFeed(entity);
    }

    @Override
    public void onClick(final View view) {
        // Every click is refused with a toast until the profile is known, since each branch needs
        // it.
        if (profile == null) {
            Toast.makeText(getActivity(), R.string.is_loading_user, Toast.LENGTH_SHORT).show();
            return;
        }

        switch (view.getId()) {
            case R.id.profile_status:
                if (isOwnProfile()) {
                    // Request code 1 is matched in onActivityResult to refetch the profile after
                    // editing.
                    startActivityForResult(ProfileEditorActivity.createIntent(getActivity(), profile), 1);
                }
                break;
            case R.id.user_follow:
                ProfileListActivity.startFollowingList(getActivity(), profile);
                break;
            case R.id.user_follower:
                ProfileListActivity.startFollowerList(getActivity(), profile);
                break;
            case R.id.profile_tab_photo:
                selectTab(0);
                break;
            case R.id.profile_tab_article:
                selectTab(1);
                break;
            case R.id.profileHeaderView:
                // The avatar preview opens only when there is an avatar URL; it reuses the
                // header's zoom info and disables the transition animation.
                if (!TextUtils.isEmpty(profile.getAvatarUrl())) {
                    final ZoomInfo zoomInfo = headerView.getZoomInfo();
                    zoomInfo.setZoomPhotoUrl(profile.getAvatarUrl());
                    AvatarPreviewActivity.start(getActivity(), zoomInfo);
                    getActivity().overridePendingTransition(0, 0);
                }
                break;
            default:
                break;
        }
    }

    private void selectTab(final int tab) {
        // Reselecting the current tab does nothing; each switch flips viewAsGrid, so grid and list
        // alternate with the tabs.
        if (currentTab != tab) {
            currentTab = tab;
            setViewAsGrid(!viewAsGrid);
            photoTab.setSelected(tab == 0);
            articleTab.setSelected(tab == 1);
            switch (tab) {
                case 0:
                    highlightTab(photoTab);
                    getChildFragmentManager().beginTransaction()
                            .hide(articleFragment)
                            .commitAllowingStateLoss();
                    // The feed tab refreshes only if no feeds have been loaded yet.
                    if (feeds.isEmpty()) {
                        onRefreshRequested();
                    }
                    break;
                case 1:
                    highlightTab(articleTab);
                    // Showing the article fragment does not reload articles; they were requested
                    // in onViewCreated.
                    getChildFragmentManager().beginTransaction()
                            .show(articleFragment)
                            .commitAllowingStateLoss();
                    break;
                default:
                    break;
            }
        }
    }

    private void highlightTab(final TextView tab) {
        // Both tabs are reset first so that only one underline is black at a time.
        articleTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.icon_line_white);
        photoTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.icon_line_white);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.icon_line_black);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the editor, request code 1, triggers a profile refetch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    updateToggleIcon();
                    break;
                default:
                    break;
            }
        }
    }
}
