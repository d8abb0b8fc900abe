/*
 * Binds and unbinds the two views of the training list screen. bind finds viewPager and
 * tabContainer by id: findRequiredView fails when a view is missing, and castView converts each
 * result to its field type. unbind sets both fields back to null.
 */
package com.privira.app.activity.course;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.privira.app.R;

public class TrainingTeachingListActivity$$ViewBinder<T extends TrainingTeachingListActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {

        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");

        target.tabContainer = finder.castView((View) finder.findRequiredView(source, R.id.tabContainer, "field 'tabContainer'"), R.id.tabContainer, "field 'tabContainer'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.tabContainer = null;
    }
}
