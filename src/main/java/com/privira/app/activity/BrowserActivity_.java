/*
 * Connects BrowserActivity to its layout, its intent extras and its saved state. onCreate reads
 * the "mInitUrl" and "mTitle" extras, lets saved state under the same keys override them, and
 * after super.onCreate inflates the layout. Each setContentView then calls onViewChanged, which
 * binds the views and the fragment and runs setupViews. onSaveInstanceState writes the same two
 * keys, so a recreated screen loads the same page.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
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

public final class BrowserActivity_
    extends BrowserActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current only while super.onCreate runs, so views
        // inflated there reach onViewChanged; the previous notifier is put back afterwards.
        OnViewChangedNotifier _injectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        // Saved values are read after the extras, so after recreation they take priority.
        if (savedInstanceState!= null) {
            this.initUrl = ((String) savedInstanceState.getString("mInitUrl"));
            this.title = ((String) savedInstanceState.getString("mTitle"));
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_injectionHelper);
        // Called after super.onCreate, so setupViews runs on a fully created activity with this
        // layout's fragment in place.
        setContentView(R.layout.activity_shop);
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static BrowserActivityBuilder builder(Context context) {
        return new BrowserActivityBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.textViewTitle));
        backButton = hasViews.internalFindViewById(R.id.buttonBack);
        closeButton = hasViews.internalFindViewById(R.id.buttonClose);
        // The fragment is looked up by id in the layout, so this depends on the layout that was
        // just set.
        webViewFragment = ((FTJBWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webViewFragment));
        setupViews();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mInitUrl")) {
                this.initUrl = ((String) extras_.getString("mInitUrl"));
            }
            if (extras_.containsKey("mTitle")) {
                this.title = ((String) extras_.getString("mTitle"));
            }
        }
    }

    /**
     * A replacement intent updates initUrl and title but does not reload the page or rerun
     * setupViews.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("mInitUrl", this.initUrl);
        savedInstanceState.putString("mTitle", this.title);
    }

}
