/*
 * Generated ButterKnife binder for CourseTagViewHolder: bind finds the required R.id.textView view
 * in the source and casts it into the holder's textView field, and unbind sets that field back to
 * null.
 */
package com.privira.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privira.app.R;

public class CourseMarketFilterPop$CourseTagViewHolder$$ViewBinder<T extends CourseMarketFilterPop.CourseTagViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.textView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");

    }

    @Override
    public void unbind(T target) {
        target.textView = null;
    }
}
