/*
 * Presents course filter options in a recycler list and is started for a result. start sends the
 * current filter, and onCreate defaults it to "body", sets up the toolbar and sends a
 * CourseCategoryRequest whose category array goes to courseCategoryListener. findBodyPartOptions
 * then selects the options of the category titled 部位 from such an array.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.service.request.CourseCategoryRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterCourseActionActivity extends RecyclerListActivity {

    private final String KEY_NAME = "key";
    private final String KEY_VALUE = "value";
    private final String BODY_PART_TITLE = "部位";

    String selectedFilter;
    List<CourseCategoryEntity> courseCategories;
    List<Map<String, String>> options;

    /**
     * Request code 1 is what the caller's onActivityResult receives with the result.
     */
    public static void start(Activity activity, String selectedFilter) {

        Intent intent = new Intent(activity, FilterCourseActionActivity.class);
        intent.putExtra("arg_selected_filter", selectedFilter);
        activity.startActivityForResult(intent, 1);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Both lists exist before the request goes out, so findBodyPartOptions always has a
        // non-null fallback.
        courseCategories = new ArrayList<>();
        options = new ArrayList<>();
        selectedFilter = getIntent().getStringExtra("arg_selected_filter");
        // A null or empty filter both become "body".
        if (TextUtils.isEmpty(selectedFilter)) {
            selectedFilter = "body";
        }

        setupToolbar();

        // The reply arrives asynchronously; the listener field is set at construction, before
        // onCreate runs, so it is non-null here.
        executeRequest(new CourseCategoryRequest(), courseCategoryListener);

    }

    // Returns the options of the body part category, or the current options when there is none
    List<Map<String, String>> findBodyPartOptions(List<CourseCategoryEntity> categories) {
        // A linear scan on the exact title: the first match wins and later categories with the
        // same title are ignored.
        for (int i = 0; i < categories.size(); i++) {
            if (BODY_PART_TITLE.equals(categories.get(i).getTitle())) {
                return categories.get(i).getOptions();
            }
        }
        return options;
    }

    @Override
    public final RecyclerListAdapter createAdapter() {

        return new CourseOptionAdapter(this);
    }

    @Override
    public final int getLayoutId() {

        return R.layout.activity_filter_course_action;
    }

    @Override
    protected final int getTitleRes() {

        return R.string.filter_title;

    }

    private RequestListener<CourseCategoryEntity[]> courseCategoryListener =
        new CourseCategoryListener(this);

}
