/*
 * Fragment that adds view binding and argument handling to ChooseAtFragment. Options are read from
 * the arguments, then from saved state, and are written back on save. After the view is created,
 * the AndroidAnnotations notifier calls onViewChanged, which binds the views and sets up search,
 * paging, follow events and the back button. onDestroyView clears the view fields.
 */
package com.privira.app.community.relation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.event.EventPoster;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserSearchFragment extends ChooseAtFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    /**
     * This fragment's own notifier, so creating this view runs only this fragment's bindings.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own while onCreate runs, so the
        // registration below lands on it; the old one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each argument is read only if its key is present, so a missing key leaves the field
            // as it was.
            if (arguments.containsKey("isSearchAll")) {
                searchAll = arguments.getBoolean("isSearchAll");
            }
            if (arguments.containsKey("initKeywords")) {
                initKeywords = arguments.getString("initKeywords");
            }
            if (arguments.containsKey("needAt")) {
                needAt = arguments.getBoolean("needAt");
            }
            if (arguments.containsKey("needBack")) {
                needBack = arguments.getBoolean("needBack");
            }
            if (arguments.containsKey("withHostory")) {
                showHistory = arguments.getBoolean("withHostory");
            }
        }
        // Saved state overrides the arguments, and onSaveInstanceState writes every key, so all
        // are present here.
        if (savedInstanceState != null) {
            searchAll = savedInstanceState.getBoolean("isSearchAll");
            initKeywords = savedInstanceState.getString("initKeywords");
            needAt = savedInstanceState.getBoolean("needAt");
            needBack = savedInstanceState.getBoolean("needBack");
            showHistory = savedInstanceState.getBoolean("withHostory");
        }
        // The options are set before the base onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups at those times find
        // nothing.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not referenced until the next onViewChanged binds
        // these fields again.
        contentView = null;
        searchEditText = null;
        cancelButton = null;
        backView = null;
        titleBar = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the base setup triggers onViewChanged while the views can be found
        // through contentView.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static UserSearchFragmentBuilder builder() {
        return new UserSearchFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        searchEditText = (EditText) hasViews.internalFindViewById(R.id.editText);
        cancelButton = (TextView) hasViews.internalFindViewById(R.id.buttonCancel);
        backView = hasViews.internalFindViewById(R.id.back);
        titleBar = hasViews.internalFindViewById(R.id.layoutTitleBar);
        cancelButton.setOnClickListener(new ChooseAtBackClickListener(this));
        super.searchUsersDelayed();
        super.updateEmptyState(false);
        recyclerView.addOnScrollListener(new ChooseAtScrollListener(this));
        // An initial keyword is put into the field before paging is stopped and before the search
        // text is observed.
        if (!TextUtils.isEmpty(initKeywords)) {
            searchEditText.setText(initKeywords);
        }
        pagingListener.stopRefreshing();
        // Example: searchAll with no initial keyword focuses the field and shows the keyboard
        // instead of calling observeSearchText; with a keyword, or without searchAll,
        // observeSearchText runs.
        if (searchAll && TextUtils.isEmpty(initKeywords)) {
            searchEditText.post(new FocusAndShowKeyboardRunnable(this));
        } else {
            observeSearchText();
        }
        // Profile events are followed only when needAt is false, which the builder's withoutAt
        // sets.
        if (!needAt) {
            EventPoster.cacheSubscriber(this, new FollowEventSubscriber(this));
        }
        // With a back button, the field's left margin and the title bar's top margin are set to
        // zero, and back finishes the activity.
        if (needBack) {
            backView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams editParams = (ViewGroup.MarginLayoutParams) searchEditText.getLayoutParams();
            editParams.leftMargin = 0;
            searchEditText.setLayoutParams(editParams);
            ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
            titleParams.topMargin = 0;
            titleBar.setLayoutParams(titleParams);
            backView.setOnClickListener(new CloseFragmentClickListener(this));
        } else {
            backView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in onCreate, and renaming one breaks the restore.
        outState.putBoolean("isSearchAll", searchAll);
        outState.putString("initKeywords", initKeywords);
        outState.putBoolean("needAt", needAt);
        outState.putBoolean("needBack", needBack);
        outState.putBoolean("withHostory", showHistory);
    }
}
