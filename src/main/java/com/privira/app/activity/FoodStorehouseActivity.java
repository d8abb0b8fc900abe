/*
 * Shows the user's food store. onCreate inflates the layout, gives the toolbar a title and back
 * button, and sends a MyFoodListRequest whose result goes to a FoodStorehouseRequestCallback
 * holding this activity. setupViewPager puts a FoodStorehousePagerAdapter into the pager, binds
 * the tab strip to that pager and gives the strip a page change listener. The activity is launched
 * through the FoodStorehouseActivity_ builder, because that subclass fills in the annotated
 * toolbar field.
 */
package com.privira.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.request.MyFoodListRequest;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.ToolBar;
import com.privira.app.view.viewpagerindicator.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 食物仓库
 */
@EActivity
public class FoodStorehouseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned when the layout is set, so it is null before setContentView and must not be read
     * earlier in onCreate.
     */
    @ViewById
    ToolBar toolbar;


    private final String CARBOHYDRATE = "carbohydrate";
    private final String PROTEIN = "protein";
    private final String FAT = "fat";
    private final String CELLULOSE = "cellulose";

    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Package-private and static, so other classes in this package can read the four category
     * titles without an instance.
     */
    static final List<String> CATEGORY_NAMES = Arrays.asList("碳水化合物", "蛋白质", "脂肪", "纤维素");

    /**
     * Static and given the activity explicitly, so code outside the activity can call it. It looks
     * views up by id, so the layout must already be set.
     */
    static void setupViewPager(FoodStorehouseActivity activity) {
        FoodStorehousePagerAdapter adapter = new FoodStorehousePagerAdapter(activity, activity.getSupportFragmentManager());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) activity.findViewById(R.id.indicatorTab);
        pager.setAdapter(adapter);
        strip.setViewPager(pager);
        strip.setOnPageChangeListener(new FoodStorehousePageChangeListener(activity, strip, pager));
    }

    public static void startFromFragment(Fragment fragment) {
        fragment.startActivity(FoodStorehouseActivity_.builder(fragment.getContext()).get());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_food_store);
        toolbar.setTitle(R.string.my_food_store);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new FoodStorehouseCloseListener(this));
        executeRequest(new MyFoodListRequest(), new FoodStorehouseRequestCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen is reported again, not just the
        // first display.
        StatisticReporter.reportPage("F07");
    }

    @Override
    public void onClick(View v) {
    }


}
