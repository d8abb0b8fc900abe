/*
 * Hosts a star plan day screen addressed by course id and optional week and day indices, with
 * flags for status bar and theme handling. The static factories build intents through the
 * generated builder, and each adds CLEAR_TOP. When a new intent reaches a running instance, it
 * replaces the current intent and the activity is recreated.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class StarPlanDayActivity extends BaseActivity {

    @Extra
    String courseId;

    /**
     * weekIndex and dayIndex default to -1 when the intent carries no value.
     */
    @Extra
    int weekIndex = -1;

    @Extra
    int dayIndex = -1;

    @Extra
    boolean noStatusBar;

    @Extra
    boolean lightTheme;

    public static Intent createIntentWithIndices(Context context, String courseId, int week, int day) {
        Intent intent = StarPlanDayActivity_.intentBuilder(context)
                .withCourseId(courseId)
                .withPeriodIndex(week)
                .withWorkoutIndex(day)
                .get();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Starts at period 0 and workout 0 and adds the single-plan marker.
     */
    public static Intent createIntent(Context context, String courseId) {
        Intent intent = StarPlanDayActivity_.intentBuilder(context)
                .withCourseId(courseId)
                .withPeriodIndex(0)
                .withWorkoutIndex(0)
                .withSinglePlan()
                .get();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Uses the same indices as createIntentWithIndices and also adds the withRelax marker.
     */
    public static Intent createIntentFromIndices(Context context, String courseId, int week, int day) {
        Intent intent = StarPlanDayActivity_.intentBuilder(context)
                .withCourseId(courseId)
                .withPeriodIndex(week)
                .withWorkoutIndex(day)
                .withRelax()
                .get();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that any views inflated afterwards use it.
        if (lightTheme) {
            setTheme(R.style.FitTimeThemeLight);
        }
        super.onCreate(savedInstanceState);
        // Only the dark variant on Lollipop and later lets content lay out under the status bar.
        // OR-ing keeps the flags already set on the decor view.
        if (!lightTheme && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            int uiOptions = decor.getSystemUiVisibility();
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decor.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs before recreate so that the recreated activity reads the new extras
        // instead of the original ones.
        setIntent(intent);
        recreate();
    }
}
