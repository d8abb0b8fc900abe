/*
 * Concrete subclass behind SimpleSingleFragmentActivity's @EActivity: it copies intent extras into
 * the parent's @Extra fields and tells view-injection listeners when content is set. onCreate
 * swaps in its own OnViewChangedNotifier, injects extras, runs the parent's onCreate and then puts
 * the previous notifier back, so registrations made during creation land on this activity's
 * notifier. Each setContentView overload calls notifyViewChanged after the layout is in place.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SimpleSingleFragmentActivity_
    extends SimpleSingleFragmentActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so fragmentClass and args are already set
        // when any of the parent's creation code reads them.
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SimpleSingleFragmentIntentBuilder builder(Context context) {
        return new SimpleSingleFragmentIntentBuilder(context);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // An intent with no extras, or one missing a key, leaves that field at its current value,
        // which is null on first creation.
        if (extras_!= null) {
            if (extras_.containsKey("fragmentClass")) {
                fragmentClass = ((Class<? extends Fragment> ) extras_.getSerializable("fragmentClass"));
            }
            if (extras_.containsKey("args")) {
                args = ((Bundle) extras_.getBundle("args"));
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Re-injects after setIntent, so a new intent replaces the fields; keys it lacks keep
        // their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
