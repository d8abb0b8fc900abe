/*
 * Hosts the workout market in one container. Started without an extra, it shows
 * WorkoutMarketFragment. Started with a WorkoutCourseInfo extra, it goes straight to that course's
 * WorkoutMarketIntroFragment.
 */
package com.privira.app.workout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.model.workout.WorkoutCourseInfo;

public final class WorkoutMarketActivity extends BaseActivity {

    /**
     * Intent extra for the optional course. Whether it is present decides which fragment is shown.
     */
    private static final String PARAM_MARKET_ITEM = "market_item";


    public static Intent createIntent(Context context) {
        return new Intent(context, WorkoutMarketActivity.class);
    }

    public static Intent createIntent(Context context, WorkoutCourseInfo item) {
        Intent intent = createIntent(context);
        intent.putExtra(PARAM_MARKET_ITEM, item);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_container);

        // Fragments are added only on first creation. On recreation the fragment manager restores
        // the one already shown, and adding another would stack a duplicate in the container.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra(PARAM_MARKET_ITEM)) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, WorkoutMarketIntroFragment.create(
                                getIntent().<WorkoutCourseInfo>getParcelableExtra(PARAM_MARKET_ITEM)))
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, WorkoutMarketFragment.create(), WorkoutMarketFragment.TAG)
                        .commit();
            }
        }
    }

}
