/*
 * Wires DietIntroFragment to its layout. After the view is created, onViewChanged finds the video
 * view, the toolbar and the two plan layouts. It attaches handlers that open the video, the free
 * plan and the advance plan, and adds a toolbar item that leads to the exceptions page. The first
 * time, it also schedules the video guide, and a default-preferences flag records that this
 * happened. onDestroyView clears the references.
 */
package com.privira.app.diet.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.util.AppPreferences;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DietIntroFragmentBinder extends DietIntroFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's own notifier is active during onCreate so the registration attaches the
        // fragment to it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // The layout is inflated only when the superclass returned no view.
            contentView = inflater.inflate(R.layout.fragment_diet_introduce, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        viewVideo = null;
        toolbar = null;
        layoutAdvance = null;
        layoutFree = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        viewVideo = hasViews.internalFindViewById(R.id.viewVideo);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.diet_toolbar);
        layoutAdvance = hasViews.internalFindViewById(R.id.layoutAdvance);
        layoutFree = hasViews.internalFindViewById(R.id.layoutFree);
        // Each listener holds this fragment and reads its fields only when it fires.
        viewVideo.setOnClickListener(new VideoIntroClickListener(this));
        layoutFree.setOnClickListener(new FreeDietClickListener(this));
        layoutAdvance.setOnClickListener(new AdvanceDietClickListener(this));
        Menu menu = toolbar.getMenu();
        // The item is added only if the menu lacks it. The listener and the guide check sit inside
        // this branch, so a later onViewChanged that finds the item skips both.
        if (menu.findItem(menuExceptionsId) == null) {
            MenuItem menuItem = menu.add(0, menuExceptionsId, 0, R.string.diet_exceptions);
            menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setOnMenuItemClickListener(new ExceptionsMenuItemListener(this));
            SharedPreferences defaultPref = AppPreferences.INSTANCE.getDefaultPrefs();
            // The flag is stored before the guide is posted, so the guide is scheduled at most
            // once per stored preferences, even if it never opens.
            if (!defaultPref.getBoolean("has_diet_video_guided", false)) {
                AppPreferences.INSTANCE.getDefaultPrefs().edit().putBoolean("has_diet_video_guided", true).apply();
                // Posted to the view's queue, so ShowGuideRunnable runs later on the UI thread and
                // not during this binding pass.
                viewVideo.post(new ShowGuideRunnable(this));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
