/*
 * Subclass that fills the fragmentClass and args fields of FragmentContainerActivity from intent
 * extras and supplies its launch builder. injectExtras runs before the parent's onCreate, so
 * createFragment sees the values, and setIntent repeats it for a replacement intent. The
 * setContentView overloads notify the OnViewChangedNotifier that is installed while onCreate runs.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentContainerActivity_ extends FragmentContainerActivity
        implements HasViews {
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(helper);
        // Must come before super.onCreate, because the parent instantiates the fragment class
        // inside that call.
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

    public static FragmentContainerActivityBuilder builder(Context context) {
        return new FragmentContainerActivityBuilder(context);
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The keys match the field names. A missing key leaves its field unchanged, so a
            // replacement intent without it keeps the earlier value.
            if (extras_.containsKey("fragmentClass")) {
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
        // Only the fields are refreshed; the fragment already shown is not replaced.
        injectExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
