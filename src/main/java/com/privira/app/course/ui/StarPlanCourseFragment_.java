/*
 * Adds argument injection and view binding on top of the course fragment. onCreate reads courseId
 * and toBottom from the arguments and then lets a saved courseId override them. onCreateView keeps
 * the root view so that lookups can resolve. onViewCreated triggers onViewChanged, which binds the
 * toolbar, header background, action button and tab container, and wires two scroll listeners and
 * a refresh event handler. onDestroyView clears those view references, and onSaveInstanceState
 * stores courseId for the next onCreate.
 */
package com.privira.app.course.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.privira.app.R;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.event.EventPoster;
import com.privira.app.view.ToolBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarPlanCourseFragment_ extends StarPlanCourseFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The notifier is swapped in only for the span of onCreate, so this instance registers
        // with its own helper; the previous helper is restored afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        // The saved courseId is read after the arguments, so after recreation it takes precedence
        // over the argument value.
        if (savedInstanceState != null) {
            this.courseId = savedInstanceState.getString("courseId");
        }
        // Runs after injection, so the base onCreate already sees courseId and toBottom.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    private void injectExtras_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("courseId")) {
                this.courseId = args_.getString("courseId");
            }
            if (args_.containsKey("toBottom")) {
                this.toBottom = args_.getBoolean("toBottom");
            }
        }
    }

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        if (this.rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // The bound views are dropped along with the root view, so no view from a destroyed
        // hierarchy stays referenced.
        this.toolbar = null;
        this.backgroundView = null;
        this.actionButton = null;
        this.headerContainer = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs only after the base class has set up its view.
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        this.toolbar = ((ToolBar) hasViews.internalFindViewById(R.id.toolbar));
        this.backgroundView = hasViews.internalFindViewById(R.id.titleBarLayout);
        this.actionButton = ((Button) hasViews.internalFindViewById(R.id.buttonAction));
        this.headerContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.tabLayoutContainer));

        // The title text and the header background both start fully transparent (alpha 0).
        this.overlayView = toolbar.getTitleTextView();
        overlayView.setAlpha(0f);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#2d333b"));
        colorDrawable.setAlpha(0);
        backgroundView.setBackgroundDrawable(colorDrawable);
        toolbar.setNavigationIcon(R.drawable.ic_actionbar_back);

        actionButton.setOnClickListener(this);

        // Reads the list held by BaseSwipeListFragment; both scroll listeners below attach to it.
        recyclerView = ((BaseSwipeListFragment) this).recyclerView;
        recyclerView.addOnScrollListener(new CourseHeaderScrollListener(this));

        tabHolder = new CourseTabSelectListener(this);
        // The tab listener gets its container before it is added, so it already has one at the
        // first scroll callback.
        tabHolder.container = headerContainer;
        recyclerView.addOnScrollListener(tabHolder);

        EventPoster.cacheSubscriber(this, new CourseRefreshEventHandler(this));
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate so the course id survives recreation.
        outState.putString("courseId", this.courseId);
    }

}
