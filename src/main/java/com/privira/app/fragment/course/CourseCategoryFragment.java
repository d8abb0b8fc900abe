/*
 * Shows the courses of one category passed as a fragment argument, with pull-to-refresh turned
 * off. The generated CourseCategoryFragment_ fills in the category before this class's onCreate
 * runs. onCreate then copies the category's courses into the list that CourseCategoryAdapter reads
 * and sets the activity title.
 */
package com.privira.app.fragment.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.CourseHomeCategoryEntity;
import com.privira.app.foundation.BaseSwipeListFragment;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class CourseCategoryFragment extends BaseSwipeListFragment {

    @FragmentArg
    CourseHomeCategoryEntity category;

    List<CourseEntity> courses;

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new CourseCategoryAdapter(this);
    }

    public static Bundle createArguments(CourseHomeCategoryEntity categoryEntity) {
        CourseCategoryFragmentBuilder builder = CourseCategoryFragment_.builder();
        // The key must be "mCategory", because CourseCategoryFragment_.onCreate reads that key
        // back into category.
        builder.args().putParcelable("mCategory", categoryEntity);
        return builder.args();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new list is made so the adapter holds its own list rather than the entity's. category
        // must not be null at this point.
        courses = new ArrayList<>(category.getCourses());

        getActivity().setTitle(category.getName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Disable pull to refresh.
        findSwipeRefreshLayout(view).setEnabled(false);
    }
}
