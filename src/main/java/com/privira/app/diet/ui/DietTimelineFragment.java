/*
 * Shows a day-by-day check-in timeline for a date range given in the arguments. A refresh fetches
 * the dietitian suggestion and the user's check-ins. The check-in response calls bindCheckIns,
 * which spreads the check-ins over each day of the range, newest day first, and flattens each
 * expanded day into a header plus three meal rows in timelineItems. A guide row is appended when a
 * suggestion is present. TimelineAdapter reads timelineItems directly, so each change to it is
 * followed by an adapter notification.
 */
package com.privira.app.diet.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.privira.app.diet.DietApi;
import com.privira.app.diet.entity.CheckInEntity;
import com.privira.app.diet.entity.DayCheckInEntity;
import com.privira.app.diet.entity.DietDetailEntity;
import com.privira.app.diet.entity.DietSuggestionEntity;
import com.privira.app.diet.entity.MealGuideFeedEntity;
import com.privira.app.diet.timeline.MealFeedEntity;
import com.privira.app.diet.timeline.ToCheckIn;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.DateUtils;
import com.privira.app.util.statistic.StatisticReporter;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DietTimelineFragment extends BaseSwipeListFragment {

    /**
     * Returns only an arguments bundle, not the fragment. onCreate reads both dates back under the
     * same keys.
     */
    public static Bundle newInstance(Date start, Date end) {
        Bundle arg = new Bundle();
        arg.putSerializable("arg.start_data", start);
        arg.putSerializable("arg.end_data", end);
        return arg;
    }

    /**
     * The flat row list that TimelineAdapter reads: day headers, their meal or to-check-in rows
     * when expanded, and an optional guide row at the end.
     */
    ArrayList<Parcelable> timelineItems;

    protected ArrayList<CheckInEntity> checkIns;
    protected ArrayList<DayCheckInEntity> dayCheckIns;
    /**
     * Keyed by the day's Date; a true value means that day is expanded.
     */
    HashMap<Date, Boolean> checkedDays;

    private Date startDate;
    private Date endDate;

    DietSuggestionEntity suggestion;
    DietDetailEntity.Dietitian dietitian;

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        checkIns = new ArrayList<>();
        dayCheckIns = new ArrayList<>();
        checkedDays = new HashMap<Date, Boolean>();
        timelineItems = new ArrayList<Parcelable>();
        startDate = (Date)getArguments().getSerializable("arg.start_data");
        endDate = (Date)getArguments().getSerializable("arg.end_data");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticReporter.reportPage("F10");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        activity.setTitle("打卡记录");
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        return new SmoothScrollLinearLayoutManager(getActivity());
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new TimelineRefreshCallback(this);
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new TimelineAdapter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView contentView = findRecyclerView(view);
        contentView.setClipChildren(false);
        contentView.setBackgroundColor(Color.parseColor("#f2f2f2"));
    }

    void refreshData() {
        suggestion = null;
        // Both requests run independently. The suggestion is cleared first so a stale one is not
        // shown, and each call passes whether any check-ins are held yet.
        subscribe(DietApi.getDietSuggestion(checkIns.isEmpty()), new DietSuggestionCallback(this));
        subscribe(DietApi.getMyCheckIn(checkIns.isEmpty()), new CheckInListCallback(this));
    }

    synchronized void bindCheckIns(ArrayList<CheckInEntity> list) {
        Date startDate = this.startDate;

        // Reverses the given list in place, so the caller's list, here checkIns, keeps the
        // reversed order. The walk below expects ascending check-in dates.
        Collections.reverse(list);

        dayCheckIns.clear();

        Calendar calendar = DateUtils.toCalendar(startDate);
        Iterator<CheckInEntity> ci = list.iterator();
        CheckInEntity curr = null;
        Date end = DateUtils.toCalendar(endDate).getTime();
        // Walks each day from startDate to endDate inclusive while advancing one iterator over the
        // check-ins. For example, take days 1 to 3 with check-ins [day 1 lunch, day 3 breakfast]:
        // day 1 takes the lunch, day 2 stops at the day 3 entry, and day 3 takes the breakfast.
        while (true) {
            Date date = calendar.getTime();

            if (date.after(end)) {
                break;
            }

            DayCheckInEntity dayCheckinEntity = new DayCheckInEntity(date);
            dayCheckIns.add(dayCheckinEntity);

            // 検查 checkin list
            while (true) {
                if (curr == null && ci.hasNext()) {
                    curr = ci.next();
                }
                if (curr == null) {
                    break;
                }
                // A same-day check-in fills its meal slot. Unknown meal types are dropped, and a
                // later check-in of the same type replaces the earlier one.
                if (DateUtils.isSameDay(curr.getCheckinDate(), date)) {
                    switch (curr.getMealType()) {
                        case "breakfast":
                            dayCheckinEntity.setBreakfast(curr);
                            break;
                        case "lunch":
                            dayCheckinEntity.setLunch(curr);
                            break;
                        case "dinner":
                            dayCheckinEntity.setDinner(curr);
                            break;
                    }

                    //等于表示已经处理过了
                    curr = null;
                } else if (curr.getCheckinDate().before(date)) {
                    // A check-in dated before the current day matches no remaining day, so it is
                    // skipped.
                    curr = null;
                } else {
                    break;
                }
            }
            calendar.add(Calendar.DATE, 1);
        }

        // After this reversal, index 0 is the endDate day, which is always marked expanded. The
        // range must hold at least one day for get(0) to succeed.
        Collections.reverse(dayCheckIns);

        timelineItems.clear();
        checkedDays.put(dayCheckIns.get(0).getDate(), true);
        for (DayCheckInEntity item : dayCheckIns) {
            timelineItems.add(item);
            if (isDayExpanded(item)) {
                timelineItems.addAll(buildDayItems(item));
            }
        }

        // 营養师健康指南
        if (suggestion != null && suggestion.getDieticianSuggestion() != null
                && !TextUtils.isEmpty(suggestion.getDieticianSuggestion().getSuggestion())) {
            // The guide row is added only if the suggestion response arrived before this runs. It
            // is built as a CheckInEntity with an empty meal type, the suggestion as its reply and
            // the suggestion time for both timestamps.
            CheckInEntity dailySuggestion = new CheckInEntity();
            dailySuggestion.setMealType("");
            dailySuggestion.setCreateTime(suggestion.getDieticianSuggestion().getTime());
            dailySuggestion.setContent("营养师健康指南");
            dailySuggestion.setReply(suggestion.getDieticianSuggestion().getSuggestion());
            dailySuggestion.setReplyTime(suggestion.getDieticianSuggestion().getTime());
            timelineItems.add(new MealGuideFeedEntity(dailySuggestion, suggestion.getDietician()));
        }

        ((RecyclerListAdapter) this.adapter).notifyDataSetChanged();
    }

    /**
     * Always returns three rows in breakfast, lunch, dinner order. A filled slot gives a
     * MealFeedEntity and an empty slot gives a ToCheckIn placeholder.
     */
    @NonNull
    List<Parcelable> buildDayItems(DayCheckInEntity entity) {
        Date date = entity.getDate();
        ArrayList<Parcelable> items = new ArrayList<Parcelable>();
        if (entity.getBreakfast() == null) {
            items.add(new ToCheckIn(date, "breakfast"));
        } else {
            items.add(new MealFeedEntity(entity.getBreakfast(), dietitian));
        }
        if (entity.getLunch() == null) {
            items.add(new ToCheckIn(date, "lunch"));
        } else {
            items.add(new MealFeedEntity(entity.getLunch(), dietitian));
        }
        if (entity.getDinner() == null) {
            items.add(new ToCheckIn(date, "dinner"));
        } else {
            items.add(new MealFeedEntity(entity.getDinner(), dietitian));
        }
        return items;
    }

    void markDayExpanded(DayCheckInEntity dayCheckIn) {
        checkedDays.put(dayCheckIn.getDate(), true);
    }

    // Inserts the meal rows of the given day right below its header.
    void expandDay(DayCheckInEntity dayCheckIn) {
        // indexOf relies on the header being in timelineItems. The header is notified so it
        // rebinds without its expand row, and then the three meal rows are inserted right after
        // it.
        int indexOf = timelineItems.indexOf(dayCheckIn);
        markDayExpanded(dayCheckIn);
        ((RecyclerListAdapter) this.adapter).notifyItemChanged(indexOf);
        List<Parcelable> items = buildDayItems(dayCheckIn);
        timelineItems.addAll(indexOf + 1, items);
        ((RecyclerListAdapter) this.adapter).notifyItemRangeInserted(indexOf + 1, items.size());
    }

    final boolean isDayExpanded(DayCheckInEntity item) {
        // Days missing from the map count as collapsed; the null check avoids unboxing a missing
        // value.
        Boolean result = checkedDays.get(item.getDate());
        return result != null && result;
    }
}
