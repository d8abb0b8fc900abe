/*
 * Connects ChooseFoodActivity to its intent extra and its views. onCreate first reads the food
 * from the "chooseFood" extra. It then runs super.onCreate with this activity's notifier current,
 * so any setContentView during that call reaches onViewChanged, which binds the toolbar and the
 * unlock button. No saved state is kept, so the food always comes from the intent.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.diet.entity.DietFood;
import com.privira.app.view.ToolBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseFoodActivity_
    extends ChooseFoodActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround super.onCreate, because ChooseFoodActivity.onCreate uses
        // toolbar and unlockButton right after its own super call, so they must be bound by then.
        OnViewChangedNotifier _injectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate so that food is set when ChooseFoodActivity.onCreate calls
        // isFree on it; without the extra, food stays null.
        refreshData();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_injectionHelper);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static ChooseFoodActivityBuilder builder(Context context) {
        return new ChooseFoodActivityBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        toolbar = ((ToolBar) hasViews.internalFindViewById(R.id.toolbar));
        // unlockButton is the view with id to_unlock, which ChooseFoodActivity.onClick matches.
        unlockButton = hasViews.internalFindViewById(R.id.to_unlock);
    }

    private void refreshData() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("chooseFood")) {
                this.food = ((DietFood) extras_.getParcelable("chooseFood"));
            }
        }
    }

    /**
     * Only the food field changes; the list setup and the request made in onCreate are not redone.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        refreshData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
