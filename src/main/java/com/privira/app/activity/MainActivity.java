package com.privira.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.VersionEntity;
import com.privira.app.entity.misc.TrainingLevel;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.fragment.CollectionFragment;
import com.privira.app.fragment.FolloweeListFragment;
import com.privira.app.fragment.FollowerFragment;
import com.privira.app.fragment.HomeTabPagerFragment;
import com.privira.app.fragment.NotificationFragment;
import com.privira.app.service.request.NotificationUnreadRequest;
import com.privira.app.service.net.GetNotificationBadgeStatusRequest;
import com.privira.app.service.request.UpdateProfileRequest;
import com.privira.app.util.HtmlTagHandler;
import com.privira.app.util.AppUpdater;
import com.privira.app.util.BadgeRenderer;
import com.privira.app.util.ExitHelper;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.NetworkState;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.VersionUpdateListener;
import com.privira.app.view.PicassoView;

import org.apache.commons.lang3.StringUtils;

/**
 * Drawer host that swaps the main, notification, collection, followee and follower fragments into
 * one container and badges unread counts.
 */
public final class MainActivity extends BaseActivity implements VersionUpdateListener {

    @Override
    public final Looper getMainLooper(){
        return super.getMainLooper();

    }

    /**
     * Static handler created when the class loads; posted runnables keep this activity alive until
     * they run.
     */
    private static final Handler handler = new Handler();

    public static void start(Activity activity) {
        // Starts NewMainActivity, not this class.
        activity.startActivity(new Intent(activity, NewMainActivity.class));
    }

    /**
     * -1 means no saved page yet; showFragment turns it into 0 and records the pager page when
     * leaving the main fragment.
     */
    private int mainPagerIndex;

    int newFollowerCount;


    int newCommentCount;


    int newPraiseCount;


    int newReferCount;


    private int notificationPagerIndex;


    DrawerLayout drawerLayout;


    NavigationView navigationView;


    private String currentFragmentTag;


    PicassoView avatarView;
    TextView userNameView;
    ImageView genderView;
    TextView ftAccountView;
    TextView addressView;
    TextView descriptionView;
    LinearLayout userLayout;

    private DownloadCompleteReceiver downloadReceiver;

    /**
     * The exit helper is wired in the constructor so that back-press handling works before
     * onCreate.
     */
    public MainActivity() {
        ExitHelper helper = new ExitHelper();
        helper.exitAction = new ExitRunnable(this);
        exitHelper = helper;
    }

    void superOnBackPressed() {
        super.onBackPressed();
    }

    void openFragment(String fragmentTag) {
        showFragment(fragmentTag);
    }

    /**
     * Returns false without closing the drawer when a guest picks a login-only item.
     */
    boolean onNavigationItemSelected(MenuItem item) {
        // Only the main page and the settings are reachable without login
        if (!LoginHelper.isLoggedIn() && item.getItemId() != R.id.nav_main
                && item.getItemId() != R.id.nav_setting) {
            LoginHelper.ensureLoggedInActivity(this);
            return false;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_main:
                showFragment("main_fragment");
                break;
            case R.id.nav_notification:
                showFragment("notification_fragment");
                break;
            case R.id.nav_collection:
                showFragment("collection_fragment");
                break;
            case R.id.nav_follow:
                showFragment("followee_fragment");
                break;
            case R.id.nav_follower:
                showFragment("follower_fragment");
                break;
            case R.id.nav_setting:
                startActivity(SettingActivity.newIntent(this));
                break;
            default:
                break;
        }
        return true;
    }

    void bindDrawerHeaderViews() {
        userLayout = (LinearLayout) navigationView.findViewById(R.id.user_layout);
        genderView = (ImageView) navigationView.findViewById(R.id.gender);
        avatarView = (PicassoView) navigationView.findViewById(R.id.avatar);
        addressView = (TextView) navigationView.findViewById(R.id.address);
        userNameView = (TextView) navigationView.findViewById(R.id.user_name);
        ftAccountView = (TextView) navigationView.findViewById(R.id.ft_account);
        descriptionView = (TextView) navigationView.findViewById(R.id.description);
    }

    void updateFollowerBadge(int count) {
        if (navigationView != null) {
            MenuItem item = navigationView.getMenu().findItem(R.id.nav_follower);
            // A zero count restores the plain title; a null badge bitmap also falls back to it.
            if (count != 0) {
                int radius = getResources().getDimensionPixelSize(R.dimen.notification_circle_radius);
                Bitmap bitmap = BadgeRenderer.INSTANCE.createCountBadge(count);
                if (bitmap != null) {
                    // The badge image replaces the last of the two appended spaces
                    String title = getString(R.string.nav_follower).concat("  ");
                    SpannableString span = new SpannableString(title);
                    span.setSpan(new ImageSpan(this, bitmap), title.length() - 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    item.setTitle(span);
                } else {
                    item.setTitle(R.string.nav_follower);
                }
            } else {
                item.setTitle(R.string.nav_follower);
            }
        }
    }

    void updateNotificationBadge(int count) {
        if (navigationView != null) {
            MenuItem item = navigationView.getMenu().findItem(R.id.nav_notification);
            if (count != 0) {
                int radius = getResources().getDimensionPixelSize(R.dimen.notification_circle_radius);
                Bitmap bitmap = BadgeRenderer.INSTANCE.createCountBadge(count);
                if (bitmap != null) {
                    // Same layout as the follower badge: the badge image is drawn over the final
                    // of two trailing spaces.
                    String title = getString(R.string.nav_notification).concat("  ");
                    SpannableString span = new SpannableString(title);
                    span.setSpan(new ImageSpan(this, bitmap), title.length() - 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    item.setTitle(span);
                } else {
                    item.setTitle(R.string.nav_notification);
                }
            } else {
                item.setTitle(R.string.nav_notification);
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainPagerIndex = -1;
        notificationPagerIndex = -1;
        // The receiver is registered here and unregistered in onDestroy; keep the two paired.
        downloadReceiver = new DownloadCompleteReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_layout);

        // On recreation the fragment manager restores the container, so no fragment is shown here,
        // and currentFragmentTag stays null.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("ARG_FRAGMENT")) {
                showFragment(getIntent().getStringExtra("ARG_FRAGMENT"));
            } else {
                showFragment("main_fragment");
            }
        }
        new Handler().post(new PostCreateRunnable(this));
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Runs 500 ms after resume on the static handler.
        handler.postDelayed(new PostResumeRunnable(this), 500L);
        getApplication();
        if (LoginHelper.isLoggedIn()) {
            executeRequest(new GetNotificationBadgeStatusRequest(), new UnreadCountListener(this));
        }
    }

    @Override
    protected final void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // While an update is in progress, back does nothing. Exceptions are swallowed, so a failed
        // back press is ignored.
        if(!AppUpdater.updating) {
            try {
                if (drawerLayout.isDrawerOpen(GravityCompat.START))
                    drawerLayout.closeDrawer(GravityCompat.START);
                else if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeTabPagerFragment)
                    exitHelper.handleBackPressed(this);
                else {
                    showFragment("main_fragment");
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Code 1 matches the request code used by
        // FilterCourseActionActivity.start.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                showFragment("main_fragment");
                break;
            case 3:
                // If the profile has no level, it is set to JUNIOR and sent to the server instead
                // of showing the main page.
                if (ProfileSession.INSTANCE.getProfile().getLevel() != null) {
                    showFragment("main_fragment");
                    break;
                }
                ProfileEntity profile = ProfileSession.INSTANCE.getProfile();
                profile.setLevel(TrainingLevel.JUNIOR);
                UpdateProfileRequest request = new UpdateProfileRequest(profile);
                getSpiceManager().execute(request, new ProfileUpdateListener(this));
                break;
            case 10010:
                if (requestCode == 10010) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment instanceof CollectionFragment) {
                        ((CollectionFragment) fragment).scrollToTop();
                    }
                }
                break;
        }
    }

    @Override
    public final HtmlTagHandler getActivityHelper() {
        return super.getActivityHelper();
    }

    private void showFragment(String fragmentTag) {
        // A non-blank tag equal to the current one is a no-op. The null currentFragmentTag after
        // recreation never matches.
        if (StringUtils.isNotEmpty(fragmentTag) && StringUtils.equals((CharSequence) fragmentTag, (CharSequence) currentFragmentTag)) {
            return;
        }
        if (StringUtils.equals((CharSequence) currentFragmentTag, (CharSequence) "main_fragment")) {
            // Assumes the container holds a HomeTabPagerFragment whenever the current tag is
            // "main_fragment"; otherwise the cast fails.
            mainPagerIndex = ((HomeTabPagerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container)).viewPager.getCurrentItem();
        }
        if (StringUtils.equals((CharSequence) currentFragmentTag, (CharSequence) "notification_fragment")) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        }
        currentFragmentTag = fragmentTag;
        // The switch on a String throws when the tag is null, and an unknown tag only updates
        // currentFragmentTag.
        switch (currentFragmentTag) {
            case "main_fragment": {
                navigationView.getMenu().findItem(R.id.nav_main).setChecked(true);
                if (mainPagerIndex == -1) {
                    mainPagerIndex = 0;
                }
                HomeTabPagerFragment mainFragment = new HomeTabPagerFragment();
                mainFragment.setCurrentPage(mainPagerIndex);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mainFragment, "main_fragment").commitAllowingStateLoss();
                break;
            }
            case "notification_fragment": {
                MenuItem fansMenuItem = navigationView.getMenu().findItem(R.id.nav_notification);
                fansMenuItem.setTitle(R.string.nav_notification);
                fansMenuItem.setChecked(true);
                if (NetworkState.INSTANCE.isNetworkAvailable()) {
                    getSpiceManager().execute(new NotificationUnreadRequest(new String[]{"reply", "praise", "refer"}),
                            new NotificationUnreadListener(this));
                }
                if (notificationPagerIndex == -1) {
                    notificationPagerIndex = 0;
                }
                // Comments and mentions are shown as one count, praises as the second. The
                // counters are cleared only after they are passed to the fragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, Fragment.instantiate(this, NotificationFragment.class.getName(), NotificationActivity.createIntent(this, notificationPagerIndex, new int[]{newCommentCount + newReferCount, newPraiseCount}).getExtras())).commitAllowingStateLoss();
                newReferCount = 0;
                newPraiseCount = 0;
                newCommentCount = 0;
                break;
            }
            case "followee_fragment": {
                navigationView.getMenu().findItem(R.id.nav_follow).setChecked(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FolloweeListFragment.newInstance(ProfileSession.INSTANCE.getProfile())).commitAllowingStateLoss();
                break;
            }
            case "follower_fragment": {
                MenuItem fansMenuItem = navigationView.getMenu().findItem(R.id.nav_follower);
                fansMenuItem.setTitle(R.string.nav_follower);
                fansMenuItem.setChecked(true);
                if (NetworkState.INSTANCE.isNetworkAvailable()) {
                    getSpiceManager().execute(new NotificationUnreadRequest(new String[]{"followship"}),
                            new FollowerUnreadListener(this));
                }
                navigationView.getMenu().findItem(R.id.nav_follower).setChecked(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, FollowerFragment.newInstance(ProfileSession.INSTANCE.getProfile())).commitAllowingStateLoss();
                break;
            }
            case "collection_fragment": {
                navigationView.getMenu().findItem(R.id.nav_collection).setChecked(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CollectionFragment.newInstance()).commitAllowingStateLoss();
                break;
            }
        }
        // Posted rather than run directly, so it runs after the commit has been queued.
        handler.post(new FragmentShownRunnable(this));
    }

    private VersionEntity versionEntity;
    private boolean forceUpdate;

    @Override
    public final void onUpdateAvailable(VersionEntity version, boolean force) {
        versionEntity = version;
        forceUpdate = force;
        // Both storage permissions must already be granted to start the download now; otherwise it
        // waits for request 24.
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int phone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (write == PackageManager.PERMISSION_GRANTED && phone == PackageManager.PERMISSION_GRANTED) {
            if (forceUpdate) {
                AppUpdater.startForcedUpdate(this, versionEntity);
            } else {
                AppUpdater.startUpdate(this, versionEntity);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 24);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denial, or an empty result array (an interrupted request), aborts with a toast.
        if (grantResults.length == 0) {
            Toast.makeText(this, R.string.error_permission_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.error_permission_failed, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        switch (requestCode) {
            case 24:
                if (forceUpdate) {
                    AppUpdater.startForcedUpdate(this, versionEntity);
                } else {
                    AppUpdater.startUpdate(this, versionEntity);
                }
                break;
        }
    }

    private ExitHelper exitHelper;
}
