package com.privira.app.view;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.entity.FilterTagEntity;
import com.privira.app.foundation.BaseViewHolder;

/**
 * Item view for one filter tag; a tap sends the tag back to the popup as the new filter.
 */
public class CourseMarketFilterPop$CourseTagViewHolder extends BaseViewHolder implements View.OnClickListener {

        /**
         * Set on every bind, so a click always acts on the tag currently shown.
         */
        FilterTagEntity tag;
        @Bind(R.id.textView)
        TextView textView;
        final CourseMarketFilterPop pop;

        public CourseMarketFilterPop$CourseTagViewHolder(CourseMarketFilterPop pop, ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            this(pop, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_market_filter, parent, false));
        }

        private CourseMarketFilterPop$CourseTagViewHolder(CourseMarketFilterPop pop, @NonNull View itemView) {
            super(itemView);
            this.pop = pop;
            ButterKnife.bind(this, itemView);
            textView.setOnClickListener(this);
        }

        @Override
        public final void bind(Object item, int position) {

            FilterTagEntity entity = (FilterTagEntity)item;
            tag = entity;
            textView.setText(entity.getValue());
            // A disabled tag is also shown unselected, even if its entity is marked selected.
            if (!entity.isEnable()) {
                textView.setSelected(false);
                textView.setEnabled(false);
            } else if (entity.isSelected()) {
                textView.setSelected(true);
                textView.setEnabled(true);
            } else {
                textView.setSelected(false);
                textView.setEnabled(true);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textView:
                    // applyFilter rebuilds the whole list, so this holder may be rebound to
                    // another item right after.
                    pop.applyFilter(tag);
                    break;
            }
        }

    }
