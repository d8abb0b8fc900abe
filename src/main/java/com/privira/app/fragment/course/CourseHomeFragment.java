/*
 * Drives the course home list: a header for the scheduled course, then a custom-course section and
 * a recommended-course section. onCreateView allocates the lists, and onViewCreated creates the
 * header holder and hands event listeners to EventPoster. isListEmpty either clears everything
 * when there is no access token or starts loading subscribed courses, recommended courses and
 * training history. Course events and load results change customCourses, recommendCourses and
 * scheduledCourse, and rebuildItems turns them into the flat items list the adapter shows.
 * continuePending is set when the detail screen returns RESULT_OK and is used up by
 * showContinueDialog.
 */
package com.privira.app.fragment.course;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.activity.CourseDetailSingleActivity;
import com.privira.app.activity.ScrollableTab;
import com.privira.app.course.CourseCalendar;
import com.privira.app.course.CourseManager;
import com.privira.app.ui.ConfirmDialogFragment;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.event.CourseActionEvent;
import com.privira.app.event.CourseDateEvent;
import com.privira.app.event.EventPoster;
import com.privira.app.event.BooleanEvent;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.provider.base.AccountManager;
import com.privira.app.service.request.TrainingHistoryRequest;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ProfileSession;
import com.privira.app.util.RequestCodeGenerator;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.viewholder.CourseHeaderViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CourseHomeFragment extends BaseSwipeListFragment implements ScrollableTab {

    /**
     * Taken once from RequestCodeGenerator when the class loads. onActivityResult matches results
     * against it.
     */
    public static final int REQUEST_CODE_DETAIL = RequestCodeGenerator.nextRequestCode();

    private RecyclerView recyclerView;

    private View emptyView;
 private DateChangedReceiver dateChangedReceiver;
 CourseHeaderViewHolder headerViewHolder;
 boolean scheduleLoaded;
 CourseEntity scheduledCourse;
 CourseManager courseManager;
 ArrayList<CourseEntity> customCourses;
 ArrayList<CourseEntity> recommendCourses;
 boolean loadingCourses;
 /**
  * Set by a RESULT_OK return from the detail screen. Cleared when the continue dialog is shown or
  * a new detail screen opens.
  */
 boolean continuePending = false;
 ArrayList<Object> items;

    static void openCourseDetail(CourseHomeFragment fragment, CourseDateEvent event) {
        // The course id is turned into text by concatenation. The detail screen gets the event's
        // date only when one is given.
        StatisticReporter.reportReadWithType(fragment.getContext(), event.course.id() + "", event.course.courseType(), "", "");
        fragment.startActivityForResult(event.date != null
                ? CourseDetailSingleActivity.newIntent(fragment.getContext(), event.course, event.date)
                : CourseDetailSingleActivity.newIntent(fragment.getContext(), event.course), REQUEST_CODE_DETAIL);
        // Cleared before the new screen opens, so only a RESULT_OK from this launch can set it
        // again.
        fragment.continuePending = false;
    }

    static void onConnectivityEvent(CourseHomeFragment fragment, BooleanEvent event) {
        // Only a true value triggers a reload; false events are ignored.
        if (event.enabled) {
            fragment.isListEmpty();
        }
    }

    // action: 1 添加, 2 删除, 3 更新
    static void onCourseEvent(CourseHomeFragment fragment, CourseActionEvent event) {
        // Every action, unknown ones included, ends in rebuildItems.
        int action = event.type;
        CourseEntity course = event.course;
        switch (action) {
            case 1:
                {
                    // A schedule course becomes the header course and its progress is read, so
                    // courseProgress() must not be null. Any other course is appended, and adding
                    // the same course twice leaves two entries.
                    if ("schedule".equals(course.courseType())) {
                        fragment.scheduledCourse = course;
                        fragment.headerViewHolder.setCourseData(course, course.courseProgress().workoutProgress(),
                                course.courseProgress().startTime());
                        break;
                    }
                    fragment.customCourses.add(course);
                    break;
                }
            case 2:
                {
                    // The scheduled course is matched by id. Any other course is removed from
                    // customCourses by equals, first match only.
                    if (fragment.scheduledCourse != null && fragment.scheduledCourse.id().equals(course.id())) {
                        fragment.scheduledCourse = null;
                        fragment.headerViewHolder.clearData();
                        break;
                    }
                    fragment.customCourses.remove(course);
                    break;
                }
            case 3:
                {
                    // For a schedule course only the header is refreshed. A pending continue
                    // dialog is offered if the fragment is visible.
                    if ("schedule".equals(course.courseType())) {
                        fragment.headerViewHolder.setCourseData(course, course.courseProgress().workoutProgress(),
                                course.courseProgress().startTime());
                        if (fragment.continuePending && fragment.isVisible()) {
                            fragment.showContinueDialog();
                        }
                        break;
                    }
                    // Remove then add replaces the old entry with the updated one and moves it to
                    // the end. A course not yet in the list is simply appended.
                    fragment.customCourses.remove(course);
                    fragment.customCourses.add(course);
                    Log.i("CourseHomeFragment", "onCourseEvent: " + fragment.customCourses.contains(course));
                    break;
                }
            default:
                break;
        }
        fragment.rebuildItems();
    }

    static void loadSchedule(CourseHomeFragment fragment, CourseEntity course, CourseProgressEntity progress) {
        new StringBuilder("loadSchedule() called with: courseModel = [").append(course).append("], courseProgress = [")
                .append(progress).append("]");
        // Takes the first detail emission that CourseWithWorkoutsFilter accepts, loads on the io
        // scheduler and delivers on the main thread. It then passes the course through
        // CourseValidityFilter and hands it, with progress, to CourseEntitySubscriber.
        rx.Observable observable = fragment.courseManager.loadCourseDetail(course.id()).takeFirst(new CourseWithWorkoutsFilter(fragment))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(new CourseValidityFilter(fragment));
        observable.subscribe(new CourseEntitySubscriber(fragment, progress));
    }

 @Override
	public final RecyclerView.Adapter createAdapter() {
		return new CourseHomeAdapter(this);
	}
     final void rebuildItems() {
        // The list is rebuilt from scratch, with HEADER always first and FOOTER always last.
        items.clear();
        items.add(0, RecyclerListAdapter.HEADER);

        // Recommended courses equal to any custom course are removed from recommendCourses itself,
        // not just skipped for this pass. With custom [A] and recommended [A, B], recommended
        // becomes [B].
        for (Iterator<CourseEntity> iterator = recommendCourses.iterator();
             iterator.hasNext(); ) {
            CourseEntity recommendEntity = iterator.next();
            for (CourseEntity course : customCourses)
                if (recommendEntity.equals(course)) {
                    iterator.remove();
                    break;
                }
        }

        // Each non-empty group adds a section header and a footer, and customCourses is also
        // sorted in place. The section type, 0 for custom and 1 for recommended, tells
        // CourseLabelViewHolder which list to count. With both groups present the items become
        // HEADER, custom header, CustomSectionFooter, recommended header, RecommendSectionFooter,
        // FOOTER.
        if (!customCourses.isEmpty()) {
            items.add(new CourseSectionHeader(getString(R.string.my_course_type_custom), 0));
            sortCourses(customCourses);
            items.add(new CustomSectionFooter());
        }
        if (!recommendCourses.isEmpty()) {
            items.add(new CourseSectionHeader(getString(R.string.course_type_recommend), 1));
            items.add(new RecommendSectionFooter());
        }


        items.add(RecyclerListAdapter.FOOTER);
        ((RecyclerListAdapter) adapter).notifyDataSetChanged();
	}
     /**
      * Synchronized on the fragment, so it shares its monitor with showContinueDialog.
      */
     private synchronized void sortCourses(List<CourseEntity> courses) {
        Collections.sort(courses, new CourseHomeProgressComparator(this));
    }
     @Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        courseManager = CourseManager.getInstance();
        EventPoster.cacheSubscriber(this, new CourseHomeSecondEventListener(this));

        dateChangedReceiver = new DateChangedReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        // The receiver is registered on the activity here and unregistered in onDestroy, so both
        // calls must reach the same activity.
        getActivity().registerReceiver(dateChangedReceiver, intentFilter);
    }

    @Override
    public final RefreshController createPagingListener() {
        return new CourseHomeReloadTask(this);
    }

    @Override
    public final void refreshList() {
        isListEmpty();
    }
     /**
      * Without an access token, all lists and the header are cleared and only the empty view
      * shows. With a token, a load starts unless one is already running.
      */
     final void isListEmpty() {
        FitTimeApplication.getContext();
        boolean canUseMyCourse = AccountManager.getInstance().hasAccessToken();
        if (!canUseMyCourse) {
            customCourses.clear();
            recommendCourses.clear();
            headerViewHolder.clearData();
            rebuildItems();
            emptyView.setVisibility(View.VISIBLE);
            // Stops the refresh indicator directly, since no load is started on this path.
            pagingListener.stopRefreshing();
        } else if (!loadingCourses) {
            // Only set here. While it is true, further calls with a token start nothing.
            loadingCourses = true;
            emptyView.setVisibility(View.GONE);

            // The full set is asked for only when no custom course and no scheduled course is
            // held, as on a first load.
            boolean needAll = customCourses.isEmpty()
                    && scheduledCourse == null;

            subscribe(
                    courseManager.loadSubscribedCourses(needAll)
                            .filter(new NonNullListFilter(this)),
                    new CourseListSubscriber(this));
            // Passes true only while recommendCourses is empty.
            subscribe(courseManager.loadRecommendedCourses(recommendCourses.isEmpty()),
                    new WorkoutListSubscriber(this));
            loadHistory();
        }
    }
     @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fresh lists are made every time the view is created, so a recreated view starts with
        // empty course state.
        items = new ArrayList();
        customCourses = new ArrayList();
        recommendCourses = new ArrayList();
        return inflater.inflate(R.layout.fragment_course_home, container,
                false
        );
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = findRecyclerView(view);
        emptyView = findViewById(R.id.empty_layout);
        View CourseHomebuttonLogin = findViewById(R.id.btnLogin);

        // onCourseEvent, isListEmpty and showContinueDialog all use this holder, so it must exist
        // before any of them run.
        headerViewHolder = new CourseHeaderViewHolder(recyclerView);

        // 点击‘去登录’
        CourseHomebuttonLogin.setOnClickListener(new CourseHomeClickListener(this));

        EventPoster.cacheSubscriber(this, new CourseHomeEventListener(this));

        EventPoster.cacheSubscriber(this, new CourseHomeConnectivityListener(this));

        EventPoster.cacheSubscriber(this, new CourseHomeRefreshListener(this));

        // Only a restored fragment loads here. A first start does not begin a load in this method.
        if (savedInstanceState != null) {
            isListEmpty();
        }
    }
 @Override
 public final void scrollToTop() {
        scrollToTopOrReload();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (continuePending && !loadingCourses) {
            showContinueDialog();
        }

        if (getUserVisibleHint()) {
            StatisticReporter.reportPage("");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so the check in onResume sees the flag set here.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
            continuePending = true;
        }
    }

    final void loadHistory() {
        executeRequest(new TrainingHistoryRequest(DateUtils.currentTimeSeconds()), new TrainingHistoryListener(this), false);
    }

   final synchronized void showContinueDialog() {
        // progressData must be set on the header. If the last workout is not done or the fragment
        // is hidden, continuePending stays true and is tried again on the next resume or schedule
        // update.
        CourseCalendar progressData = headerViewHolder.progressData;
        if (progressData.lastWorkoutDone && isVisible()) {
            continuePending = false;

            String title = getString(R.string.course_custom_dialog_title,
                    ProfileSession.INSTANCE.getProfile().getName());
            String message = getString(R.string.course_dialog_all_finished, progressData.course.name());
            String positiveButton = getString(R.string.start_next_training);
            // The title carries the profile's name, the message names the finished course, and the
            // dialog uses the tag "continue".
            ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(title, message, positiveButton,
                    new CustomizedCourseClickListener(this));
            dialogFragment.show(getChildFragmentManager(), "continue");
        }
    }

    @Override
	public	final RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(getActivity());
	}

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy, while getActivity still returns the activity.
        getActivity().unregisterReceiver(dateChangedReceiver);
        super.onDestroy();
    }

    /**
     * Holder for a section header row. The generated ViewBinder fills its two view fields.
     */
    public static class CourseLabelViewHolder extends com.privira.app.foundation.BaseViewHolder {
    		@Bind(R.id.course_label)
            TextView labelView;

            @Bind(R.id.viewMore)
            TextView viewMore;// '查看更多'

            final CourseHomeFragment fragment;

            public CourseLabelViewHolder(CourseHomeFragment fragment, ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_label,
                        parent, false));
                this.fragment = fragment;
            }
    	@Override
    	public final void bind(Object item, int pos) {

                CourseSectionHeader header = (CourseSectionHeader)item;
                labelView.setText(header.title);

            int padding;
            // Position 1 is the first section, right after the HEADER item. It gets a 4dp top
            // padding, and later sections get 17dp.
            if (pos == 1) {
                padding = ScreenMetrics.INSTANCE.dpToPx(4.0F);
            } else {
                padding = ScreenMetrics.INSTANCE.dpToPx(17.0F);
            }
            itemView.setPadding(itemView.getPaddingLeft(), padding, itemView.getPaddingRight(), itemView.getPaddingBottom());

            // "View more" shows only when the group has more than four courses, the same number
            // CustomCourseAdapter returns as its maximum. So five courses show it and four hide
            // it. Other section types keep the visibility they had.
            if (header.sectionType == 0) {
                viewMore.setVisibility(fragment.customCourses.size() > 4? View.VISIBLE : View.GONE);
            } else if(header.sectionType == 1){
                viewMore.setVisibility(fragment.recommendCourses.size() > 4? View.VISIBLE: View.GONE);
            }

                // 点击‘查看更多’
                viewMore.setOnClickListener(new CourseLabelClickListener(this, header));
    	}
        }
}
