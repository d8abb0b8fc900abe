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

public class BaseFilterPop$TagViewHolder extends BaseViewHolder implements View.OnClickListener {


    @Bind(R.id.textView)
    TextView textView;
    FilterTagEntity tag;
    final BaseFilterPop pop;

    public BaseFilterPop$TagViewHolder(BaseFilterPop pop, ViewGroup parent) {
        this(pop, LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_market_filter, parent, false));
    }

    private BaseFilterPop$TagViewHolder(BaseFilterPop pop, @NonNull View itemView) {
        super(itemView);
        this.pop = pop;
        ButterKnife.bind(this, itemView);
        textView.setOnClickListener(this);
    }

    @Override
    public final void bind(Object any, int pos) {
        FilterTagEntity tag = (FilterTagEntity) any;
        // Kept so that a click reports the item most recently bound to this reused holder.
        this.tag = tag;
        textView.setText(tag.getValue());
        // Disabled takes precedence over selected. Every branch sets both states, because a reused
        // holder would otherwise keep the previous item's state.
        if(!tag.isEnable()){
            textView.setSelected(false);
            textView.setEnabled(false);
        }
        else if(tag.isSelected()){
            textView.setSelected(true);
            textView.setEnabled(true);
        }
        else {
            textView.setSelected(false);
            textView.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textView:
                // The whole popup is refiltered around this tag. A disabled TextView delivers no
                // clicks, so disabled tags never get here.
                pop.applyFilter(tag);
        }
    }
}
