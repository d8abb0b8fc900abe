/*
 * Generated subclass of CustomizedFreeDietEndActivity. It loads params from the intent and then
 * from saved state, and sets the layout after the base onCreate. In onViewChanged it binds the
 * views, sets up a transparent toolbar with an up arrow and wires the buttons. It also fills the
 * texts and requests the user count, whose result goes to CustomizedFreeDietEndMessageCallback.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.diet.DietApi;
import com.privira.app.util.ProfileSession;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomizedFreeDietEndActivity_ extends CustomizedFreeDietEndActivity
    implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousvViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read first so that saved state, when present, takes precedence for params.
    loadExtras();
    if (savedInstanceState!= null) {
      params = ((HashMap<String, String> ) savedInstanceState.getSerializable("mParams"));
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousvViewHelper);
    setContentView(R.layout.activity_customized_free_diet_end);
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

  public static CustomizedFreeDietEndIntentBuilder builder(Context context) {
    return new CustomizedFreeDietEndIntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    nextButton = hasViews.internalFindViewById(R.id.buttonNext);
    courseDetailView = hasViews.internalFindViewById(R.id.viewCourseDetail);
    nameView = ((TextView) hasViews.internalFindViewById(R.id.textViewName));
    desView = ((TextView) hasViews.internalFindViewById(R.id.textViewDes));
    Toolbar toolbar = ((Toolbar) findViewById(R.id.toolbar));
    // Colour 0 is fully transparent, so the toolbar shows the layout behind it.
    toolbar.setBackgroundColor(0x0);
    setSupportActionBar(toolbar);
    // Both the toolbar's navigation icon and the next button get listeners bound to this activity.
    toolbar.setNavigationOnClickListener(new CustomizedFreeDietEndClickListener(this));
    ActionBar actionBar = getSupportActionBar();
    actionBar.setHomeAsUpIndicator(R.drawable.ic_actionbar_back);
    actionBar.setTitle("");
    actionBar.setDisplayHomeAsUpEnabled(true);
    nextButton.setOnClickListener(new CustomizedFreeDietEndBackListener(this));
    // Formats the profile's name into the title string.
    nameView.setText(getString(R.string.course_custom_dialog_title, ProfileSession.INSTANCE.getProfile().getName()));
    // Fills the message with a blank placeholder until the user count request, whose result goes
    // to the callback, has answered.
    desView.setText(getString(R.string.free_diet_customized_message, " "));
    subscribeObservable(DietApi.getUserCount(), new CustomizedFreeDietEndMessageCallback(this));
  }

  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // This is the same key the saved state uses, so the builder's extra and a restored bundle
      // fill the same field.
      if (extras_.containsKey("mParams")) {
        params = ((HashMap<String, String> ) extras_.getSerializable("mParams"));
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replacement intent can carry new answers, so params is reloaded from it.
    loadExtras();
  }

  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putSerializable("mParams", params);
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
