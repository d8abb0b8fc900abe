/*
 * Generated companion for the selectable fragment. onCreate copies the builder arguments into the
 * superclass fields before super.onCreate runs: items, key, title, subtitle and initial position.
 * They are therefore ready when the view is injected. After inflation, onViewChanged binds the
 * title views and shows the subtitle only when it is non-empty. It then adds one text view per
 * item to the radio group, each tagged with its SelectableItem and given a generated id. Clicks on
 * those views reach SelectableCheckListener, which updates the description and the entry.
 */
package com.privira.app.fragment.course.customized;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.util.ViewIds;
import com.privira.app.view.RadioGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectableFragmentImpl extends SelectableFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Each field is set only when its key is present, so a missing argument leaves the field's
        // existing value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("mSelectableItems")) {
                mSelectableItems = bundle.getParcelableArrayList("mSelectableItems");
            }
            if (bundle.containsKey("key")) {
                key = bundle.getString("key");
            }
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
            if (bundle.containsKey("subTitle")) {
                subTitle = bundle.getString("subTitle");
            }
            if (bundle.containsKey("initSelectedPos")) {
                initSelectedPos = bundle.getInt("initSelectedPos");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    /**
     * Returns null while no view exists, because lookups go through rootView.
     */
    public final View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_customized_selectable, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        radioGroup = null;
        textViewDescription = null;
        textViewTitle = null;
        textViewSubTitle = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        radioGroup = (RadioGroup) hasViews.internalFindViewById(R.id.radioGroup);
        textViewDescription = (TextView) hasViews.internalFindViewById(R.id.textViewDescription);
        textViewTitle = (TextView) hasViews.internalFindViewById(R.id.textViewTitle);
        textViewSubTitle = (TextView) hasViews.internalFindViewById(R.id.textViewSubTitle);
        textViewTitle.setText(title);
        // The subtitle view is made visible only when there is text to show.
        if (!TextUtils.isEmpty(subTitle)) {
            textViewSubTitle.setText(subTitle);
            textViewSubTitle.setVisibility(View.VISIBLE);
        }
        radioGroup.setCancelable(false);
        radioGroup.setOnCheckedChangeListener(new SelectableCheckListener(this));
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        // The list comes from SelectableFragmentItemsBuilder, which stores null unless addItem was
        // called. At least one item is therefore needed before this loop dereferences it.
        for (int i = 0; i < mSelectableItems.size(); i++) {
            SelectableFragment.SelectableItem selectableItem = mSelectableItems.get(i);
            TextView itemView = (TextView) layoutInflater.inflate(R.layout.view_course_custom_selectable_item, radioGroup, false);
            itemView.setText(selectableItem.title);
            itemView.setTag(selectableItem);
            // Each added view gets an id from ViewIds.nextViewId, and setSelectedId uses that id
            // to mark the initial choice.
            itemView.setId(ViewIds.nextViewId());
            radioGroup.addView(itemView);
            // Example: initSelectedPos 1 with three items marks the second view. A negative or
            // out-of-range position marks none.
            if (initSelectedPos == i) {
                radioGroup.setSelectedId(itemView.getId());
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
