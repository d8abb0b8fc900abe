/*
 * Shows a filter popup that lists course categories, each followed by its selectable tags, in one
 * flat adapter list. loadData fetches the counters off the main thread when the popup is hosted by
 * a BaseActivity. Clicking a tag calls applyFilter, which records the choice, rebuilds the list
 * and refreshes the adapter. The three remembered tags last until reset clears them, and onConfirm
 * posts the chosen tags of the first three categories.
 */
package com.privira.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.course.CourseManager;
import com.privira.app.course.loader.CourseRemoteSource;
import com.privira.app.event.FilterTagsEvent;
import com.privira.app.entity.FilterTagEntity;
import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.entity.course.CourseCounterEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CourseMarketFilterPop extends BaseFilterPop{

    /**
     * Holds the same categories as categoryEntities, in the same order; each applyFilter rebuilds
     * it and onConfirm reads it by position.
     */
    private List<CourseCategoryEntity> categories = new ArrayList<>();
    /**
     * Holds the last tag picked in each group and keeps it across applyFilter calls, so a click in
     * one category does not drop choices made in another; only reset nulls them.
     */
    private FilterTagEntity bodyPartTag, equipmentTag, otherTag;

    // Converts course tags into key/value/id maps
    static List toTagMaps(List list) {
        List maps = new ArrayList<>();
        // Takes raw lists, so every element must be a CourseTag or the cast throws
        // ClassCastException; an empty input gives an empty list.
        for (int i = 0; i < list.size(); i++) {
            CourseCounterEntity.CourseTag tag = (CourseCounterEntity.CourseTag)list.get(i);
            HashMap map = new HashMap<>();
            map.put("key", tag.getKey());
            map.put("value", tag.getValue());
            map.put("id", tag.getId());
            maps.add(map);
        }
        return maps;
    }

    public CourseMarketFilterPop(Context context) {
        super(context);
    }

    @Override
    protected final void applyFilter(FilterTagEntity target) {
        // Both lists are rebuilt from scratch, so the items become, for each category, the
        // category entry followed by the tag entries its setChooseTag returns.
        items.clear();
        categories.clear();
        for (int x = 0; x < categoryEntities.size(); x++) {

            CourseCategoryEntity category = categoryEntities.get(x);
            categories.add(category);
            items.add(category);
            if (target != null) {
                // The target is routed by its parent's title: the first literal stores it in
                // bodyPartTag, the second in equipmentTag, and any other title in otherTag.
                if (target.getParent().getTitle().equals("部位")) {
                    bodyPartTag = target;
                } else if (target.getParent().getTitle().equals("器械")) {
                    equipmentTag = target;
                } else {
                    otherTag = target;
                }
                category.setChooseAll(bodyPartTag, equipmentTag, otherTag);
                // Only the category that owns the clicked tag switches to it; the others re-apply
                // their current choice, so their tag rows are regenerated unchanged.
                if (target.getParent().getTitle().equals(category.getTitle())) {
                    items.addAll(category.setChooseTag(target));
                } else {
                    items.addAll(category.setChooseTag(category.getChooseTag()));
                }
            } else {
                // With a null target, as reset passes, every category's choice is cleared.
                category.setChooseAll(bodyPartTag, equipmentTag, otherTag);
                items.addAll(category.setChooseTag(null));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.pop_course_market_filter;
    }

    @Override
    protected final void onConfirm() {
        // Assumes at least three categories in a fixed order; with fewer loaded categories
        // nothing is posted.
        if (categories.size() < 3) {
            return;
        }
        // Each argument is taken by category position, so the loaded order of categoryEntities
        // decides which choice becomes which argument.
        FilterTagsEvent.post(categories.get(0).getChooseTag(), categories.get(1).getChooseTag(), categories.get(2).getChooseTag());
        dismiss();
    }

    @Override
    protected final void reset() {
        bodyPartTag = null;
        equipmentTag = null;
        otherTag = null;
        // The fields are cleared first, so applyFilter(null) hands all-null remembered tags to
        // setChooseAll.
        applyFilter(null);
    }

    @Override
    protected final RecyclerListAdapter createAdapter() {
        return new CourseMarketFilterAdapter(this);
    }

    @Override
    protected final void loadData() {
        // When the context is not a BaseActivity, nothing is loaded and the list stays empty.
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity)context;
            CourseRemoteSource remoteSource = CourseManager.getInstance().courseCreate;
            // defer runs the counter call only on subscription; CourseCounterMapper flat-maps the
            // result on the io scheduler, and the subscriber receives it on the Android main
            // thread.
            rx.Observable observable = rx.Observable.defer(new com.privira.app.course.loader.CourseCountersCall(remoteSource))
                    .flatMap(new CourseCounterMapper(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            baseActivity.subscribeObservable(observable, new CourseMarketFilterSubscriber(this));
        }
    }


    public static class CourseTagViewHolder extends BaseViewHolder implements View.OnClickListener {

            FilterTagEntity tag;
            @Bind(R.id.textView)
            TextView textView;
            final CourseMarketFilterPop pop;

            public CourseTagViewHolder(CourseMarketFilterPop pop, ViewGroup parent) {
                this(pop, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_market_filter, parent, false));
            }

            private CourseTagViewHolder(CourseMarketFilterPop pop, @NonNull View itemView) {
                super(itemView);
                this.pop = pop;
                // The generated ViewBinder fills textView here, so the click listener can only be
                // attached after this call.
                ButterKnife.bind(this, itemView);
                textView.setOnClickListener(this);
            }

            @Override
            public final void bind(Object item, int position) {

                FilterTagEntity entity = (FilterTagEntity)item;
                tag = entity;
                textView.setText(entity.getValue());
                // Disabled entities show as unselected and disabled, and enabled ones show their
                // own selected flag.
                if (!entity.isEnable()) {
                    textView.setSelected(false);
                    textView.setEnabled(false);
                } else if (entity.isSelected()) {
                    textView.setSelected(true);
                    textView.setEnabled(true);
                } else {
                    textView.setSelected(false);
                    textView.setEnabled(true);
                }
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.textView:
                        // applyFilter rebuilds the whole popup list and notifies the adapter, so
                        // this holder is rebound with fresh state.
                        pop.applyFilter(tag);
                        break;
                }
            }

        }
}
