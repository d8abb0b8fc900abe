package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.extra.StringParcelable;
import com.privira.app.foundation.BaseViewHolder;

/**
 * Row for a part name. It is bound from StringParcelable items, and any other item type fails the
 * cast.
 */
class StarPlanDayFragment$LabelViewHolder extends BaseViewHolder {
    final StarPlanDayFragment fragment;

    @Bind(R.id.textView)
    TextView textView;

    public StarPlanDayFragment$LabelViewHolder(StarPlanDayFragment fragment, @NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_day_label, parent, false));
        this.fragment = fragment;
    }
    @Override
    public final void bind(Object object, int position) {
        StringParcelable label = (StringParcelable) object;
        textView.setText(label.getValue());
    }
}
