/*
 * Subclass that binds the annotated toolbar view for FoodStorehouseActivity and supplies its
 * launch builder. onCreate installs this instance's OnViewChangedNotifier and registers the
 * activity as its listener. The setContentView call made inside the parent's onCreate then
 * triggers onViewChanged, which looks up the toolbar. The previous notifier is restored
 * afterwards.
 */
package com.privira.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.view.ToolBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FoodStorehouseActivity_ extends FoodStorehouseActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registration has to happen before super.onCreate, because the parent sets its content
        // view and then uses the toolbar within that same call.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies only after the view is in place, so lookups by id
        // in onViewChanged can find it.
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

    public static FoodStorehouseActivityBuilder builder(Context context) {
        return new FoodStorehouseActivityBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        toolbar = (ToolBar) hasViews.internalFindViewById(R.id.toolbar);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the view type the caller expects is not verified here, so a wrong type
        // fails with ClassCastException at the caller.
        return ((T) findViewById(id));
    }
}
