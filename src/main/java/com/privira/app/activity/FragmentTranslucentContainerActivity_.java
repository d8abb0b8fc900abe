/*
 * Subclass that reads the fragmentClass and args extras into the inherited fields and supplies the
 * builder used by createTranslucentIntent. The fields are package-private in
 * FragmentContainerActivity, which is why they can be assigned here. onCreate installs its own
 * notifier, injects the extras, runs the inherited onCreate that builds the fragment, then
 * restores the earlier notifier.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentTranslucentContainerActivity_ extends FragmentTranslucentContainerActivity
        implements HasViews {
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(helper);
        // Runs first so the inherited createFragment finds the class and arguments already set.
        // Otherwise fragmentClass stays null and the activity finishes at once.
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    public static FragmentTranslucentContainerActivityBuilder builder(Context context) {
        return new FragmentTranslucentContainerActivityBuilder(context);
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("fragmentClass")) {
                // The class arrives as a Serializable extra. A missing key leaves the current
                // field value in place.
                fragmentClass = (Class) extras_.getSerializable("fragmentClass");
            }
            if (extras_.containsKey("args")) {
                args = extras_.getBundle("args");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras for the new intent without rebuilding the fragment already on
        // screen.
        injectExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
