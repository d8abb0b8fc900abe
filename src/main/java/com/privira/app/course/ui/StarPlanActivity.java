/*
 * Activity that shows a star plan course for the course id passed in its intent. createIntent
 * builds that intent through the builder of the StarPlanActivity_ subclass, which is the class
 * actually started. onCreate extends the window layout under the status bar on Lollipop and later.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.privira.app.foundation.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class StarPlanActivity extends BaseActivity {

    /**
     * Only courseId is set here, so toBottom keeps its default of false unless the intent gets it
     * elsewhere.
     */
    public static Intent createIntent(Context context, String courseId) {
        return StarPlanActivity_.builder(context)
                .courseId(courseId)
                .get();
    }

    @Extra String courseId;
    @Extra boolean toBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            // The flag is ORed into the existing flags, so visibility flags already set on the
            // decor view are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

}
