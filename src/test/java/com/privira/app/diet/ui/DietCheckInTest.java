package com.privira.app.diet.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.privira.app.PhotoGpuImageShadow;
import com.privira.app.R;
import com.privira.app.StartHarness;
import com.privira.app.activity.AddMediaTagsActivity;
import com.privira.app.activity.DietHandleActivity;
import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.activity.MediaPublishActivity;
import com.privira.app.activity.NewMainActivity;
import com.privira.app.activity.PhotoAlbumPickTest;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.community.CommunityTestSession;
import com.privira.app.diet.DietStatusChecker;
import com.privira.app.diet.entity.DayCheckInEntity;
import com.privira.app.diet.entity.DietCheckIn;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.diet.timeline.MealFeedEntity;
import com.privira.app.diet.timeline.ToCheckIn;
import com.privira.app.fragment.HomeTabPagerFragment;
import com.privira.app.shop.MallTestSession;
import com.privira.app.util.DateUtils;
import com.privira.app.view.BaseView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Diet job 4: the free plan shows today's menu and checks a meal in with its planned foods; in the
 * paid plan's timeline today lists each meal either as checked in or still to check in; a paid
 * plan's meal is checked in with its day and photo.
 */
@RunWith(RobolectricTestRunner.class)
public class DietCheckInTest {

    private static StubServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Draws a picture view as the screen would (it remembers the picture it last drew). */
    private static boolean drawsPicture(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        return ((BaseView) view).getBitmap() != null;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    /** Opens the diet tab on the user's plan, its list laid out tall enough for every row. */
    private static CheckInDietFragment openPlanLaidOut() {
        DietHomeFragment home = DietHomeIntroTest.openDietHome();
        assertTrue(StartHarness.pumpUntil(() -> home.currentFragment instanceof CheckInDietFragment
                && ((CheckInDietFragment) home.currentFragment).dietDetail != null, 10000));
        CheckInDietFragment plan = (CheckInDietFragment) home.currentFragment;
        plan.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        plan.recyclerView.layout(0, 0, 480, 3200);
        return plan;
    }

    @Test
    public void checkingInAMealCarriesItsPlannedFoods() {
        String userId = MallTestSession.signIn(server);
        server.store.table("diet").insert(StubServer.map("id", userId, "userId", userId, "status", 1));
        CheckInDietFragment plan = openPlanLaidOut();
        assertEquals(4, plan.foods.size());
        // The day's counts and the snacks' weights are read: each has room.
        for (int id : new int[]{R.id.mCarbohydrateCount, R.id.mProteinCount, R.id.mFatCount, R.id.dietMilkWeight}) {
            assertTrue(plan.recyclerView.findViewById(id).getWidth() > 0);
        }

        StartHarness.tap(plan.freeCheckinText);
        Intent album = StartHarness.nextStartedActivity();
        assertEquals(LocalAlbumActivity.class.getName(), album.getComponent().getClassName());
        DietCheckIn checkIn = album.getExtras().getParcelable("arg_diet_food_checkin");
        assertEquals(plan.mealType, checkIn.getDietType());
        assertEquals(4, checkIn.getDietFoods().size());
        assertTrue(checkIn.isFreeCharge());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), checkIn.getDietCheckinDate());
    }

    /** A plan whose meals list no foods: a tap on a nutrient row, which has no food, does nothing. */
    @Test
    public void tappingANutrientRowWithNoFoodDoesNothing() {
        String userId = MallTestSession.signIn(server);
        server.store.table("diet").insert(StubServer.map("id", userId, "userId", userId, "status", 1, "menu",
                StubServer.map("breakfast", new ArrayList<>(), "lunch", new ArrayList<>(), "dinner", new ArrayList<>())));
        CheckInDietFragment plan = openPlanLaidOut();
        StartHarness.tap(plan.recyclerView.findViewById(R.id.carbohydrateLayout));
        assertEquals(null, StartHarness.nextStartedActivity());
    }

    @Test
    public void todaysMealsAreCheckedInOrToCheckIn() {
        String userId = MallTestSession.signIn(server);
        server.store.table("diet").insert(StubServer.map("id", userId, "userId", userId, "status", 6));
        // A free check-in (from before the plan was paid) is stored with no day: it counts on the
        // day it was posted.
        server.store.table("diet_checkins").insert(StubServer.map("userId", userId, "mealType", DietFood.BREAKFAST,
                "checkinDate", "", "createTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "content", "燕麦和鸡蛋"));
        DietHomeFragment home = DietHomeIntroTest.openDietHome();
        assertTrue(StartHarness.pumpUntil(() -> home.currentFragment instanceof DietDetailTimelineFragment
                && !((DietDetailTimelineFragment) home.currentFragment).dayCheckIns.isEmpty(), 10000));
        DietDetailTimelineFragment timeline = (DietDetailTimelineFragment) home.currentFragment;

        // The service started two days ago: one header per day, newest first, today expanded.
        assertEquals(3, timeline.dayCheckIns.size());
        List<Parcelable> rows = timeline.dietItems;
        assertTrue(rows.get(0) instanceof DayCheckInEntity);
        assertEquals("燕麦和鸡蛋", ((MealFeedEntity) rows.get(1)).getCheckIn().getContent());
        assertEquals(DietFood.LUNCH, ((ToCheckIn) rows.get(2)).content);
        assertEquals(DietFood.DINNER, ((ToCheckIn) rows.get(3)).content);
        // The two earlier days stay collapsed: their headers follow directly.
        assertTrue(rows.get(4) instanceof DayCheckInEntity);
        assertTrue(rows.get(5) instanceof DayCheckInEntity);
    }

    /** In the check-in record a tap on a collapsed day's expand label lists that day's three meals under it. */
    @Test
    public void tappingACollapsedDayInTheRecordListsItsMeals() {
        MallTestSession.signIn(server);
        Date today = new Date();
        Date twoDaysAgo = Date.from(Instant.now().minus(2, ChronoUnit.DAYS));
        FragmentActivity record = StartHarness.<FragmentActivity>launch(SimpleSingleFragmentActivity.newIntent(
                RuntimeEnvironment.getApplication(), DietTimelineFragment.class,
                DietTimelineFragment.newInstance(twoDaysAgo, today))).get();
        DietTimelineFragment timeline = CommunityTestSession.find(record, DietTimelineFragment.class);
        assertTrue(StartHarness.pumpUntil(() -> timeline.dayCheckIns.size() == 3, 10000));
        int rows = timeline.timelineItems.size();
        timeline.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        timeline.recyclerView.layout(0, 0, 480, 3200);
        // Today is expanded (header and three meals); yesterday's header is row 4.
        DayHeaderViewHolder yesterday = (DayHeaderViewHolder) timeline.recyclerView.findViewHolderForAdapterPosition(4);
        StartHarness.tap(yesterday.layoutContent);
        assertEquals(rows + 3, timeline.timelineItems.size());
        assertTrue(timeline.timelineItems.get(5) instanceof ToCheckIn);
        assertTrue(timeline.timelineItems.get(8) instanceof DayCheckInEntity);
    }

    /** A check-in from before the plan's start (the free plan's) leaves today's check-in shown. */
    @Test
    public void aCheckInFromBeforeThePlanLeavesTodaysShown() {
        String userId = MallTestSession.signIn(server);
        server.store.table("diet").insert(StubServer.map("id", userId, "userId", userId, "status", 6));
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        server.store.table("diet_checkins").insert(StubServer.map("userId", userId, "mealType", DietFood.LUNCH,
                "checkinDate", day.format(Date.from(now.minus(5, ChronoUnit.DAYS))),
                "createTime", now.minus(5, ChronoUnit.DAYS).toString(), "content", "米饭和青菜"));
        server.store.table("diet_checkins").insert(StubServer.map("userId", userId, "mealType", DietFood.BREAKFAST,
                "checkinDate", day.format(Date.from(now)), "createTime", now.toString(), "content", "燕麦和鸡蛋"));
        DietHomeFragment home = DietHomeIntroTest.openDietHome();
        assertTrue(StartHarness.pumpUntil(() -> home.currentFragment instanceof DietDetailTimelineFragment
                && !((DietDetailTimelineFragment) home.currentFragment).dayCheckIns.isEmpty(), 10000));
        DietDetailTimelineFragment timeline = (DietDetailTimelineFragment) home.currentFragment;
        assertNotNull(timeline.dayCheckIns.get(0).getBreakfast());
        assertEquals("燕麦和鸡蛋", timeline.dayCheckIns.get(0).getBreakfast().getContent());
    }

    /**
     * A paid plan's dinner, from the 计划 tab through the album, the meal card and publishing: the
     * check-in is stored as paid, with its day and photo, and shows in the diet page and the record.
     */
    @Test
    @Config(shadows = PhotoGpuImageShadow.class, qualifiers = "w360dp-h2000dp")
    public void paidPlansDinnerIsCheckedInWithItsDayAndPhoto() throws Exception {
        String userId = MallTestSession.signIn(server);
        server.store.table("diet").insert(StubServer.map("id", userId, "userId", userId, "status", 6));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An earlier start stored that diets are open: the main screen's tab 1 is 计划 (its view id is 1).
        assertTrue(StartHarness.pumpUntil(DietStatusChecker::isDietOpen, 10000));
        NewMainActivity main = StartHarness.<NewMainActivity>launch(new Intent(app, NewMainActivity.class)).get();
        StartHarness.tap(main.findViewById(1));
        HomeTabPagerFragment plans = CommunityTestSession.find(main, HomeTabPagerFragment.class);
        StartHarness.tap(((ViewGroup) plans.tabLayout.getChildAt(0)).getChildAt(1));
        for (int frame = 0; frame < 3; frame++) {
            StartHarness.advance(500);
            plans.viewPager.computeScroll();
        }
        DietHomeFragment home = CommunityTestSession.find(main, DietHomeFragment.class);
        assertTrue(StartHarness.pumpUntil(() -> home.currentFragment instanceof DietDetailTimelineFragment
                && ((DietDetailTimelineFragment) home.currentFragment).paidCheckinText != null
                && !((DietDetailTimelineFragment) home.currentFragment).dayCheckIns.isEmpty(), 10000));
        DietDetailTimelineFragment plan = (DietDetailTimelineFragment) home.currentFragment;

        StartHarness.tap(((ViewGroup) plan.getView().findViewById(R.id.tabContainer)).getChildAt(2));
        assertEquals("晚餐打卡", plan.paidCheckinText.getText().toString());
        StartHarness.tap(plan.paidCheckinText);

        PhotoAlbumPickTest.FakeMediaStore.addPicture(folder.newFile("dinner.png"), 1, 200, 200);
        Robolectric.setupContentProvider(PhotoAlbumPickTest.FakeMediaStore.class, MediaStore.AUTHORITY);
        LocalAlbumActivity album = StartHarness.<LocalAlbumActivity>launch(StartHarness.nextStartedActivity()).get();
        assertTrue(StartHarness.pumpUntil(() -> drawsPicture(album.findViewById(R.id.local_album_big_icon)), 10000));
        long picked = System.currentTimeMillis();
        StartHarness.tap(album.findViewById(R.id.local_album_sure));

        DietHandleActivity card = StartHarness.<DietHandleActivity>launch(StartHarness.nextStartedActivity()).get();
        assertTrue(StartHarness.pumpUntil(() -> drawsPicture(card.findViewById(R.id.imageViewBg)), 10000));
        // On the card's second tab a tap on the photo adds tags.
        StartHarness.tap(((ViewGroup) card.findViewById(R.id.tabContainer)).getChildAt(1));
        StartHarness.tap(card.findViewById(R.id.view_click));
        assertEquals(AddMediaTagsActivity.class.getName(), StartHarness.nextStartedActivity().getComponent().getClassName());
        StartHarness.tap(card.findViewById(R.id.action_continue));
        MediaPublishActivity publish = StartHarness.<MediaPublishActivity>launch(StartHarness.nextStartedActivity()).get();
        ((EditText) publish.findViewById(R.id.upload_content)).setText("鸡胸肉配西兰花");
        // The album's sure and publishing share one 2 s tap throttle (ClickThrottle, real time).
        assertTrue(StartHarness.pumpUntil(() -> System.currentTimeMillis() - picked > 2000, 5000));
        // (activity_media_publish.xml, not the diet part's, leaves the publish word out: clicked.)
        publish.findViewById(R.id.to_publish).performClick();
        assertTrue(StartHarness.pumpUntil(publish::isFinishing, 10000));

        Map<String, Object> stored = server.store.table("diet_checkins").where("userId", userId).get(0);
        assertEquals(DietFood.DINNER, stored.get("mealType"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), stored.get("checkinDate"));
        assertNotNull(server.store.table("files").get(String.valueOf(stored.get("image"))));

        // The diet page reloads its days with the new dinner; the record lists it on today.
        assertTrue(StartHarness.pumpUntil(() -> plan.dayCheckIns.get(0).getDinner() != null, 10000));
        StartHarness.tap(plan.getView().findViewById(R.id.buttonViewHistory));
        FragmentActivity record = StartHarness.<FragmentActivity>launch(StartHarness.nextStartedActivity()).get();
        DietTimelineFragment timeline = CommunityTestSession.find(record, DietTimelineFragment.class);
        assertTrue(StartHarness.pumpUntil(() -> !timeline.dayCheckIns.isEmpty(), 10000));
        DayCheckInEntity today = null;
        for (DayCheckInEntity day : timeline.dayCheckIns) {
            if (DateUtils.isSameDay(day.getDate(), new Date())) {
                today = day;
            }
        }
        assertEquals("鸡胸肉配西兰花", today.getDinner().getContent());
    }
}
