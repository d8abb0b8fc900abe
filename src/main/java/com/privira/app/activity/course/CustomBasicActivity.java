/*
 * Opens a single-fragment screen for a CustomModel with a scene transition. The static start
 * method puts the model in the intent. It animates the given shared-element pairs. createFragment
 * reads the model back out for the fragment. Immersive mode is turned on in onCreate and turned
 * off when back is pressed.
 */
package com.privira.app.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.View;

import com.privira.app.entity.course.extra.CustomModel;
import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.fragment.course.CustomBasicFragment;
import com.privira.app.util.ImmersiveHelper;

public class CustomBasicActivity extends SingleFragmentActivity {

    private static final String TAG = CustomBasicActivity.class.getSimpleName() + ".TAG";

    /**
     * Private key, so callers pass the model through start; an intent without it leaves the model
     * null.
     */
    private static final String ARG_CUSTOM = TAG + ".arg_custom";

    /**
     * The varargs of a generic Pair type cause an unchecked warning, which is suppressed here;
     * passing no pairs still starts the activity with a transition.
     */
    @SuppressWarnings("unchecked")
    public static void start(Activity activity, CustomModel customModel,
            Pair<View, String>... pairs) {
        Intent intent = new Intent(activity, CustomBasicActivity.class);
        intent.putExtra(ARG_CUSTOM, customModel);
        ActivityCompat.startActivity(activity, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled after super.onCreate, which is where the base class sets up the activity.
        ImmersiveHelper.enable(this);
    }

    @Override
    protected final Fragment createFragment() {
        // The cast is needed because getParcelableExtra's return type is inferred from the call
        // site.
        return CustomBasicFragment.newInstance((CustomModel) getIntent().getParcelableExtra(ARG_CUSTOM));
    }

    @Override
    public void onBackPressed() {
        // Immersive mode is disabled only after the base back handling has run.
        super.onBackPressed();
        ImmersiveHelper.disable();
    }
}
