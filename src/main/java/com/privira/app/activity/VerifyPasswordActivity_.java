/*
 * Subclass that reads mPhone from the intent, sets the layout and wires the views for
 * VerifyPasswordActivity. onCreate registers this object as the view-change listener on helper,
 * reads the extras, runs the parent's onCreate and then sets the layout. Setting the layout
 * notifies helper, which calls onViewChanged to find the views and attach the click listener.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.privira.app.R;

public final class VerifyPasswordActivity_ extends VerifyPasswordActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  private final org.androidannotations.api.view.OnViewChangedNotifier helper = new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier previousOne = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
    // Registered while helper is the current notifier, so later notifyViewChanged calls on helper
    // reach onViewChanged.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    readExtras();
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousOne);
    // The layout is set only after the parent's onCreate has finished and the notifier is
    // restored. It still triggers onViewChanged, because setContentView notifies the helper field
    // directly.
    setContentView(R.layout.activity_verify_password);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  public static VerifyPasswordActivityBuilder builder(Context context) {
    return new VerifyPasswordActivityBuilder(context);
  }

  /**
   * Runs after each setContentView, re-finding both views and attaching a fresh
   * VerifyPasswordClickListener.
   */
  @Override
  public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    password = ((EditText) hasViews.internalFindViewById(R.id.password));
    buttonAction = ((Button) hasViews.internalFindViewById(R.id.buttonAction));
    // The null check lets a layout without buttonAction skip the listener.
    if (buttonAction!= null) {
      buttonAction.setOnClickListener(new VerifyPasswordClickListener(this));
    }
    setTitle("");
    // Clears the title and sets the toolbar to white, so the parent's toolbar must already exist
    // when the layout is set.
    toolbar.setBackgroundColor(Color.WHITE);
  }

  private void readExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("mPhone")) {
        mPhone = extras_.getString("mPhone");
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readExtras();
  }

}
