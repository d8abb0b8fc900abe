package com.privira.app.diet.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.privira.app.StartHarness;
import com.privira.app.activity.LocalAlbumActivity;
import com.privira.app.diet.entity.DayCheckInEntity;
import com.privira.app.diet.entity.DietCheckIn;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.diet.timeline.MealFeedEntity;
import com.privira.app.diet.timeline.ToCheckIn;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Diet job 4: the free plan shows today's menu and checks a meal in with its planned foods; in the
 * paid plan's timeline today lists each meal either as checked in or still to check in.
 */
@RunWith(RobolectricTestRunner.class)
public class DietCheckInTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    @Test
    public void checkingInAMealCarriesItsPlannedFoods() {
        String userId = MallTestSession.signIn(server);
        server.store.table("diet").insert(StubServer.map("id", userId, "userId", userId, "status", 1));
        DietHomeFragment home = DietHomeIntroTest.openDietHome();
        assertTrue(StartHarness.pumpUntil(() -> home.currentFragment instanceof CheckInDietFragment
                && ((CheckInDietFragment) home.currentFragment).dietDetail != null, 10000));
        CheckInDietFragment plan = (CheckInDietFragment) home.currentFragment;
        plan.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        plan.recyclerView.layout(0, 0, 480, 3200);
        assertEquals(4, plan.foods.size());

        plan.freeCheckinText.performClick();
        Intent album = StartHarness.nextStartedActivity();
        assertEquals(LocalAlbumActivity.class.getName(), album.getComponent().getClassName());
        DietCheckIn checkIn = album.getExtras().getParcelable("arg_diet_food_checkin");
        assertEquals(plan.mealType, checkIn.getDietType());
        assertEquals(4, checkIn.getDietFoods().size());
        assertTrue(checkIn.isFreeCharge());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), checkIn.getDietCheckinDate());
    }

    @Test
    public void todaysMealsAreCheckedInOrToCheckIn() {
        String userId = MallTestSession.signIn(server);
        server.store.table("diet").insert(StubServer.map("id", userId, "userId", userId, "status", 6));
        server.store.table("diet_checkins").insert(StubServer.map("userId", userId, "mealType", DietFood.BREAKFAST,
                "checkinDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), "content", "燕麦和鸡蛋"));
        DietHomeFragment home = DietHomeIntroTest.openDietHome();
        assertTrue(StartHarness.pumpUntil(() -> home.currentFragment instanceof DietTimelineFragment2
                && !((DietTimelineFragment2) home.currentFragment).dayCheckIns.isEmpty(), 10000));
        DietTimelineFragment2 timeline = (DietTimelineFragment2) home.currentFragment;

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
}
