/*
 * Generated subclass of AppointmentPhoneActivity. It restores the slot extra before the base
 * onCreate runs, then binds the phone field and the next button each time the content view is set.
 * Once the views are bound, it calls setupViews. It also reloads the extra whenever the intent is
 * replaced.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.privira.app.R;
import com.privira.app.diet.entity.AppointmentTimeEntity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentPhoneActivity_ extends AppointmentPhoneActivity
    implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousvViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Runs before super.onCreate so timeEntity is already set when the base class and setupViews
    // run.
    loadExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousvViewHelper);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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

  public static AppointmentPhoneActivityBuilder builder(Context context) {
    return new AppointmentPhoneActivityBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    phoneEditText = ((EditText) hasViews.internalFindViewById(R.id.editTextPhone));
    nextButton = hasViews.internalFindViewById(R.id.buttonNext);
    if (nextButton!= null) {
      // The next button's clicks go to AppointmentClickListener.
      nextButton.setOnClickListener(new AppointmentClickListener(this));
    }
    // Called here, after the fields are bound, because setupViews dereferences both views.
    setupViews();
  }

  /**
   * If the extras or the key are absent, timeEntity keeps its current value, which is null on
   * first creation.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("mAppointmentTime")) {
        timeEntity = ((AppointmentTimeEntity) extras_.getParcelable("mAppointmentTime"));
      }
    }
  }

  /**
   * A replacement intent can carry a different slot, so the extras are read again.
   */
  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadExtras();
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
