/*
 * Shows the diet service as a timeline with the newest day first. Each day from the service start
 * to today gets a header. An expanded day is followed by three meal rows, and a dietitian guide
 * row can come last. reload starts two requests: MyCheckInCallback fills checkIns and calls
 * buildTimeline, and DietDetailSuggestionCallback sets suggestion. buildTimeline matches check-ins
 * to days and refills dietItems. expandedDates is shared with DayCheckInViewHolder and
 * DayExpandClickListener. DietRefreshSubscriber sets refreshing, so the next build redraws every
 * row and returns to the saved scroll position.
 */
package com.privira.app.diet.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.privira.app.R;
import com.privira.app.diet.DietApi;
import com.privira.app.diet.entity.CheckInEntity;
import com.privira.app.diet.entity.DayCheckInEntity;
import com.privira.app.diet.entity.DietDetailEntity;
import com.privira.app.diet.entity.DietSuggestionEntity;
import com.privira.app.diet.entity.MealGuideFeedEntity;
import com.privira.app.diet.timeline.MealFeedEntity;
import com.privira.app.diet.timeline.ToCheckIn;
import com.privira.app.event.EventPoster;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.util.DateUtils;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.EFragment;

@EFragment
public class DietDetailTimelineFragment extends DietDetailFragment {
    /**
     * Set from the check-in response and handed to every MealFeedEntity that buildDayItems creates
     * after that.
     */
    DietDetailEntity.Dietitian dietitian;

    /**
     * Null until the suggestion request answers, and set back to null at each reload.
     */
    DietSuggestionEntity suggestion;

    protected ArrayList<CheckInEntity> checkIns;

    protected ArrayList<DayCheckInEntity> dayCheckIns;

    /**
     * Maps a day's date to whether it is open. A date that is missing counts as collapsed.
     * buildTimeline always opens the newest day.
     */
    HashMap<Date, Boolean> expandedDates;

    /**
     * True from a refresh event until MyCheckInCallback has rebuilt the list. While true, expanded
     * days are kept and the build redraws everything instead of sending an insert notice.
     */
    boolean refreshing;

    /**
     * The adapter position at the top of the screen, saved before a refresh and scrolled back to
     * after it.
     */
    int firstVisiblePosition;

    /**
     * Returns the generated subclass, which does the view binding, with the builder's argument
     * bundle.
     */
    public static DietDetailTimelineFragment newInstance() {
        DietDetailTimelineFragmentBuilder builder = new DietDetailTimelineFragmentBuilder();
        DietDetailTimelineFragment_ fragment = new DietDetailTimelineFragment_();
        fragment.setArguments(builder.args());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are created in onCreate, not with the view, so they last while the fragment's view
        // is torn down and built again.
        checkIns = new ArrayList<>();
        dayCheckIns = new ArrayList<>();
        expandedDates = new HashMap<>();
    }

    @Override
    protected final void onDietDetailLoaded() {
        super.onDietDetailLoaded();

        // Nothing is loaded for a free plan (isFree is 1) or for an expired service. The same
        // holds when the start date is missing, because buildTimeline needs it.
        if (dietDetail == null || dietDetail.getIsFree() == 1 || isServiceExpired()) {
            return;
        }

        if (dietDetail.getServiceTime() == null || dietDetail.getServiceTime().getStart() == null) {
            return;
        }

        // Loads only after the service has begun, meaning start is not after now. A start date in
        // the future leaves the timeline empty.
        if (!dietDetail.getServiceTime().getStart().after(DateUtils.now())) {
            reload();
        }
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // The refresh code casts this manager to LinearLayoutManager, so any replacement must
        // still be one.
        return new SmoothScrollLinearLayoutManager(getActivity());
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        // Every item class put into dietItems needs a factory here: the meal prompts, the meal
        // feeds, the day headers and the guide row.
        RecyclerListAdapter adapter = (RecyclerListAdapter) super.createAdapter();
        adapter.registerFactory(ToCheckIn.class, new ToCheckInHolderFactory(this));
        adapter.registerFactory(MealFeedEntity.class, new MealFeedHolderFactory(this));
        adapter.registerFactory(DayCheckInEntity.class, new DayHeaderHolderFactory(this));
        adapter.registerFactory(MealGuideFeedEntity.class, new MealGuideHolderFactory(this));
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView listView = findRecyclerView(view);
        listView.setClipChildren(false);
        listView.setBackgroundResource(R.color.gray_f2f2f2);
        // The subscriber reacts to signal events by reloading in refresh mode.
        EventPoster.cacheSubscriber(this, new DietRefreshSubscriber(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once resumed, the superclass already reports the page through onPageSelected.
        if (isVisibleToUser && !isResumed()) {
            StatisticReporter.reportPage("F04");
        }
    }

    @Override
    protected final void onPageSelected() {
        // Sends the same page code as setUserVisibleHint.
        StatisticReporter.reportPage("F04");
    }

    final void reload() {
        // Cleared first, so a build that runs before the new suggestion arrives cannot add a guide
        // row from the old one.
        this.suggestion = null;
        // Both requests pass true when no check-ins are held yet, which is the case before the
        // first load.
        subscribe(DietApi.getDietSuggestion(checkIns.isEmpty()), new DietDetailSuggestionCallback(this));
        subscribe(DietApi.getMyCheckIn(checkIns.isEmpty()), new MyCheckInCallback(this));
    }

    /**
     * Needs dietDetail to have a service start. The list passed in is reversed in place so the day
     * walk reads check-ins oldest first. This means the response must list them newest first. When
     * a refresh event starts the load, the fragment's own checkIns list is refilled before each
     * call.
     */
    synchronized void buildTimeline(ArrayList<CheckInEntity> checkIns) {
        Date startDate = dietDetail.getServiceTime().getStart();

        // Build timeline
        Collections.reverse(checkIns);
        dayCheckIns.clear();

        // Steps one calendar day at a time from the start date while the day is not after today's
        // value. Each step adds one header.
        Calendar dateIterator = DateUtils.toCalendar(startDate);
        Iterator<CheckInEntity> iterator = checkIns.iterator();
        Date now = DateUtils.today().getTime();
        CheckInEntity checkIn = null;
        while (!dateIterator.getTime().after(now)) {
            Date day = dateIterator.getTime();
            DayCheckInEntity dayCheckIn = new DayCheckInEntity(day);
            dayCheckIns.add(dayCheckIn);

            // A day gets at most three matches, one per pass. If a day has four check-ins, the
            // fourth is fetched on the next day's first pass, where it counts as earlier and is
            // skipped. A second breakfast on the same day overwrites the first one.
            for (int i = 1; i <= 3; i++) {
                // A check-in dated after this day is held over so it can match a later day; one
                // dated before this day can never match and is skipped.
                while ((checkIn == null || (checkIn.getCheckinDate().before(day)
                        && !DateUtils.isSameDay(checkIn.getCheckinDate(), day))) && iterator.hasNext()) {
                    checkIn = iterator.next();
                }

                // On a match, the meal type picks the slot. A type outside the three cases is
                // dropped. Setting checkIn to null makes the next pass fetch the following
                // check-in.
                if (checkIn != null && DateUtils.isSameDay(checkIn.getCheckinDate(), day)) {
                    switch (checkIn.getMealType()) {
                        case "breakfast":
                            dayCheckIn.setBreakfast(checkIn);
                            break;
                        case "lunch":
                            dayCheckIn.setLunch(checkIn);
                            break;
                        case "dinner":
                            dayCheckIn.setDinner(checkIn);
                            break;
                    }
                    checkIn = null;
                }
            }

            dateIterator.add(Calendar.DATE, 1);
        }

        // Newest day first, so index 0 is today.
        Collections.reverse(dayCheckIns);

        // The row count before the list is cleared. The insert notice below starts from it.
        int start = ((RecyclerListAdapter) adapter).getItemCount();
        dietItems.clear();
        // The newest day is always opened, so today's three meal rows show without a tap.
        expandedDates.put(dayCheckIns.get(0).getDate(), true);
        for (DayCheckInEntity entity : dayCheckIns) {
            dietItems.add(entity);
            if (isExpanded(entity)) {
                dietItems.addAll(buildDayItems(entity));
            }
        }

        // The guide row is added only when the suggestion has non-empty text, and it is placed
        // after every day. Its content is a fixed title, and its reply is the suggestion text.
        if (suggestion != null && suggestion.getDieticianSuggestion() != null && !TextUtils.isEmpty(suggestion.getDieticianSuggestion().getSuggestion())) {
            CheckInEntity entity = new CheckInEntity();
            entity.setMealType("");
            entity.setCreateTime(suggestion.getDieticianSuggestion().getTime());
            entity.setContent("营养师健康指南");
            entity.setReply(suggestion.getDieticianSuggestion().getSuggestion());
            entity.setReplyTime(suggestion.getDieticianSuggestion().getTime());
            dietItems.add(new MealGuideFeedEntity(entity, suggestion.getDietician()));
        }

        // A refresh replaces rows already on screen, so it redraws them all. Otherwise the whole
        // new list is announced as inserted starting at start.
        if (refreshing) {
            ((RecyclerListAdapter) adapter).notifyDataSetChanged();
        }
        else {
            ((RecyclerListAdapter) adapter).notifyItemRangeInserted(start, dietItems.size());
        }
    }

    @NonNull
    List<Parcelable> buildDayItems(DayCheckInEntity entity) {
        Date date = entity.getDate();
        ArrayList<Parcelable> items = new ArrayList<>();

        if (entity.getBreakfast() == null) {
            items.add(new ToCheckIn(date, "breakfast"));
        }
        else {
            items.add(new MealFeedEntity(entity.getBreakfast(), dietitian));
        }

        if (entity.getLunch() == null) {
            items.add(new ToCheckIn(date, "lunch"));
        }
        else {
            items.add(new MealFeedEntity(entity.getLunch(), dietitian));
        }

        if (entity.getDinner() == null) {
            items.add(new ToCheckIn(date, "dinner"));
        }
        else {
            items.add(new MealFeedEntity(entity.getDinner(), dietitian));
        }
        return items;
    }

    /**
     * The lookup uses Date equality, so a key matches only the exact same instant. A missing key
     * returns false, and the Boolean is unboxed only after the null check.
     */
    boolean isExpanded(DayCheckInEntity dayCheckIn) {
        Boolean value = expandedDates.get(dayCheckIn.getDate());
        return value != null && value;
    }
}
