/*
 * Covers two diet food screens against the stub server. The storehouse is expected to build one
 * fragment per category, four in all. The choose-food screen is started with a carbohydrate food,
 * lists the other foods of that category, and returns a tapped one as its result. The second test
 * first lets one screen load online, then removes the active network and starts the screen for a
 * protein food, checking that every alternative offered shares the protein category.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.privira.app.StartHarness;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.shop.MallTestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diet job 5: the food storehouse lists the foods by category; choosing another food returns it. */
@RunWith(RobolectricTestRunner.class)
public class DietFoodChoiceTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.shared();
    }


    @Test
    public void theStorehouseHasOnePagePerCategoryAndAChosenFoodComesBack() {
        MallTestSession.signIn(server);
        FoodStorehouseActivity_ storehouse = StartHarness.<FoodStorehouseActivity_>launch(
                FoodStorehouseActivity_.builder(RuntimeEnvironment.getApplication()).get()).get();
        // Four fragments means one page for each category the stub returns.
        assertTrue(StartHarness.pumpUntil(() -> storehouse.fragments.size() == 4, 10000));

        DietFood rice = new DietFood("carbohydrate", null, "米饭", 150);
        rice.setFoodId(1);
        rice.setDietType(DietFood.LUNCH);
        // The builder places the chosen food in the intent; the screen's alternatives arrive later
        // in otherFoods.
        ChooseFoodActivity choose = StartHarness.<ChooseFoodActivity>launch(
                ChooseFoodActivity_.builder(RuntimeEnvironment.getApplication()).setChooseFood(rice).get()).get();
        RecyclerView list = choose.getRecyclerView();
        // Two carbohydrates besides rice come back, under "recent" and "all" titles.
        assertTrue(StartHarness.pumpUntil(() -> choose.otherFoods.size() == 2, 10000));
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Scans the adapter by name, because title rows sit between the foods and shift their
        // positions; if the name is absent, the index stays -1 and the click below fails.
        int oats = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The cast to the app's list adapter exposes getItem; items that are not DietFood,
            // such as titles, are skipped by the instanceof check.
            Object item = ((com.privira.app.foundation.RecyclerListAdapter) list.getAdapter()).getItem(i);
            if (item instanceof DietFood && "燕麦".equals(((DietFood) item).getName())) {
                oats = i;
            }
        }
        // Tapping a food row finishes the screen and stores the food under the choose_food result
        // extra.
        list.findViewHolderForAdapterPosition(oats).itemView.performClick();
        assertTrue(choose.isFinishing());
        // The result intent is read from the shadow, since no calling activity is there to receive
        // it.
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("燕麦", ((DietFood) result.getParcelableExtra("choose_food")).getName());
    }

    @Test
    public void offlineAnotherFoodIsNotOfferedTheFirstFoodsAlternatives() {
        MallTestSession.signIn(server);
        DietFood rice = new DietFood("carbohydrate", null, "米饭", 150);
        rice.setFoodId(1);
        rice.setDietType(DietFood.LUNCH);
        ChooseFoodActivity first = StartHarness.<ChooseFoodActivity>launch(
                ChooseFoodActivity_.builder(RuntimeEnvironment.getApplication()).setChooseFood(rice).get()).get();
        assertTrue(StartHarness.pumpUntil(() -> first.otherFoods.size() == 2, 10000));

        // Offline the cache answers; the egg must not get the rice's carbohydrates from it.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A protein food with a different id; if the reply cached for rice were returned for it,
        // carbohydrates would appear and the loop would fail.
        DietFood egg = new DietFood("protein", null, "鸡蛋", 100);
        egg.setFoodId(5);
        egg.setDietType(DietFood.LUNCH);
        ChooseFoodActivity second = StartHarness.<ChooseFoodActivity>launch(
                ChooseFoodActivity_.builder(RuntimeEnvironment.getApplication()).setChooseFood(egg).get()).get();
        // The wait's result is not asserted: if the list is still empty after 3000 ms, the loop
        // below checks nothing and the test passes.
        StartHarness.pumpUntil(() -> !second.otherFoods.isEmpty(), 3000);
        for (DietFood food : second.otherFoods) {
            assertEquals("protein", food.getCategory());
        }
    }
}
