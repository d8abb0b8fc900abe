/*
 * Supplies timeline rows from the fragment's timelineItems and picks a holder factory by each
 * item's class. The four classes are ToCheckIn placeholders, meal feeds, day headers and the guide
 * row.
 */
package com.privira.app.diet.ui;

import com.privira.app.diet.entity.DayCheckInEntity;
import com.privira.app.diet.entity.MealGuideFeedEntity;
import com.privira.app.diet.timeline.MealFeedEntity;
import com.privira.app.diet.timeline.ToCheckIn;
import com.privira.app.foundation.RecyclerListAdapter;

final class TimelineAdapter extends RecyclerListAdapter {

    final DietTimelineFragment fragment;

    TimelineAdapter(DietTimelineFragment fragment) {
        this.fragment = fragment;
        //生成viewholder
        registerFactory(ToCheckIn.class, new ToCheckInViewHolderFactory(this));
        registerFactory(MealFeedEntity.class, new MealFeedViewHolderFactory(this));
        registerFactory(DayCheckInEntity.class, new DayCheckInViewHolderFactory(this));
        registerFactory(MealGuideFeedEntity.class, new MealGuideViewHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {

        // Reads the fragment's list live, without a copy, so the fragment must notify this adapter
        // after each change.
        return fragment.timelineItems.get(position);
    }

    @Override
    public final int getItemCount() {

        return fragment.timelineItems.size();
    }
}
