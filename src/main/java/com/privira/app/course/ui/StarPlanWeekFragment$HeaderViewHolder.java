package com.privira.app.course.ui;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.FolderTextView;

class StarPlanWeekFragment$HeaderViewHolder extends BaseViewHolder {
      final StarPlanWeekFragment fragment;
    @Bind(R.id.imageView)
     ImageView imageView;
    @Bind(R.id.textViewTitle)
     TextView textViewTitle;
    @Bind(R.id.textViewDescription)
     FolderTextView textViewDescription;

     public StarPlanWeekFragment$HeaderViewHolder(StarPlanWeekFragment fragment, @NonNull ViewGroup parent)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.star_plan_week_header, parent, false));
        this.fragment = fragment;
    }

     @Override
     public final void bind(Object object, int position)
    {
        // The header reads the fragment's current period rather than the bound item, so period
        // must be loaded before the header binds.
        ImageLoader.loadImage(this.fragment.getContext(), this.imageView, this.fragment.period.getCoverUrl(), 0);
        this.textViewTitle.setText(this.fragment.period.getName());
        this.textViewDescription.setText(this.fragment.period.getDescription());
    }
}
