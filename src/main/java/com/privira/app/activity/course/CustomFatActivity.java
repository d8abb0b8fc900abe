/*
 * Opens a single-fragment screen for a CustomModel with a scene transition, like
 * CustomBasicActivity but hosting CustomFatFragment. start stores the model under a private key.
 * createFragment reads the model back from the intent when the base class asks for the fragment.
 * Immersive mode is enabled in onCreate.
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
import com.privira.app.fragment.course.CustomFatFragment;
import com.privira.app.util.ImmersiveHelper;

public class CustomFatActivity extends SingleFragmentActivity {

    private static final String TAG = CustomFatActivity.class.getSimpleName() + ".TAG";

    private static final String ARG_CUSTOM = TAG + ".arg_custom";

    /**
     * Suppresses the unchecked warning from the generic Pair varargs; the pairs become shared
     * elements of the transition.
     */
    @SuppressWarnings("unchecked")
    public static void start(Activity activity, CustomModel customModel,
            Pair<View, String>... pairs) {
        Intent intent = new Intent(activity, CustomFatActivity.class);
        intent.putExtra(ARG_CUSTOM, customModel);
        ActivityCompat.startActivity(activity, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveHelper.enable(this);
    }

    @Override
    protected final Fragment createFragment() {
        // A missing extra hands null to the fragment; the cast is needed because
        // getParcelableExtra is generic.
        return CustomFatFragment.newInstance((CustomModel) getIntent().getParcelableExtra(ARG_CUSTOM));
    }
}
