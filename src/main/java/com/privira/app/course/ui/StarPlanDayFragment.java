/*
 * Shows one training day of a course, or the only workout of a single plan, as a RecyclerView list
 * with header, group, set, banner and comment rows. onResume calls loadCourseData, which zips the
 * course load with the comments request, combines them through CourseWithCommentsFunc and hands
 * the result to CourseLoadSubscriber. bindCourse flattens the workout's parts, groups and sets
 * into the shared items list and then notifies the adapter. The nested view holders read the
 * fragment's course, workout and completion state directly, and the main holder hands its action
 * button and progress views back to the fragment. Menu and click handlers share, download,
 * unsubscribe or finish the day through CourseManager and CourseDownloadManager.
 */
package com.privira.app.course.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.activity.VideoPlayerActivity;
import com.privira.app.course.CourseDownloadManager;
import com.privira.app.course.CourseManager;
import com.privira.app.course.star.CommentHeaderItem;
import com.privira.app.course.star.StarPlanFootItem;
import com.privira.app.course.star.StarPlanItem;
import com.privira.app.course.star.WorkoutSetItem;
import com.privira.app.entity.course.CourseCommentEntity;
import com.privira.app.entity.course.CourseCommentWrap;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutGroupEntity;
import com.privira.app.entity.course.WorkoutPartEntity;
import com.privira.app.entity.course.WorkoutPeriodEntity;
import com.privira.app.entity.course.WorkoutRepeatEntity;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.entity.extra.StringParcelable;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.fragment.CoursePlanShareFragment;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.stopwatch.TimeFormatter;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.ScreenMetrics;
import com.privira.app.util.ToastHelper;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.FolderTextView;
import com.privira.app.view.ProfileTextView;
import com.privira.app.view.misc.QuickReturnFooterBehavior;
import com.privira.app.view.misc.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EFragment
public class StarPlanDayFragment extends BaseSwipeListFragment implements View.OnClickListener {
    /**
     * Course key used for subscription checks, course and comment loads, unsubscribing and opening
     * the course screen.
     */
    @FragmentArg
    String courseId;
    /**
     * Of the two factories, only newSinglePlanInstance sets this, by putting it into the argument
     * bundle; it changes the list layout, hides two menu items and picks the action button texts.
     */
    @FragmentArg
    boolean isSinglePlan;
    @ColorRes
    int accentColorRes;
    /**
     * -1 until supplied; both factories set it, and bindCourse uses it as the count of whole
     * periods before the shown day.
     */
    @FragmentArg
    int periodIndex = -1;
    /**
     * Zero-based day inside the period, added last when bindCourse computes dayPosition.
     */
    @FragmentArg
    int dayInPeriod = -1;
    /**
     * These four are assigned by MainViewHolder's constructor, so they stay null until the header
     * row has been created; completeButton ends up as the same button as actionButtonView.
     */
    View progressLayout;
    ProgressBar loadProgress;
    TextView loadStatus;
    Button completeButton;
    /**
     * Row data for the list, created in onCreate and rebuilt from scratch by bindCourse. Entries
     * are of mixed types, from header markers and plain strings to set items, comments and the
     * footer.
     */
    ArrayList<Object> items;
    /**
     * Holds at most three comments after setComments; bindCourse appends them after the discussion
     * rows, and loadCourseData passes whether it is empty to the comments request.
     */
    List<CourseCommentEntity> comments;
    RecyclerView recyclerView;
    QuickReturnFooterBehavior footerBehavior;
    /**
     * One footer instance reused across rebuilds; bindCourse always adds it as the last row.
     */
    StarPlanFootItem footerItem = new StarPlanFootItem();
    SmoothScrollLinearLayoutManager layoutManager;
    CourseDownloadManager courseDownloader;
    /**
     * Installed as courseDownloader's listener in onCreate.
     */
    CourseViewCallback scrollListener = new StarPlanDownloadListener(this);
    /**
     * Download controls, bound with the other views; the footer ones may be absent.
     */
    boolean isDownloading;
    View downloadButton;
    View downloadLayout;
    ProgressBar downloadProgressBar;
    TextView downloadProgressText;
    View footerDownloadButton;
    View footerDownloadLayout;
    ProgressBar footerProgressBar;
    TextView footerProgressText;
    View bottomBar;
    /**
     * Refreshed by each loadCourseData call from CourseManager; shouldShowBottomBar reads it.
     */
    boolean subscribed;
    boolean canSnap;
    /**
     * Set from the course progress in bindCourse or forced true by markWorkoutComplete; it picks
     * the action button text and the tap branch in onClick.
     */
    boolean workoutComplete;
    boolean dayComplete;
    @ViewById
    View headerView;
    @ViewById
    View dayCounterView;
    @ViewById
    View footerView;
    @ViewById
    TextView dayIndexText;
    @ViewById
    TextView dayCountText;
    @ViewById
    Button actionButton;
    /**
     * Set by MainViewHolder's constructor; isTopAreaHidden checks it for null because it is absent
     * until that row exists.
     */
    View actionButtonView;
    @ViewById
    View contentView;
    @ViewById
    Toolbar toolbar;
    @ViewById
    View switchDayView;
    @ViewById
    ProgressBar courseProgress;
    @ViewById
    TextView courseStatusText;
    /**
     * course, period and workout are read by bindCourse and the view holders without null checks,
     * so they must be set before bindCourse runs or any row binds.
     */
    CourseEntity course;
    WorkoutPeriodEntity period;
    WorkoutEntity workout;
    /**
     * Zero-based index of the shown day across all periods; shown as one more in dayIndexText and
     * passed to finishWorkout and to each set item.
     */
    int dayPosition;
    /**
     * Read by isActionAreaVisible and shouldShowBottomBar.
     */
    boolean loaded;
    /**
     * Reusable buffers for getLocationOnScreen, so the visibility checks allocate nothing per
     * call; index 1 holds the y coordinate.
     */
    int[] viewLocation = new int[2];
    int[] anchorLocation = new int[2];

    /**
     * Unsubscribes from the course and lets StarPlanFinishCallback handle the outcome.
     */
    static void quitCourse(StarPlanDayFragment fragment) {
        fragment.subscribe(CourseManager.getInstance().unsubscribeCourse(fragment.courseId),
                new StarPlanFinishCallback(fragment, fragment.getContext()));
    }

    // Keeps at most the first three comments of the result.
    static void setComments(StarPlanDayFragment fragment, CourseCommentWrap wrap) {
        // Clearing first makes a repeated load replace the earlier comments rather than add to
        // them. Example: five results keep the first three, two results keep both, and a null
        // result leaves the list empty.
        fragment.comments.clear();
        List<CourseCommentEntity> result = wrap.getResult();
        if (result != null) {
            fragment.comments.addAll(result.subList(0, Math.min(3, result.size())));
        }
    }

    static void noop() {}

    // Rebuilds the list items for the current workout.
    static void bindCourse(StarPlanDayFragment fragment) {
        // Worked example: periods holding 7 and 5 workouts with periodIndex 2 and dayInPeriod 3
        // give 7 + 5 + 3 = 15, shown as day 16 of course.count(). The loop needs periodIndex to be
        // no larger than the number of periods.
        fragment.dayPosition = 0;
        for (int i = 0; i < fragment.periodIndex; i++) {
            fragment.dayPosition += fragment.course.periods().get(i).getWorkouts().size();
        }
        fragment.dayPosition += fragment.dayInPeriod;
        // Single plans have no day counter, so the view is hidden rather than filled.
        if (fragment.isSinglePlan) {
            fragment.dayCounterView.setVisibility(View.GONE);
        } else {
            fragment.dayCounterView.setVisibility(View.VISIBLE);
            fragment.dayIndexText.setText(String.valueOf(fragment.dayPosition + 1));
            fragment.dayCountText.setText(String.valueOf(fragment.course.count()));
        }
        CourseProgressEntity progress = fragment.course.courseProgress();
        // Without progress data workoutComplete keeps whatever value it had before; it must settle
        // here before updateActionButton reads it below.
        if (progress != null && progress.workoutProgress() != null) {
            fragment.workoutComplete = progress.isWorkoutComplete(fragment.workout.id());
        }
        fragment.updateActionButton();
        fragment.items.clear();
        // A multi-day plan starts with one header marker; a single plan instead starts with its
        // main item, its description header and a section label string.
        if (!fragment.isSinglePlan) {
            fragment.items.add(new RecyclerListAdapter.ItemHeader());
        } else {
            fragment.items.add(new StarPlanDaySingleItem(fragment));
            fragment.items.add(new StarPlanDayHeaderItem(fragment));
            fragment.items.add("训练内容");
        }
        // Flattens the workout: each part adds a label row, each group a title row, and each set a
        // WorkoutSetItem carrying part, group and set indexes i, j and k that WorkoutViewHolder
        // uses to look the set up again.
        for (int i = 0; i < fragment.workout.parts().size(); i++) {
            WorkoutPartEntity part = fragment.workout.parts().get(i);
            fragment.items.add(new StringParcelable(part.getName()));
            for (int j = 0; j < part.getGroups().size(); j++) {
                WorkoutGroupEntity group = part.getGroups().get(j);
                List<WorkoutSetEntity> sets = group.getSets();
                String title;
                boolean superGroup;
                // A group of several sets is titled as a bracketed list of the set names, followed
                // by the repeat count and rest seconds when repeat is non-zero. Example: sets A
                // and B with repeat 3 and 30 seconds rest give "[A + B] x 3 组 • 间歇 30 秒"; with
                // repeat 0 only "[A + B]" remains.
                if (sets.size() > 1) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("[");
                    for (int k = 0; k < sets.size(); k++) {
                        builder.append(sets.get(k).rep().name());
                        if (k < sets.size() - 1) {
                            builder.append(" + ");
                        }
                    }
                    builder.append("]");
                    if (group.getRepeat() != 0) {
                        builder.append(String.format(Locale.US, " x %d 组 • 间歇 %d 秒",
                                group.getRepeat(), group.getIntergroupRelaxDuration()));
                    }
                    title = builder.toString();
                    superGroup = true;
                } else {
                    // A single-set group is titled by that set's name alone; this relies on every
                    // group holding at least one set, since an empty list throws here.
                    title = sets.get(0).rep().name();
                    superGroup = false;
                }
                // j, the group's index within its part, is shown as j + 1 by GroupTitleViewHolder,
                // and superGroup turns on its marker icon.
                fragment.items.add(new StarPlanDayParams(fragment, j, superGroup, title));
                for (int k = 0; k < group.getSets().size(); k++) {
                    fragment.items.add(new WorkoutSetItem(fragment.course, fragment.workout, i, j, k,
                            fragment.dayPosition, fragment.isSinglePlan));
                }
            }
            // A 27 dp spacer separates parts but is left out after the last one.
            if (i != fragment.workout.parts().size() - 1) {
                fragment.items.add(new SpaceItem(fragment, ScreenMetrics.INSTANCE.dpToPx(27.0F)));
            }
        }
        // The postscript row is added only for a non-empty postscript; its holder reads the text
        // from the workout, not from the item.
        if (!TextUtils.isEmpty(fragment.workout.getPostscript())) {
            fragment.items.add(new WorkoutExpItem());
        }
        // && binds tighter than ||: the banner appears when there is an appliance banner, or when
        // a single plan has a diet banner. The diet banner becomes the first banner only for
        // single plans, and hasCoach follows whether an appliance banner exists.
        if (fragment.course.getApplianceBanner() != null
                || fragment.isSinglePlan && fragment.course.getDietBanner() != null) {
            StarPlanItem banner = new StarPlanItem();
            banner.secondBanner = fragment.course.getApplianceBanner();
            banner.firstBanner = fragment.isSinglePlan ? fragment.course.getDietBanner() : null;
            banner.hasCoach = banner.secondBanner != null;
            banner.courseId = fragment.course.id();
            banner.firstIndex = fragment.periodIndex;
            banner.secondIndex = fragment.dayInPeriod;
            banner.periodId = fragment.period.getId();
            banner.workoutId = fragment.workout.id();
            banner.hasPlan = fragment.isSinglePlan;
            banner.footerText = fragment.isSinglePlan ? "Acme推荐" : "装备推荐";
            fragment.items.add(banner);
        }
        // The discussion label is always added; only multi-day plans get the coach comment header.
        // Then come the kept comments, and the footer closes the list.
        fragment.items.add("讨论区");
        if (!fragment.isSinglePlan) {
            fragment.items.add(new CommentHeaderItem(fragment.course.coach(), false));
        }
        fragment.items.addAll(fragment.comments);
        fragment.items.add(fragment.footerItem);
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
    }

    // True while the first item still reaches below the bottom of the content view.
    static boolean isHeaderVisible(StarPlanDayFragment fragment) {
        // Example: with the first row's top at screen y 1200, height 400, and a content view 1500
        // tall, 1200 + 400 = 1600 > 1500 gives true. If row 0 is not the first visible row, or its
        // view is not laid out, the result is false.
        if (fragment.layoutManager.findFirstVisibleItemPosition() == 0) {
            View view = fragment.layoutManager.findViewByPosition(0);
            if (view != null) {
                view.getLocationOnScreen(fragment.viewLocation);
                return fragment.viewLocation[1] + view.getHeight() > fragment.contentView.getHeight();
            }
        }
        return false;
    }

    /**
     * Single plans use the loaded flag; multi-day plans fall back to the scroll check in
     * isTopAreaHidden.
     */
    static boolean isActionAreaVisible(StarPlanDayFragment fragment) {
        return fragment.isSinglePlan ? fragment.loaded : fragment.isTopAreaHidden();
    }

    static boolean shouldShowBottomBar(StarPlanDayFragment fragment) {
        // Grouped as (single plan, not loaded, not subscribed) or the list cannot scroll further
        // down; canScrollVertically(1) is false once the end of the list is reached.
        return fragment.isSinglePlan && !fragment.loaded && !fragment.subscribed
                || !fragment.recyclerView.canScrollVertically(1);
    }

    static boolean markWorkoutComplete(StarPlanDayFragment fragment) {
        // Always returns true after setting the flag; it does not refresh the button text itself.
        fragment.workoutComplete = true;
        return true;
    }

    public static StarPlanDayFragment newInstance(String courseId, int periodIndex, int dayInPeriod) {
        // isSinglePlan is left at its default false, so the list gets the multi-day layout.
        return new StarPlanDayFragmentBuilder()
                .courseId(courseId)
                .periodIndex(periodIndex)
                .dayInPeriod(dayInPeriod)
                .build();
    }

    public static StarPlanDayFragment newSinglePlanInstance(String courseId) {
        // A single plan has one workout, so period and day are fixed at 0.
        StarPlanDayFragmentBuilder starPlanDayFragmentBuilder = new StarPlanDayFragmentBuilder()
                .courseId(courseId)
                .periodIndex(0)
                .dayInPeriod(0);
        // The builder call sets this by key rather than through a typed setter, so the key must
        // match the field name isSinglePlan for the argument injection to read it back.
        starPlanDayFragmentBuilder.args().putBoolean("isSinglePlan", true);
        return starPlanDayFragmentBuilder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // items and comments must exist before the first load, since bindCourse and setComments
        // clear and fill them without null checks.
        items = new ArrayList<>();
        comments = new ArrayList<>();
        setHasOptionsMenu(true);
        courseDownloader = new CourseDownloadManager(getActivity(), getSpiceManager());
        // The download manager reports through scrollListener.
        courseDownloader.listener = scrollListener;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu depends on subscription at the moment the menu is built: subscribers get the
        // full day menu, others only sharing. Single plans hide the per-day download and the
        // course overview entries.
        if (CourseManager.getInstance().isSubscribed(courseId)) {
            inflater.inflate(R.menu.menu_course_star_plan_day, menu);
            if (isSinglePlan) {
                menu.findItem(R.id.menu_download_day_course).setVisible(false);
                menu.findItem(R.id.menu_view_course).setVisible(false);
            }
        } else {
            inflater.inflate(R.menu.menu_share_only, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Both share ids open the same share dialog fragment for the loaded course, added
            // under ShareDialogFragment.TAG.
            case R.id.menu_share:
            case R.id.menu_share_course:
                getChildFragmentManager().beginTransaction()
                        .add(CoursePlanShareFragment.newInstance(course), ShareDialogFragment.TAG)
                        .commit();
                break;
            case R.id.menu_download_course:
                courseDownloader.downloadCourse(course);
                break;
            case R.id.menu_exit_participate_plan:
                // Unsubscribing happens only once the user confirms in the dialog, through
                // StarPlanDayRemoveClickListener.
                new AlertDialog.Builder(getContext())
                        .setTitle("退订课程")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new StarPlanDayRemoveClickListener(this))
                        .show();
                break;
            case R.id.menu_download_day_course:
                // A false return shows the already-downloaded toast.
                if (!courseDownloader.downloadWorkout(workout)) {
                    ToastHelper.showToastFromResource(getActivity(), R.string.course_has_download);
                }
                break;
            case R.id.menu_view_course:
                startActivity(StarPlanActivity.createIntent(getContext(), courseId));
                break;
            default:
                break;
        }
        // Every item, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_star_plan_day_course, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page view and reloads on every resume, so course progress changed on other
        // screens shows up when returning here.
        StatisticReporter.reportPage("B06");
        loadCourseData();
    }

    final void loadCourseData() {
        rx.Observable<CourseEntity> courseObservable;
        // The subscription state decides which load is used, with progress for subscribers and
        // plain detail otherwise, and is recorded in subscribed for the bottom bar check.
        if (CourseManager.getInstance().isSubscribed(courseId)) {
            subscribed = true;
            courseObservable = CourseManager.getInstance().loadCourseWithProgress(courseId);
        } else {
            subscribed = false;
            courseObservable = CourseManager.getInstance().loadCourseDetail(courseId);
        }

        // onErrorReturn replaces a failed comments request with the value from
        // StarPlanDayNullMapper, so a comments failure does not fail the zip below and the course
        // can still show.
        rx.Observable commentsObservable = FitTimeRequests.getCourseComments(courseId, DateUtils.currentTime(), comments.isEmpty()).onErrorReturn(new StarPlanDayNullMapper(this));

        // first() takes only the course's first emission, so the zip yields at most one combined
        // result per load; CourseWithCommentsFunc merges the pair and CourseLoadSubscriber handles
        // it.
        subscribe(rx.Observable.zip(courseObservable.first(), commentsObservable, new CourseWithCommentsFunc(this)),
                new CourseLoadSubscriber(this));
    }


    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Kept in a field because the header and action-area checks query visible positions
        // through it.
        layoutManager = new SmoothScrollLinearLayoutManager(getContext());
        return layoutManager;
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new StarPlanDayAdapter(this);
    }

    @Override
    @Click
    public void onClick(View v) {
        // A tap on the action button does nothing before the course has loaded. Otherwise an
        // unsubscribed user sees the subscribe dialog, which refreshes through
        // StarPlanDayRefreshTask; a completed workout goes straight to joinDayPlan; an unfinished
        // one first asks for confirmation, handled by StarPlanDayCancelClickListener.
        switch (v.getId()) {
            case R.id.buttonAction:
                if (course == null) {
                    return;
                }
                if (!CourseManager.getInstance().isSubscribed(course.id())) {
                    StarPlanSubscribeDialogs.showSubscribeDialog(StarPlanDayFragment.this, course,
                            new StarPlanDayRefreshTask(StarPlanDayFragment.this));
                } else if (workoutComplete) {
                    joinDayPlan();
                } else {
                    new AlertDialog.Builder(getContext())
                            .setMessage("是否已完成今天的训练？")
                            .setNegativeButton(R.string.action_cancel, null)
                            .setPositiveButton(R.string.action_ok, new StarPlanDayCancelClickListener(this))
                            .show();
                }
                break;
            case R.id.viewVideo:
                // Plays the workout's overview video; MainViewHolder attaches this listener only
                // when that URL is non-empty.
                startActivity(VideoPlayerActivity.createIntent(getContext(), workout.getOverviewVideoUrl()));
                break;
            case R.id.viewSwitchDay:
                // Opens the period picker for this course, sliding it in from the top.
                startActivity(StarPlanPeriodFragment.newIntent(getContext(), courseId));
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, 0);
                break;
            default:
                break;
        }
    }

    final void updateActionButton() {
        // Single plans pick their text by subscription state, multi-day plans by workoutComplete;
        // bindCourse calls this after settling workoutComplete.
        if (isSinglePlan) {
            if (CourseManager.getInstance().isSubscribed(courseId)) {
                actionButton.setText(R.string.complete_star_single_plan);
            } else {
                actionButton.setText(R.string.go_practice);
            }
        } else if (workoutComplete) {
            actionButton.setText(R.string.completed_star_plan);
        } else {
            actionButton.setText(R.string.complete_star_plan_day);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns RESULT_OK ends the host activity with RESULT_OK too,
        // passing the result up a level.
        if (resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    final boolean isTopAreaHidden() {
        // True when the first row is fully visible, or when the action button's bottom edge
        // reaches the content view height. Example: button at screen y 1400, 80 tall, content 1450
        // tall: 1480 >= 1450 gives true. Without the button view only the first check applies.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            return true;
        }
        if (actionButtonView != null) {
            actionButtonView.getLocationOnScreen(anchorLocation);
            if (anchorLocation[1] + actionButtonView.getHeight() >= contentView.getHeight()) {
                return true;
            }
        }
        return false;
    }

    final boolean isBottomBarShown() {
        // Counts as shown only when visible and not moved by any translation.
        return bottomBar.getVisibility() == View.VISIBLE && bottomBar.getTranslationY() == 0.0F;
    }

    final void joinDayPlan() {
        // Records the workout as finished at dayPosition; WorkoutFinishCallback handles the
        // outcome.
        subscribe(CourseManager.getInstance().finishWorkout(course, workout, dayPosition),
                new WorkoutFinishCallback(this, getContext()));
    }


    /**
     * Title row for a group: the number, the group title and a marker shown only for multi-set
     * groups, all taken from the StarPlanDayParams item.
     */
    static class GroupTitleViewHolder extends BaseViewHolder {
        final StarPlanDayFragment fragment;

        @Bind(R.id.textViewIndex)
        TextView textViewIndex;

        @Bind(R.id.textViewTitle)
        TextView textViewTitle;

        @Bind(R.id.viewSuperGroup)
        ImageView viewSuperGroup;

        public GroupTitleViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_day_group_title, parent, false));
            this.fragment = fragment;
        }
        @Override
        public final void bind(Object object, int position) {
            // count holds the zero-based group index, so the first group shows 1; flag decides the
            // marker's visibility.
            StarPlanDayParams params = (StarPlanDayParams) object;
            textViewIndex.setText(String.valueOf(params.count + 1));
            viewSuperGroup.setVisibility(params.flag ? View.VISIBLE : View.GONE);
            textViewTitle.setText(params.label);
        }
    }

    /**
     * Shows a part name from the StringParcelable rows bindCourse adds for each part.
     */
    static class LabelViewHolder extends BaseViewHolder {
        final StarPlanDayFragment fragment;

        @Bind(R.id.textView)
        TextView textView;

        public LabelViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_day_label, parent, false));
            this.fragment = fragment;
        }
        @Override
        public final void bind(Object object, int position) {
            StringParcelable label = (StringParcelable) object;
            textView.setText(label.getValue());
        }
    }

    /**
     * Header row of a multi-day plan: workout cover, name, counts, collapsible description,
     * optional video link and the action button.
     */
    static class MainViewHolder extends BaseViewHolder {
        final StarPlanDayFragment fragment;

        @Bind(R.id.imageViewBg)
        ImageView imageViewBg;

        @Bind(R.id.textViewTitle)
        TextView textViewTitle;

        @Bind(R.id.layoutInfo)
        LinearLayout layoutInfo;

        @Bind(R.id.viewVideo)
        TextView viewVideo;

        @Bind(R.id.textViewDes)
        FolderTextView textViewDes;

        @Bind(R.id.layoutDes)
        FrameLayout layoutDes;

        @Bind(R.id.buttonAction)
        Button buttonAction;

        @Bind(R.id.layoutContent)
        LinearLayout layoutContent;

        @Bind(R.id.textViewAction)
        TextView textViewAction;

        @Bind(R.id.textViewDuration)
        TextView textViewDuration;

        @Bind(R.id.progressLayout)
        View progressLayout;

        public MainViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_plan_day_main, parent, false));
            this.fragment = fragment;
            // Publishes this row's views to the fragment; actionButtonView and completeButton
            // receive the same button, and these fragment fields stay null until this holder is
            // built.
            fragment.actionButtonView = buttonAction;
            fragment.progressLayout = progressLayout;
            fragment.loadProgress = courseLoadProgress;
            fragment.loadStatus = courseLoadStatus;
            fragment.completeButton = buttonAction;
        }

        @Override
        public final void bind(Object object, int position) {
            // Listeners and texts are set on each bind, so a rebound row reflects the fragment's
            // current workout and completion state.
            textViewDes.setOnTailClickListener(new ExpandItemClickListener(this));
            if (fragment.workoutComplete) {
                buttonAction.setText(R.string.completed_star_plan);
            } else {
                buttonAction.setText(R.string.complete_star_plan_day);
            }
            buttonAction.setOnClickListener(fragment);
            textViewDes.setText(fragment.workout.description());
            textViewTitle.setText(fragment.workout.name());
            // Count and duration come from the workout; TimeFormatter formats the duration in
            // minutes.
            textViewAction.setText(String.valueOf(fragment.workout.count()));
            textViewDuration.setText(TimeFormatter.toMinutes(fragment.workout.duration()));
            ImageLoader.loadImage(fragment.getContext(), imageViewBg, fragment.workout.getOverviewImageUrl());
            // The video link is hidden for an empty URL and otherwise routed to the fragment's
            // onClick.
            if (TextUtils.isEmpty(fragment.workout.getOverviewVideoUrl())) {
                viewVideo.setVisibility(View.GONE);
            } else {
                viewVideo.setVisibility(View.VISIBLE);
                viewVideo.setOnClickListener(fragment);
            }
        }

        @Bind(R.id.courseLoadProgress)
        ProgressBar courseLoadProgress;

        @Bind(R.id.courseLoadStatus)
        TextView courseLoadStatus;
    }

    /**
     * Description row of a single plan; it ignores the bound item and reads the course name and
     * overview instruction from the fragment.
     */
    static class SinglePlanDesViewHolder extends BaseViewHolder {
        final StarPlanDayFragment fragment;

        @Bind(R.id.textViewTitle)
        TextView textViewTitle;

        @Bind(R.id.textViewDescription)
        FolderTextView textViewDescription;

        public SinglePlanDesViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_single_plan_des, parent, false));
            this.fragment = fragment;
        }
        @Override
        public final void bind(Object object, int position) {
            textViewTitle.setText(fragment.course.name());
            textViewDescription.setText(fragment.course.overviewInstruction());
        }
    }

    /**
     * Header row of a single plan, showing course details and the coach; like the description row
     * it ignores the bound item.
     */
    static class SinglePlanViewHolder extends BaseViewHolder {
        final StarPlanDayFragment fragment;

        @Bind(R.id.imageViewBg)
        ImageView imageViewBg;

        @Bind(R.id.textViewTitle)
        TextView textViewTitle;

        @Bind(R.id.textViewAction)
        TextView textViewAction;

        @Bind(R.id.textViewDuration)
        TextView textViewDuration;

        @Bind(R.id.textViewLabelLevel)
        TextView textViewLabelLevel;

        @Bind(R.id.textViewPurpose)
        TextView textViewPurpose;

        @Bind(R.id.viewVideo)
        TextView viewVideo;

        @Bind(R.id.imageViewAvatar)
        ImageView imageViewAvatar;

        @Bind(R.id.textViewName)
        ProfileTextView textViewName;

        @Bind(R.id.viewProfile)
        TextView viewProfile;

        @Bind(R.id.layoutCoach)
        ViewGroup layoutCoach;

        public SinglePlanViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_single_plan_main, parent, false));
            this.fragment = fragment;
        }
        @Override
        public final void bind(Object object, int position) {
            textViewTitle.setText(fragment.course.name());
            textViewAction.setText(String.valueOf(fragment.workout.count()));
            // A custom purpose takes precedence; otherwise the training purpose's goal is shown.
            if (!TextUtils.isEmpty(fragment.course.getCustomPurpose())) {
                textViewPurpose.setText(fragment.course.getCustomPurpose());
            } else {
                textViewPurpose.setText(fragment.course.trainingPurpose().getGoal());
            }
            textViewLabelLevel.setText(fragment.course.trainingLevel().getLevel());
            textViewDuration.setText(TimeFormatter.toMinutes(fragment.workout.duration()));
            // The video link uses the course overview video, not the workout one, and is hidden
            // when that URL is empty.
            if (TextUtils.isEmpty(fragment.course.overviewVideoUrl())) {
                viewVideo.setVisibility(View.GONE);
            } else {
                viewVideo.setVisibility(View.VISIBLE);
                viewVideo.setOnClickListener(new VideoClickListener(this));
            }
            ImageLoader.loadHeadImage(fragment.getContext(), imageViewAvatar, fragment.course.coach().getAvatarUrl(), 8);
            textViewName.setProfile(fragment.course.coach());
            // The name, avatar and profile link all come from the course coach.
            ProfileClickListener profileListener = new ProfileClickListener(null, fragment.getContext(), fragment.course.coach());
            viewProfile.setOnClickListener(profileListener);
            ImageLoader.loadImage(fragment.getContext(), imageViewBg, fragment.course.getOverviewImageUrl());
        }
    }

    /**
     * Shows plain String items such as the section labels bindCourse inserts.
     */
    static class StringViewHolder extends BaseViewHolder {
        final StarPlanDayFragment fragment;

        @Bind(R.id.textView)
        TextView textView;

        public StringViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_label, parent, false));
            this.fragment = fragment;
        }
        @Override
        public final void bind(Object object, int position) {
            String text = (String) object;
            textView.setText(text);
        }
    }

    /**
     * Shows the workout postscript; bindCourse adds this row only when the postscript is
     * non-empty.
     */
    static class WorkoutExpViewHolder extends BaseViewHolder {
        final StarPlanDayFragment fragment;

        @Bind(R.id.textView)
        FolderTextView textView;

        public WorkoutExpViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_day_exp, parent, false));
            this.fragment = fragment;
        }
        @Override
        public final void bind(Object object, int position) {
            textView.setText(fragment.workout.getPostscript());
        }
    }

    /**
     * Row for one set: start and end preview images, the repeat lines, bulleted tips and a video
     * link.
     */
    static class WorkoutViewHolder extends BaseViewHolder {
        final StarPlanDayFragment fragment;

        @Bind(R.id.layoutPreview)
        LinearLayout layoutPreview;

        @Bind(R.id.viewVideo)
        TextView viewVideo;

        @Bind(R.id.textView)
        TextView textView;

        @Bind(R.id.textViewTips)
        TextView textViewTips;

        @Bind(R.id.imageViewPre1)
        ImageView imageViewPre1;

        @Bind(R.id.imageViewPre2)
        ImageView imageViewPre2;

        public WorkoutViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_day_workout, parent, false));
            this.fragment = fragment;
        }
        @Override
        public final void bind(Object object, int position) {
            WorkoutSetItem item = (WorkoutSetItem) object;
            // The item carries only indexes, so the group and set are looked up again from its
            // workout on each bind.
            WorkoutGroupEntity group = item.workout.parts().get(item.partIndex).getGroups().get(item.groupIndex);
            WorkoutSetEntity workoutSet = group.getSets().get(item.setIndex);
            ImageLoader.loadImage(fragment.getContext(), imageViewPre1, workoutSet.rep().getRepBeginImageUrl(), 0);
            ImageLoader.loadImage(fragment.getContext(), imageViewPre2, workoutSet.rep().getRepEndImageUrl(), 0);

            final StringBuilder builder = new StringBuilder();
            List<WorkoutRepeatEntity> repeats = workoutSet.repeats();
            // Three layouts: a set inside a multi-set group lists every repeat with its count and
            // optional weight; a lone set with a group repeat above 0 shows only the first repeat
            // as sets times count; any other lone set lists each repeat's weight and rest. A
            // repeat with a description shows that text in place of the numbers.
            if (group.getSets().size() > 1) {
                for (int i = 0, count = repeats.size(); i < count; i++) {
                    WorkoutRepeatEntity repeat = repeats.get(i);
                    builder.append(formatGroupLabel(i + 1));
                    builder.append(" • ");
                    if (TextUtils.isEmpty(repeat.getDescription())) {
                        int quantity = repeat.getQuantity();
                        // %2d pads to two places: 12 gives "12", 8 gives " 8". Example: repeats of
                        // 12 with no weight and 10 with weight 20 kg give "第 1 组 • 12 次" and "第 2
                        // 组 • 10 次 • 20kg" on two lines.
                        builder.append(String.format(Locale.US, "%2d 次", quantity));
                        if (repeat.getWeight() != null) {
                            builder.append(" • ");
                            builder.append(repeat.getWeight());
                            builder.append(repeat.getWeightUnit());
                        }
                    } else {
                        builder.append(repeat.getDescription());
                    }
                    if (i < count -1) {
                        builder.append("\n");
                    }
                }
            } else if (group.getRepeat() > 0) {
                // Uses repeats.get(0) only, so a list with no repeats throws here. Example: repeat
                // 4, quantity 8, rest 60 gives "4 组 • 每组  8 次 • 间歇 60 秒".
                WorkoutRepeatEntity repeat = repeats.get(0);
                int repeatCount = group.getRepeat();
                builder.append(String.format(Locale.US, "%d 组", repeatCount));

                builder.append(" • ");
                if (TextUtils.isEmpty(repeat.getDescription())) {
                    int quantity = repeat.getQuantity();
                    builder.append(String.format(Locale.US, "每组 %2d 次", quantity));
                    if (repeat.getWeight() != null) {
                        builder.append(" • ");
                        builder.append(repeat.getWeight());
                        builder.append(repeat.getWeightUnit());
                    }
                    builder.append(" • ");
                    builder.append(formatIntervalText(repeat.getRelax()));
                } else {
                    builder.append(repeat.getDescription());
                }
            } else {
                // Unlike the multi-set branch, this one shows no quantity, only weight and rest
                // per repeat.
                for (int i = 0, count = repeats.size(); i < count; i++) {
                    WorkoutRepeatEntity repeat = repeats.get(i);
                    builder.append(formatGroupLabel(i + 1));
                    builder.append(" • ");
                    if (TextUtils.isEmpty(repeat.getDescription())) {
                        if (repeat.getWeight() != null) {
                            builder.append(repeat.getWeight());
                            builder.append(repeat.getWeightUnit());
                        }

                        builder.append(" • ");
                        builder.append(formatIntervalText(repeat.getRelax()));
                    } else {
                        builder.append(repeat.getDescription());
                    }
                    if (i < count -1) {
                        builder.append("\n");
                    }
                }
            }

            textView.setText(builder);
            List<String> tips = workoutSet.getTips();
            // Tips are bulleted one per line with no trailing newline. Null tips clear the tips text.
            if (tips != null) {
                StringBuilder tipsBuilder = new StringBuilder();
                for (int i = 0, count = tips.size(); i < count; i++) {
                    tipsBuilder.append("• ");
                    tipsBuilder.append(tips.get(i));
                    if (i < count - 1) {
                        tipsBuilder.append("\n");
                    }
                }
                textViewTips.setText(tipsBuilder.toString());
            } else {
                textViewTips.setText(null);
            }
            // A fresh listener per bind carries the current item, so a recycled row plays the
            // right set's video.
            viewVideo.setOnClickListener(new WorkoutVideoClickListener(this, item));
        }

        @NonNull
        private static String formatGroupLabel(int number) {
            return String.format(Locale.US, "第 %d 组", number);
        }

        /**
         * Rest text for the given seconds, also formatted with Locale.US.
         */
        private static String formatIntervalText(int seconds) {
            return String.format(Locale.US, "间歇 %d 秒", seconds);
        }
    }
}
