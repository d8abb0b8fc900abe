/*
 * Generated subclass that restores params, sets the layout after the base onCreate and then, in
 * onViewChanged, binds the views and builds the pager. The pager setup attaches the toolbar, the
 * pager adapter, the page listener and the indicator. Because the layout is set only after
 * super.onCreate, the step fragments already exist when the adapter is created. params is saved
 * under "mParams" and read back under the same key.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.view.viewpagerindicator.ViewPagerIndicator;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomizedFreeDietActivity_ extends CustomizedFreeDietActivity
    implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousvViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    if (savedInstanceState!= null) {
      // Replaces the initial empty map with the saved answers before the base onCreate runs.
      params = ((HashMap<String, String> ) savedInstanceState.getSerializable("mParams"));
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousvViewHelper);
    // Runs after the notifier swap has ended. It still reaches onViewChanged, because this
    // instance registered on its own viewHelper at registration time.
    setContentView(R.layout.activity_customized_diet);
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

  public static CustomizedFreeDietActivityBuilder builder(Context context) {
    return new CustomizedFreeDietActivityBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
    viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
    mainLayout = hasViews.internalFindViewById(R.id.main_layout);
    nextButton = ((TextView) hasViews.internalFindViewById(R.id.buttonNext));
    pageIndicator = ((ViewPagerIndicator) hasViews.internalFindViewById(R.id.viewPagerIndicator));
    shadowLayout = hasViews.internalFindViewById(R.id.layoutShadow);
    if (nextButton!= null) {
      nextButton.setOnClickListener(new CustomizedFreeDietClickListener(this));
    }
    setSupportActionBar(toolbar);
    // A null title leaves the toolbar without text. The pager indicator stands in for it.
    setTitle(null);
    toolbar.setNavigationOnClickListener(new CustomizedFreeDietBackListener(this));
    // A limit of 10 keeps every page of a short step list alive, so a step's fragment and its
    // selection are not destroyed when the user pages away.
    viewPager.setOffscreenPageLimit(10);
    pagerAdapter = new CustomizedFreeDietPagerAdapter(this, getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new CustomizedFreeDietPageListener(this));
    // The indicator is attached after the adapter so it can read the page count.
    pageIndicator.setViewPager(viewPager);
  }

  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // Uses the same key that onCreate reads, so answers survive recreation.
    savedInstanceState.putSerializable("mParams", params);
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
