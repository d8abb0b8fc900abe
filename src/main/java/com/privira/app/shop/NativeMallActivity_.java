/*
 * Gives NativeMallActivity its extras and runs setupFragment once a layout is in place. onCreate
 * reads params and payOrder from the intent before super.onCreate, then sets activity_native_mall.
 * Each setContentView overload notifies injector_, which calls onViewChanged and so setupFragment.
 */
package com.privira.app.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.shop.entity.JSPayOrder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass: it injects the extras, sets the layout and then calls setupFragment.
 */
public final class NativeMallActivity_ extends NativeMallActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The shared notifier is replaced only during super.onCreate, so this activity registers
        // on its own injector_; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read first so params and payOrder are set before any view-changed call needs
        // them.
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_native_mall);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        setupFragment();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A field is overwritten only when its key is present, so a later intent without that
            // key keeps the old value.
            if (extras.containsKey("params")) {
                params = extras.getString("params");
            }
            if (extras.containsKey("payOrder")) {
                payOrder = (JSPayOrder) extras.getParcelable("payOrder");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A replaced intent re-reads the extras but does not call setupFragment, so the fragment
        // already in the container stays.
        super.setIntent(newIntent);
        injectExtras();
    }
}
