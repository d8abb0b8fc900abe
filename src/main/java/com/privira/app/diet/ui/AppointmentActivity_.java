/*
 * Generated subclass that wires the views of AppointmentActivity. Each setContentView call
 * triggers onViewChanged, which fills the @ViewById fields and attaches the next-button click
 * handler. onCreate installs this instance's notifier only while the base onCreate runs, so that
 * the layout set there reaches this listener.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.privira.app.R;
import com.privira.app.view.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentActivity_ extends AppointmentActivity
    implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier for the duration of super.onCreate, then restores the
    // previous one so other components keep their own.
    OnViewChangedNotifier previousvViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousvViewHelper);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires onViewChanged once the layout is in place, which is when the ids can be found.
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewHelper.notifyViewChanged(this);
  }

  public static AppointmentIntentBuilder builder(Context context) {
    return new AppointmentIntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
    // The field retryButton is bound to the buttonRetry id.
    retryButton = hasViews.internalFindViewById(R.id.buttonRetry);
    View view_buttonNext = hasViews.internalFindViewById(R.id.buttonNext);
    // The layout may not contain the button, so the listener is only attached when it exists.
    if (view_buttonNext!= null) {
      view_buttonNext.setOnClickListener(new AppointmentClickForwarder(this));
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type throws ClassCastException at the caller's cast,
        // not here.
        return ((T) findViewById(id));
    }
}
