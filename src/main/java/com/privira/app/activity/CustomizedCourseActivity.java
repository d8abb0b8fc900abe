/*
 * Walks the user through a paged questionnaire for a customized course and passes the collected
 * answers to the end screen. onCreate fills items with pages according to courseType. Each page
 * reports its choice through onEntryChanged into the shared params map. onNextClicked either pages
 * forward, or opens CustomizedCourseEndActivity once the last page or a continue choice is
 * reached. In mode 2 the continue page and start date come from the loaded course through
 * onCurrentCourseLoaded, and an OK result from any screen started here closes this one too.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;
import com.privira.app.course.CourseManager;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseProgressEntity;
import com.privira.app.entity.course.SchedulePostData;
import com.privira.app.entity.course.extra.SubscribeCourseRequestBody;
import com.privira.app.entity.misc.Gender;
import com.privira.app.entity.misc.TrainingLevel;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.fragment.course.customized.CustomizedBaseFragment;
import com.privira.app.fragment.course.customized.CustomizedDateFragment;
import com.privira.app.fragment.course.customized.CustomizedGenderFragment;
import com.privira.app.fragment.course.customized.EntryListener;
import com.privira.app.fragment.course.customized.KeyValueEntry;
import com.privira.app.fragment.course.customized.SelectableFragmentItemsBuilder;
import com.privira.app.util.DateUtils;
import com.privira.app.util.ProfileSession;
import com.privira.app.view.viewpagerindicator.ViewPagerIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EActivity
public class CustomizedCourseActivity extends BaseActivity implements EntryListener {

    @ViewById
    Toolbar toolbar;
    @ViewById
    ViewPager viewPager;
    @ViewById
    TextView nextButton;
    @ViewById
    ViewPagerIndicator pageIndicator;

    /*
     * priority: 1. gender -> 2.{ continue -> (purpose -> level) }
     */

    CourseManager courseService;

    /**
     * Selects which pages onCreate builds. 1 adds purpose, level and date pages, 2 continues the
     * current course, and 3 adds purpose and level only. Any other value adds just the optional
     * gender page.
     */
    @Extra
    protected int courseType;

    /**
     * Holds the answers gathered so far under each page's key ("gender", "purpose", "lever",
     * "date", "continue"). It can arrive as an extra, survives recreation, and is what
     * startCourseEndActivity forwards.
     */
    @Extra
    @InstanceState
    protected HashMap<String, Serializable> params = new HashMap<>();

    public static Intent createIntent(Context context, int type) {
        return CustomizedCourseActivity_.createBuilder(context).setType(type).get();
    }

    /**
     * onEntryChanged indexes this list by the pager's current position, so the list order must
     * match the page order.
     */
    List<CustomizedBaseFragment> items = new ArrayList<>();

    // Builds the "continue" page from the current course and picks the start date
    static void onCurrentCourseLoaded(CustomizedCourseActivity activity, CourseEntity course) {
        activity.courseInfo = new CourseCalendar(course);
        List<CustomizedBaseFragment> items = activity.items;
        course.trainingPurpose();
        TrainingLevel level = course.trainingLevel();
        SelectableFragmentItemsBuilder builder = new SelectableFragmentItemsBuilder();
        builder.addItem(activity.getString(R.string.reinforce), "stay_purpose",
                activity.getString(R.string.reinforce_des, level.getLevel()));
        // The upgrade option is added only below SENIOR, because the next level is taken as the
        // following enum constant. For example, if that constant's stage is 2, the option is
        // titled with R.string.advanced and carries the value "2", which onNextClicked later
        // stores under "lever".
        if (!TrainingLevel.SENIOR.equals(level)) {
            TrainingLevel nextLevel = TrainingLevel.values()[level.ordinal() + 1];
            String nextTitle;
            switch (nextLevel.getStage()) {
                case 2:
                    nextTitle = activity.getString(R.string.advanced);
                    break;
                case 3:
                    nextTitle = activity.getString(R.string.strengthen);
                    break;
                default:
                    nextTitle = activity.getString(R.string.primary);
                    break;
            }
            builder.addItem(nextTitle, String.valueOf(nextLevel.getStage()),
                    activity.getString(R.string.upgrade_des, nextLevel.getLevel()));
        }
        builder.addItem(activity.getString(R.string.change_purpose), "change_purpose",
                activity.getString(R.string.change_purpose_des));
        // The key "continue" is what makes onNextClicked act on this choice instead of paging.
        builder.setKey("continue");
        builder.setTitle(activity.getString(R.string.continue_course_title));
        items.add(builder.build());
        // Counts from the calendar given by DateUtils.getCalendar(). For example, if that day's
        // state is 3 and the next day's is 0, the next day is stored under "date".
        Calendar calendar = DateUtils.getCalendar();
        Date date = calendar.getTime();
        // move forward day by day until a day whose state is 0 or 8
        while (true) {
            int state = activity.courseInfo.getDayStatus(date).state;
            if (state == 0 || state == 8) {
                break;
            }
            calendar.add(Calendar.DATE, 1);
            date = calendar.getTime();
        }
        activity.params.put("date", date);
        // Pages were added after the adapter was created, so the adapter must be told. The
        // indicator is hidden when one page or fewer exist.
        activity.adapter.notifyDataSetChanged();
        if (activity.adapter.getCount() <= 1) {
            activity.pageIndicator.setVisibility(View.GONE);
        } else {
            activity.pageIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseService = CourseManager.getInstance();

        // A SECRET gender puts a gender page first so the user must choose one. Any other gender
        // is recorded directly as its toString() under "gender".
        Gender gender = ProfileSession.INSTANCE.getProfile().getGender();
        if(Gender.SECRET.equals(gender)) {
            items.add(CustomizedGenderFragment.newInstance());
        } else {
            params.put("gender", gender.toString());
        }
        // This runs during the subclass's onCreate, before setContentView. Pages are only
        // collected here, and the pager adapter that shows them is created later, when the views
        // are bound.
        switch (courseType) {
            case 2: // attending
                // Returns without adding course pages, because the continue page depends on the
                // loaded course, which arrives through the callback.
                subscribeObservable(courseService.loadCurrentCourse(), new CustomizedCourseCallback(this, this));
                return;
            case 1: // create
                items.add(buildPurposeItems());
                items.add(buildLevelItems());
                items.add(CustomizedDateFragment.newInstance());
                break;
            case 3: // after completed
                // No date page is added here; the date is expected in params, as the
                // change_purpose path passes it in.
                items.add(buildPurposeItems());
                items.add(buildLevelItems());
                break;
        }
    }

    @Click
    protected final void onNextClicked() {
        // Once a continue choice exists, Next acts on it at once, whatever page is shown.
        // Otherwise Next advances, and only the last page, for example index 2 of 3 pages, leads
        // on to the end screen.
        int index = viewPager.getCurrentItem();
        if (params.containsKey("continue")) {
            Serializable continueAdjust = params.get("continue");
            // Keeps the current purpose and level. The schedule is resubscribed with the course's
            // own gender, stage and goal, and then the subscription is posted with the stored
            // start date and the progress's notification time.
            if ("stay_purpose".equals(continueAdjust)) {
                CourseEntity course = courseInfo.course;
                CourseProgressEntity courseProgress = course.courseProgress();
                SubscribeCourseRequestBody subscribeCourseRequestBody = new SubscribeCourseRequestBody(
                        (Date)params.get("date"),
                        courseProgress.notificationTime(),
                        DateUtils.now(),
                        0);
                SchedulePostData scheduleRequestBody = new SchedulePostData(
                        course.gender(),
                        String.valueOf(course.trainingLevel().getStage()),
                        String.valueOf(course.trainingPurpose().getGoalInt()));
                subscribeObservable(courseService.resubscribeSchedule(course, scheduleRequestBody)
                                .flatMap(new SubscribeCourseMapper(this, subscribeCourseRequestBody)),
                        new CustomizedSubscribeCallback(this, this, getString(R.string.in_action)));
                return;
            } else if ("change_purpose".equals(continueAdjust)) {
                HashMap<String, Serializable> params = new HashMap<>();
                params.put("date", this.params.get("date"));
                startActivityForResult(CustomizedCourseActivity_.createBuilder(this)
                        .setType(3)
                        .setParams(params).get(), 101);
                return;
            } else {
                params.put("lever", continueAdjust);
                params.put("purpose", String.valueOf(courseInfo.course.trainingPurpose().getGoalInt()));
            }
            startCourseEndActivity();
        } else {
            if (index < adapter.getCount() - 1) {
                viewPager.setCurrentItem(index + 1);
            } else {
                startCourseEndActivity();
            }
        }
    }


    private void startCourseEndActivity() {
        new StringBuilder("mParams: ").append(params);
        String title = getString(R.string.course_custom_dialog_title, ProfileSession.INSTANCE.getProfile().getName());
        String purposeDesc;
        // params must hold a String under "purpose", because switching on a null String throws
        // NullPointerException. Codes "0" to "3" get a fixed label, and anything else gets "NULL".
        switch ((String) params.get("purpose")) {
            case "0":
                purposeDesc = "健康";
                break;
            case "1":
                purposeDesc = "减脂";
                break;
            case "2":
                purposeDesc = "塑形";
                break;
            case "3":
                purposeDesc = "增肌";
                break;
            default:
                purposeDesc = "NULL";
        }
        String message = getString(R.string.course_custom_dialog_message, purposeDesc);
        // The keys read here must match those set by the pages and by onNextClicked; the level
        // travels under "lever". The result comes back under request 100.
        Intent intent = CustomizedCourseEndActivity.createIntent(this,
                title, message,
                (String) params.get("gender"),
                (String) params.get("purpose"),
                (String) params.get("lever"),
                (Date) params.get("date"),
                courseType);
        startActivityForResult(intent, 100);
    }

    @Override
    public final void onEntryChanged(KeyValueEntry entry) {
        // Next follows the shown page's entry, as on a page change: pages built off screen report
        // their preselection too. Later selections overwrite the same key.
        nextButton.setEnabled(items.get(viewPager.getCurrentItem()).entry != null);
        //保持身上所有参数的最新状态
        params.put(entry.key, entry.value);
        new StringBuilder("onSelected() called with: entry = [").append(entry).append("]");
    }

    private CustomizedBaseFragment buildPurposeItems() {
        // The options carry values "1" to "3" at positions 0 to 2, so the initial selection is the
        // profile goal minus one. For example, goal 2 preselects shaping, with value "2".
        int goal = ProfileSession.INSTANCE.getProfile().getGoal().getGoalInt();
        CustomizedBaseFragment fragment = new SelectableFragmentItemsBuilder()
                .addItem(getString(R.string.custom_private_fat), "1", getString(R.string.fat_custome_subtitle))
                .addItem(getString(R.string.custom_private_shaping), "2", getString(R.string.shaping_custome_subtitle))
                .addItem(getString(R.string.custom_private_muscle), "3", getString(R.string.muscle_custome_subtitle))
                .setKey("purpose")
                .setTitle(getString(R.string.custom_private_cutome_course_title2))
                .setInitSelectedPos(goal - 1)
                .build();
        return fragment;
    }

    private CustomizedBaseFragment buildLevelItems() {
        // Uses the same offset as the purposes: a profile stage of 3 preselects position 2, with
        // value "3", under key "lever".
        int level = ProfileSession.INSTANCE.getProfile().getLevel().getStage();
        CustomizedBaseFragment fragment = new SelectableFragmentItemsBuilder()
                .addItem(getString(R.string.primary), "1", getString(R.string.junior_cutome_subtitle))
                .addItem(getString(R.string.advanced), "2", getString(R.string.medium_cutome_subtitle))
                .addItem(getString(R.string.strengthen), "3", getString(R.string.senior_cutome_subtitle))
                .setKey("lever")
                .setTitle(getString(R.string.cutome_course_title3))
                .setInitSelectedPos(level - 1)
                .build();
        return fragment;
    }

    /**
     * Set only by onCurrentCourseLoaded; onNextClicked reads it only when a continue choice
     * exists.
     */
    CourseCalendar courseInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whether from the end screen (100) or a restarted instance (101), means
        // the flow finished, so the OK is passed on to this activity's caller.
        if(resultCode== Activity.RESULT_OK) {
            this.setResult(Activity.RESULT_OK);
            finish();
        }
    }
    CustomizedCoursePagerAdapter adapter;

    @Override
    public void onBackPressed() {
        int index = viewPager.getCurrentItem();
        // Back steps to the previous page; only on the first page does it leave the activity.
        if(index==0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(index-1);
        }
    }
}
