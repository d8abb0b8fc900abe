/*
 * Subclass that loads the button location extra, inflates the guide layout and binds its views.
 * onCreate reads the extras before super.onCreate, then sets the layout. Each setContentView
 * override fires the notifier, whose onViewChanged finds the views, hooks the OK button to
 * FinishClickListener and posts ButtonPositionRunnable to run later on the UI thread, after this
 * binding step returns.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privira.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DietVideoGuideActivity_
    extends DietVideoGuideActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read first so buttonLocation is already set when the superclass onCreate
        // runs.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.fragment_diet_video_guide);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DietVideoGuideIntentBuilder createBuilder(Context context) {
        return new DietVideoGuideIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        guideLayout = hasViews.internalFindViewById(R.id.layoutGuide);
        buttonLayout = hasViews.internalFindViewById(R.id.layoutBtn);
        okButton = ((ImageView) hasViews.internalFindViewById(R.id.buttonOk));
        if (okButton!= null) {
            okButton.setOnClickListener(new FinishClickListener(this));
        }
        // buttonLayout is used without a check, so the layout must contain layoutBtn.
        buttonLayout.post(new ButtonPositionRunnable(this));
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, buttonLocation keeps its current value, which is null on first creation.
        if (extras_ == null) {
            return ;
        }
        // Only the btnLoc key is read, so the array must be stored under that key.
        if (extras_.containsKey("btnLoc")) {
            buttonLocation = ((int[]) extras_.getIntArray("btnLoc"));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloading keeps buttonLocation in step with the latest intent, though a new intent
        // without btnLoc leaves the old array in place.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
