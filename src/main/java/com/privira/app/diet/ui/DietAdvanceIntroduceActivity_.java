/*
 * Subclass that binds the introduce screen's views and runs setupViews once the layout is set.
 * onCreate swaps in its own notifier so listeners registered during the superclass onCreate land
 * on it, then inflates the layout. Each setContentView override fires that notifier, which calls
 * onViewChanged to look up the views, hook the next button and run setupViews.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.shop.FTJBWebViewFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DietAdvanceIntroduceActivity_
    extends DietAdvanceIntroduceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so the swap lasts only for
        // that call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored, yet onViewChanged still fires because setContentView
        // uses this instance's own notifier field.
        setContentView(R.layout.activity_diet_advance_introduce);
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

    public static DietAdvanceIntroduceActivityBuilder createBuilder(Context context) {
        return new DietAdvanceIntroduceActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        priceView = ((TextView) hasViews.internalFindViewById(R.id.textViewPrice));
        priceLayout = hasViews.internalFindViewById(R.id.layoutPrice);
        View view_buttonNext = hasViews.internalFindViewById(R.id.buttonNext);
        // The web fragment comes from the fragment manager rather than the view tree, and it must
        // be present because setupViews loads a URL into it.
        webViewFragment = ((FTJBWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentWebView));
        // The click listener is attached only when the layout contains the next button.
        if (view_buttonNext!= null) {
            view_buttonNext.setOnClickListener(new NextButtonClickListener(this));
        }
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
