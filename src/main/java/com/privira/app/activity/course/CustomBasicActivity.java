package com.privira.app.activity.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privira.app.entity.course.extra.CustomModel;
import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.fragment.course.CustomBasicFragment;
import com.privira.app.util.ImmersiveHelper;

/**
 * Single-fragment screen that shows the CustomModel from the ARG_CUSTOM extra in immersive mode.
 */
public class CustomBasicActivity extends SingleFragmentActivity {

    private static final String TAG = CustomBasicActivity.class.getSimpleName() + ".TAG";

    /**
     * Private key, so only code inside this class can fill the extra; any other caller leaves the
     * model null.
     */
    private static final String ARG_CUSTOM = TAG + ".arg_custom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveHelper.enable(this);
    }

    @Override
    protected final Fragment createFragment() {
        return CustomBasicFragment.newInstance((CustomModel) getIntent().getParcelableExtra(ARG_CUSTOM));
    }

    @Override
    public void onBackPressed() {
        // Immersive mode is turned off only on back press, not on other ways of leaving the
        // screen.
        super.onBackPressed();
        ImmersiveHelper.disable();
    }
}
