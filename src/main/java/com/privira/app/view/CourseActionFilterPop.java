/*
 * Filter popup for course actions whose loadData builds a deferred request for course categories
 * from the course manager's courseCreate value. The request is subscribed only when the context is
 * a BaseActivity; other contexts load nothing and keep the current list. CourseCategoryCallback
 * receives the result, refills the popup's categories and calls applyFilter with a null tag.
 */
package com.privira.app.view;

import android.content.Context;
import android.view.View;

import com.privira.app.R;
import com.privira.app.course.CourseManager;
import com.privira.app.course.loader.CourseCategoryCall;
import com.privira.app.foundation.BaseActivity;

import rx.Observable;

public final class CourseActionFilterPop extends BaseFilterPop implements View.OnClickListener {

    public CourseActionFilterPop(Context context) {
        super(context);
    }

    @Override
    protected final void loadData() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).subscribeObservable(
                    Observable.defer(new CourseCategoryCall(CourseManager.getInstance().courseCreate, true)),
                    new CourseCategoryCallback(this));
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.pop_course_action_filter;
    }
}
