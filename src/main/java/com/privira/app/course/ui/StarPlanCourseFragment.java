/*
 * Shows one star plan course as a single scrolling list: two leading rows, the coach, the workout
 * periods, an optional banner row, a comment header, the comments and a footer. Each resume
 * reloads the course together with its comments, and bindCourse rebuilds the flat item list that
 * the adapter renders. A tab container is created inside the overview row. selectTab maps a row
 * position to one of four tabs by counting rows back from the end of the list. updateHeaderAlpha
 * fades the header by a given offset. The action button either opens the period screen for
 * subscribed courses or offers a subscribe dialog.
 */
package com.privira.app.course.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.TextView;
import butterknife.Bind;
import butterknife.BindColor;

import com.privira.app.R;
import com.privira.app.activity.VideoPlayerActivity;
import com.privira.app.course.CourseManager;
import com.privira.app.course.star.CommentHeaderItem;
import com.privira.app.course.star.StarPlanItem;
import com.privira.app.course.star.StarPlanFootItem;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.course.CourseCommentEntity;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutPeriodEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.fragment.CoursePlanShareFragment;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.RequestCodeGenerator;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.FolderTextView;
import com.privira.app.view.ToolBar;
import com.privira.app.view.misc.LinearSnapScroller;
import com.privira.app.view.tab.TabContainer;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

import rx.Observable;

@EFragment
public class StarPlanCourseFragment extends BaseSwipeListFragment implements View.OnClickListener {

    /**
     * Both request codes are drawn from RequestCodeGenerator when the class loads rather than
     * being fixed numbers.
     */
    static final int REQUEST_CODE_SHARE = RequestCodeGenerator.nextRequestCode();

    private static final int REQUEST_CODE_PERIOD = RequestCodeGenerator.nextRequestCode();

    @ViewById
    ToolBar toolbar;

    @ViewById
    View backgroundView;

    View overlayView;

    /**
     * This value is supplied as a fragment argument and also kept in instance state, so the id
     * survives recreation of the fragment. Every course and comment request is keyed by it.
     */
    @FragmentArg
    @InstanceState
    String courseId;

    /**
     * setupTabs reads this flag and clears it after jumping to the last tab, so a later tab setup
     * does not jump again.
     */
    @FragmentArg
    boolean toBottom;

    @ViewById
    Button actionButton;

    @ViewById
    ViewGroup headerContainer;

    /**
     * This is the shared CourseManager instance. Its subscription check decides both the action
     * button text and what a click on the button does.
     */
    CourseManager courseManager = CourseManager.getInstance();

    RecyclerView recyclerView;
    /**
     * When the overview row's holder is constructed, it points this holder's container at the
     * row's tab frame.
     */
    OverviewTabHolder tabHolder;
    /**
     * Stays null until the overview row's holder is constructed, which is why selectTab checks it
     * first.
     */
    TabContainer tabContainer;
    LinearLayoutManager layoutManager;
    /**
     * Created together with the layout manager in createLayoutManager and built around that same
     * manager.
     */
    LinearSnapScroller itemDecoration;

    /**
     * While this is true, selectTab ignores positions and leaves the selected tab unchanged.
     */
    boolean loaded;
    /**
     * The adapter's flat model, rebuilt by bindCourse. selectTab's position arithmetic depends on
     * the order of its rows.
     */
    ArrayList<Object> items;

    CourseEntity course;

    List<WorkoutPeriodEntity> periods;
    /**
     * Besides holding rows, this list steers the comments request: loadCourse passes whether the
     * list is empty.
     */
    List<CourseCommentEntity> comments;

    /**
     * A single footer instance that is added again as the last row on every rebuild.
     */
    StarPlanFootItem footerItem = new StarPlanFootItem();

    // Fades the header background, overlay and action button by the offset relative to the header's bottom.
    static void updateHeaderAlpha(StarPlanCourseFragment fragment, int offset) {
        int bottom = fragment.headerContainer.getBottom();
        // Example: with a header bottom of 400 and an offset of 100, the ratio is 0.75 and the
        // background alpha is 191. An offset of 0 gives 1.0, and any offset beyond 400 makes the
        // ratio negative.
        float ratio = (float) (bottom - offset) / bottom;
        Drawable background = fragment.backgroundView.getBackground();
        // The list has scrolled past the header, so everything becomes transparent and the button
        // is removed from layout.
        if (ratio < 0.0F) {
            background.setAlpha(0);
            fragment.overlayView.setAlpha(0.0F);
            fragment.actionButton.setVisibility(View.GONE);
        } else if (ratio > 1.0F) {
            background.setAlpha(255);
            fragment.overlayView.setAlpha(1.0F);
            fragment.actionButton.setVisibility(View.VISIBLE);
            fragment.actionButton.setAlpha(1.0F);
        } else {
            background.setAlpha((int) (255.0F * ratio));
            fragment.overlayView.setAlpha(ratio);
            fragment.actionButton.setVisibility(View.VISIBLE);
            fragment.actionButton.setAlpha(ratio);
        }
    }

    // Rebuilds the list items from the loaded course and its comments.
    static void bindCourse(StarPlanCourseFragment fragment) {
        fragment.toolbar.setTitle(fragment.course.name());
        fragment.updateActionButton();
        // Clearing first means each rebuild after a resume replaces the rows instead of appending
        // duplicates.
        fragment.items.clear();
        // Rows 0 and 1, this holder and the coach, are the positions selectTab maps to tab 0.
        fragment.items.add(new AccessTokenHolder((byte) 0));
        fragment.items.add(fragment.course.coach());
        // periods is refreshed as its own list as well as being copied into items.
        fragment.periods.clear();
        fragment.periods.addAll(fragment.course.periods());
        fragment.items.addAll(fragment.periods);
        // The banner row is added only when both banners exist. If either is null, the row is left
        // out entirely.
        if (fragment.course.getApplianceBanner() != null && fragment.course.getDietBanner() != null) {
            StarPlanItem bannerItem = new StarPlanItem();
            bannerItem.secondBanner = fragment.course.getApplianceBanner();
            bannerItem.firstBanner = fragment.course.getDietBanner();
            bannerItem.courseId = fragment.course.id();
            fragment.items.add(bannerItem);
        }
        // The comment header, the comments and the footer close the list. selectTab counts from
        // this end.
        fragment.items.add(new CommentHeaderItem(fragment.course.coach(), true));
        fragment.items.addAll(fragment.comments);
        fragment.items.add(fragment.footerItem);
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
    }

    // Selects the tab of the section that the row at the given position belongs to, counted back
    // from the end as the tab listener does: overview, periods, banner, comments.
    static void selectTab(StarPlanCourseFragment fragment, int position) {
        // There is nothing to update before the overview row has created the tab container, or
        // while loaded is set.
        if (fragment.tabContainer == null || fragment.loaded) {
            return;
        }
        // Example: with 10 items and 2 comments, count is 8. Positions 0 to 1 select tab 0, 2 to 4
        // select tab 1, position 5 selects tab 2, and 6 onward select tab 3.
        int count = ((RecyclerListAdapter) fragment.adapter).getItemCount() - fragment.comments.size();
        int tab;
        if (position < 2) {
            tab = 0;
        } else if (position < count - 3) {
            tab = 1;
        } else if (position < count - 2) {
            tab = 2;
        } else {
            tab = 3;
        }
        fragment.tabContainer.setSelectedTab(tab);
    }

    static void setupTabs(StarPlanCourseFragment fragment) {
        fragment.tabContainer.setOnTabChangeListener(new CourseTabListener(fragment));
        if (fragment.toBottom) {
            fragment.toBottom = false;
            // Tab 3 is the last of the four tabs. Resetting toBottom just before this call makes
            // the jump happen once.
            fragment.tabContainer.setCurrentTab(3);
        }
    }

    public static StarPlanCourseFragment newInstance(String courseId, boolean toBottom) {
        StarPlanCourseFragmentBuilder builder = new StarPlanCourseFragmentBuilder();
        // The keys match the @FragmentArg field names, so the generated subclass can inject the
        // values into courseId and toBottom.
        builder.args().putString("courseId", courseId);
        builder.args().putBoolean("toBottom", toBottom);
        // The generated StarPlanCourseFragment_ subclass is created, because it carries the
        // argument injection.
        StarPlanCourseFragment_ fragment = new StarPlanCourseFragment_();
        fragment.setArguments(builder.args());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are created here, before any load, because bindCourse, selectTab and
        // loadCourse use them without null checks.
        items = new ArrayList<>();
        periods = new ArrayList<>();
        comments = new ArrayList<>();
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share_only, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                // Sharing needs the loaded course. Before the first load completes, the menu item
                // is reported as unhandled.
                if (course == null) {
                    return false;
                }
                getChildFragmentManager().beginTransaction().add(
                        CoursePlanShareFragment.newInstance(course), ShareDialogFragment.TAG
                ).commit();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // The snap scroller is built around this same manager, so the two are created together.
        layoutManager = new LinearLayoutManager(getActivity());
        itemDecoration = new LinearSnapScroller(getActivity(), layoutManager);
        return layoutManager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_star_plan, container, false);
    }

    @Override
    public void onResume() {
        StatisticReporter.reportPage("B12");
        super.onResume();
        // The course is reloaded on every resume, not only the first, so the subscription check
        // and the comments are fetched again after returning from another screen.
        loadCourse();
    }

    final void loadCourse() {
        // Subscribed courses load with progress and others load plain details. The choice is made
        // afresh on each load.
        Observable<CourseEntity> courseRequest = CourseManager.getInstance().isSubscribed(courseId)
                ? CourseManager.getInstance().loadCourseWithProgress(courseId)
                : CourseManager.getInstance().loadCourseDetail(courseId);
        // onErrorReturn replaces a failed comments request with the value from CourseNullMapper,
        // so that failure does not end the zip with an error.
        Observable comments = FitTimeRequests.getCourseComments(
                courseId, DateUtils.currentTime(), this.comments.isEmpty()
        ).onErrorReturn(new CourseNullMapper(this));
        // first() limits the course stream to one value, so zip pairs a single course with the
        // comments result before CourseCommentZipper combines them.
        subscribe(Observable.zip(courseRequest.first(), comments, new CourseCommentZipper(this)), new CourseSubscriber(this));
    }

    final void updateActionButton() {
        // Requires course to be set. bindCourse calls this only after reading the course.
        if (courseManager.isSubscribed(course.id())) {
            actionButton.setText(R.string.star_plan_start_training);
        } else {
            actionButton.setText(R.string.add_star_plan);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonAction:
                // Subscribed users are sent to the period screen for a result. Everyone else gets
                // the subscribe dialog, which is given a runnable holding this fragment.
                if (courseManager.isSubscribed(course.id())) {
                    Intent intent = StarPlanPeriodFragment.newIntent(getContext(), course.id());
                    startActivityForResult(intent, REQUEST_CODE_PERIOD);
                } else {
                    StarPlanSubscribeDialogs.showSubscribeDialog(this, course, new CourseNotifyRunnable(this));
                }
                break;
            case R.id.viewVideo:
                // 视频播放
                startActivity(VideoPlayerActivity.createIntent(getContext(), course.overviewVideoUrl()));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes the host activity and passes OK upward, whichever request code
        // produced it.
        if (resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new CourseAdapter(this);
    }

    static class CoachViewHolder extends BaseViewHolder {

        @Bind(R.id.imageView)
        ImageView imageView;

        @Bind(R.id.textViewDes)
        TextView textViewDes;

        final StarPlanCourseFragment fragment;

        @Override
        public final void bind(final Object mItem, final int position) {
            final ProfileEntity entity = (ProfileEntity) mItem;
            // A null coach returns early and leaves the row showing whatever it showed before.
            if (entity == null)
                return;
            ImageLoader.loadRoundedImage(fragment.getContext(), imageView, entity.getDescriptionImageUrl(), 1);
            textViewDes.setText(entity.getDescription());
            // Each bind installs a new listener that holds this row's entity, replacing the
            // listener from the row's previous item.
            imageView.setOnClickListener(new CoachProfileClickListener(this, entity));
        }

        public CoachViewHolder(StarPlanCourseFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_plan_coach, parent, false));
            this.fragment = fragment;
        }
    }

    static class OverViewViewHolder extends BaseViewHolder {

        @Bind(R.id.imageViewBg)
        ImageView imageViewBg;

        @Bind(R.id.textViewTitle)
        TextView textViewTitle;

        @BindColor(R.color.star_plan_blue)
        int colorBlue;

        @Bind(R.id.layoutInfo)
        LinearLayout layoutInfo;

        @Bind(R.id.viewVideo)
        TextView viewVideo;

        @Bind(R.id.textViewDes)
        FolderTextView textViewDes;

        @Bind(R.id.tabLayout)
        TabContainer tabLayout;

        @Bind(R.id.tabLayoutInOverView)
        FrameLayout tabLayoutInOverView;

        @Bind(R.id.layoutContent)
        View layoutContent;

        @Bind(R.id.textViewCount)
        TextView textViewCount;

        @Bind(R.id.textViewLevel)
        TextView textViewLevel;

        @Bind(R.id.buttonAction)
        Button buttonAction;

        @Bind(R.id.textViewPurpose)
        TextView textViewPurpose;

        final StarPlanCourseFragment fragment;

        @Override
        public final void bind(Object mItem, int position) {
            // Every value here comes from fragment.course rather than from mItem, so this row can
            // only bind once the course is loaded.
            String overviewInstruction = fragment.course.overviewInstruction();
            textViewDes.setText(overviewInstruction);
            textViewDes.setOnTailClickListener(new OverViewExpandListener(this));
            textViewTitle.setText(fragment.course.name());
            textViewCount.setText(String.valueOf(fragment.course.count()));
            textViewLevel.setText(fragment.course.trainingLevel().getLevel());
            // A custom purpose text, when present, takes precedence over the goal of the training
            // purpose.
            if (!TextUtils.isEmpty(fragment.course.getCustomPurpose())) {
                textViewPurpose.setText(fragment.course.getCustomPurpose());
            } else {
                textViewPurpose.setText(fragment.course.trainingPurpose().getGoal());
            }
            ImageLoader.loadImage(fragment.getContext(), imageViewBg, fragment.course.getOverviewImageUrl());
            if (fragment.courseManager.isSubscribed(fragment.course.id())) {
                buttonAction.setText(R.string.star_plan_start_training);
            } else {
                buttonAction.setText(R.string.add_star_plan);
            }
            buttonAction.setOnClickListener(fragment);
            // The video entry is shown only when a URL exists, and its clicks go to the fragment's
            // onClick.
            if (!TextUtils.isEmpty(fragment.course.overviewVideoUrl())) {
                viewVideo.setVisibility(View.VISIBLE);
                viewVideo.setOnClickListener(fragment);
            } else {
                viewVideo.setVisibility(View.GONE);
            }
            // With neither banner present, the tab found by tabRecommend is hidden together with
            // the child right after it. Having only one banner keeps both visible.
            if (fragment.course.getApplianceBanner() == null && fragment.course.getDietBanner() == null) {
                View tab = fragment.tabContainer.findViewById(R.id.tabRecommend);
                if (tab != null) {
                    int tabIndex = fragment.tabContainer.indexOfChild(tab);
                    fragment.tabContainer.getChildAt(tabIndex).setVisibility(View.GONE);
                    fragment.tabContainer.getChildAt(tabIndex + 1).setVisibility(View.GONE);
                }
            }
        }

        public OverViewViewHolder(StarPlanCourseFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_plan_overview, parent, false));
            this.fragment = fragment;
            // These fields are read right after super(), so they hold whatever the base
            // constructor bound. tabContainer must be assigned before setupTabs, which
            // dereferences it.
            fragment.tabHolder.container = tabLayoutInOverView;
            fragment.tabContainer = tabLayout;
            StarPlanCourseFragment.setupTabs(fragment);
        }

    }

    static class WorkoutPeriodViewHolder extends BaseViewHolder {

        @Bind(R.id.imageView)
        ImageView imageView;

        @Bind(R.id.textViewTitle)
        TextView textViewTitle;

        @Bind(R.id.textViewDes)
        TextView textViewDes;

        final StarPlanCourseFragment fragment;

        @Override
        public final void bind(final Object mItem, final int position) {
            final WorkoutPeriodEntity entity = (WorkoutPeriodEntity) mItem;
            // The last argument to loadRoundedImage is 3 here and 1 in the coach row. Each value
            // is passed through unchanged.
            ImageLoader.loadRoundedImage(fragment.getContext(), imageView, entity.getCoverUrl(), 3);
            textViewTitle.setText(entity.getName());
            textViewDes.setText(entity.getLabel());
            // The listener is rebuilt on every bind so that clicks always carry the entity
            // currently shown in this row.
            itemView.setOnClickListener(new WorkoutPeriodClickListener(this, entity));
        }

        public WorkoutPeriodViewHolder(StarPlanCourseFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_star_plan_course, parent, false));
            this.fragment = fragment;
        }
    }
}
