/*
 * Hosts the app's main screen: a ViewPager of five fragments switched by a row of tab views in a
 * TabContainer, with the starting tab chosen from intent extras. onCreate builds the tab list,
 * inflates one tab view per entry and wires the pager, adapter and tab listener before
 * selectTabFromIntent reads the extras. onNewIntent repeats that selection when a new intent
 * arrives. Back presses go through a BackPressState that the constructor creates, so that a second
 * press can exit. The feed poller runs between onStart and onStop, and onPostLoad reports which
 * page was showing.
 */
package com.privira.app.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.community.ui.CommunityFragment;
import com.privira.app.diet.DietStatusChecker;
import com.privira.app.event.EventPoster;
import com.privira.app.bootstrap.AppInitializer;
import com.privira.app.manager.FeedStatusPoller;
import com.privira.app.manager.NotificationBadgeManager;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseTabPagerFragment;
import com.privira.app.fragment.CourseFragment;
import com.privira.app.fragment.HomePageFragment;
import com.privira.app.fragment.HomeTabPagerFragment;
import com.privira.app.fragment.MineFragment;
import com.privira.app.shop.ui.ShopFragment;
import com.privira.app.util.BackPressState;
import com.privira.app.util.ExitResetTask;
import com.privira.app.util.DebugFlags;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.tab.MainTabItemView;
import com.privira.app.view.tab.TabContainer;

import java.util.ArrayList;
import java.util.List;

public class NewMainActivity extends BaseActivity {

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.tabContainer)
    TabContainer tabContainer;

    MainPagerAdapter pagerAdapter;

    /**
     * selectedTab holds the tabId from the "WHICH" extra, not a pager position; selectedSubTab is
     * -1 when no sub-tab is given.
     */
    private int selectedTab = 0;
    private int selectedSubTab = -1;

    private BackPressState backPressState;

    /**
     * Tab definitions in display order. The list index is the pager position, while tabId is the
     * value matched against the "WHICH" extra and used as the tab view's id, so position and id
     * differ for the middle tabs.
     */
    List<MainTabInfo> tabs;

    @Override
    public void onBackPressed() {
        if (DebugFlags.debugEnabled) return;
        else {
            BackPressState state = backPressState;
            // First press only warns; a second press within the delay exits
            if (state.pressCount == 0) {
                // Only the first press shows the prompt and schedules ExitResetTask 1.5 seconds
                // later on the main thread; a press while the count is above zero calls the exit
                // callback instead of prompting again.
                state.pressCount++;
                Toast.makeText(this, R.string.ask_exit, Toast.LENGTH_SHORT).show();
                new Handler(getMainLooper()).postDelayed(new ExitResetTask(state), 1500L);
            } else if (state.pressCount > 0 && state.exitCallback != null) {
                state.exitCallback.onExitConfirmed();
            }
        }
    }

    /**
     * The back-press state is created here rather than in onCreate, so it and its exit callback
     * exist for the whole life of the instance; the callback holds this activity.
     */
    public NewMainActivity() {
        super();
        BackPressState state = new BackPressState();
        state.exitCallback = new ExitConfirmCallback(this);
        backPressState = state;
    }

    // Helpers for the listener classes of this screen
    static MainTabItemView getCommunityTabView(NewMainActivity activity) {
        // View id 3 is the tabId given to the community tab, which sits at pager position 2.
        return activity.getTabView(3);
    }

    static void exitOnBackPressed(NewMainActivity activity) {
        // Runs the inherited back handling directly, skipping the two-press check in
        // onBackPressed.
        activity.superOnBackPressed();
    }

    public static Intent newIntent(Context context) {
        // Defaults to tabId 0 and no sub-tab (-1).
        return newIntent(context, 0, -1);
    }

    public static Intent newIntent(Context context, int which) {
        return newIntent(context, which, -1);
    }

    public static Intent newIntent(Context context, int which, int subTab) {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.putExtra("WHICH", which);
        intent.putExtra("subTab", subTab);
        // CLEAR_TOP removes activities stacked above an existing instance of this screen; when
        // that instance receives the intent in onNewIntent, the tab is reselected from the new
        // extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the layout may extend under the status bar; the fullscreen layout flag
        // is added to the flags already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_main_new);
        // Binding must come before any use of viewPager or tabContainer, which are null until
        // then.
        ButterKnife.bind(this);

        tabs = new ArrayList<>();
        tabs.add(new MainTabInfo(0, "首页", R.drawable.main_tab_home_bg_selector,
                HomePageFragment.class));
        // The second tab keeps tabId 1 either way; only its title and fragment depend on whether
        // DietStatusChecker reports the diet feature open.
        if(DietStatusChecker.isDietOpen()) {
            tabs.add(new MainTabInfo(1, "计划", R.drawable.main_tab_course_bg_selector,
                    HomeTabPagerFragment.class));
        }else {
            tabs.add(new MainTabInfo(1, "课程", R.drawable.main_tab_course_bg_selector,
                    CourseFragment.class));
        }
        tabs.add(new MainTabInfo(3, "社区", R.drawable.main_tab_social_bg_selector,
                CommunityFragment.class));
        tabs.add(new MainTabInfo(2, "商城", R.drawable.main_tab_mall_bg_selector,
                ShopFragment.class));
        tabs.add(new MainTabInfo(4, getString(R.string.mine_title), R.drawable.main_tab_mine_bg_selector,
                MineFragment.class));

        LayoutInflater inflater = LayoutInflater.from(this);
        for (MainTabInfo tab : tabs) {
            // Each tab view is inflated against tabContainer without attaching it, then given the
            // tab's id so getTabView can find it by tabId.
            MainTabItemView view = (MainTabItemView) inflater.inflate(R.layout.layout_main_tab_item, tabContainer, false);
            view.setId(tab.tabId);
            view.setTitle(tab.title);
            view.setDrawableTop(tab.iconRes);
            tabContainer.addView(view);
        }
        tabContainer.setViewPager(viewPager);

        // A limit of 5 pages on each side of the current one keeps all five fragments alive once
        // created, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), viewPager);
        viewPager.setAdapter(pagerAdapter);
        tabContainer.setOnTabChangeListener(new TabSelectionListener(this));

        // Runs only after the tab list, container and adapter exist, since it reads all three.
        selectTabFromIntent();

        final IntentFilter broadcastFilter = new IntentFilter();
        broadcastFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        // Each listener is registered together with this activity through
        // EventPoster.cacheSubscriber.
        EventPoster.cacheSubscriber(this, new BadgeEventListener(this));
        EventPoster.cacheSubscriber(this, new CourseSyncEventListener(this));
        EventPoster.cacheSubscriber(this, new TabIconEventListener(this));

        rx.Observable permissionRequest = com.tbruyelle.rxpermissions.RxPermissions
                .getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Asks for external storage read and write access at start; the result goes to
        // NewMainEmptyCallback.
        permissionRequest.subscribe(new NewMainEmptyCallback(this));

        AppInitializer.getInstance().checkUpgrade(false, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that selectTabFromIntent, which reads getIntent, sees the new
        // extras rather than the launching ones.
        setIntent(intent);
        selectTabFromIntent();
    }

    private void selectTabFromIntent() {
        selectedTab = getIntent().getIntExtra("WHICH", 0);
        selectedSubTab = getIntent().getIntExtra("subTab", -1);
        // Matches the requested tabId against each entry and selects that entry's position; for
        // example WHICH 2 selects position 3, the shop tab. If nothing matches, the current tab is
        // left unchanged.
        for (int i=0;i<tabs.size();i++) {
            if(selectedTab == tabs.get(i).tabId) {
                tabContainer.setCurrentTab(i);
                Fragment fragment = pagerAdapter.createFragment(i);
                // Only a fragment of type BaseTabPagerFragment receives the sub-tab, which may be
                // the default -1.
                if (fragment instanceof BaseTabPagerFragment) {
                    ((BaseTabPagerFragment)fragment).setCurrentPage(selectedSubTab);
                }
                break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The poller runs only while the screen is visible: it is started here and stopped in
        // onStop.
        FeedStatusPoller.getInstance().start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationBadgeManager.getInstance().refreshBadge();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FeedStatusPoller.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FeedStatusPoller.getInstance();
    }

    final MainTabItemView getTabView(int id) {
        // Looks up by view id, which is a tabId, not a pager position.
        return (MainTabItemView) tabContainer.findViewById(id);
    }

    @Override
    protected final void onPostLoad() {
        String panelId = "01";
        // Maps the current pager position to the panel code reported on leaving; for example
        // position 3 gives "07", and any other position keeps the default "01".
        switch (viewPager.getCurrentItem()) {
            case 0:
                panelId = "01";
                break;
            case 1:
                panelId = "02";
                break;
            case 2:
                panelId = "03";
                break;
            case 3:
                panelId = "07";
                break;
            case 4:
                panelId = "04";
                break;
        }
        StatisticReporter.reportLeaveApp(activity, "", "quitapp", panelId);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
