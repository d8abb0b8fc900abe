package com.privira.app.view;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.entity.course.CourseCategoryEntity;
import com.privira.app.foundation.BaseViewHolder;

public class BaseFilterPop$LabelViewHolder extends BaseViewHolder {

    @Bind(R.id.textView)
    TextView textView;
    final BaseFilterPop pop;


    public BaseFilterPop$LabelViewHolder(BaseFilterPop pop, ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        this(pop, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_category_label, parent, false));
    }

    private BaseFilterPop$LabelViewHolder(BaseFilterPop pop, @NonNull View itemView) {
        super(itemView);
        this.pop = pop;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(Object any, int pos) {
        // The item must be a CourseCategoryEntity. Any other type throws ClassCastException.
        CourseCategoryEntity category = (CourseCategoryEntity) any;
        textView.setText(category.getTitle());
    }
}
