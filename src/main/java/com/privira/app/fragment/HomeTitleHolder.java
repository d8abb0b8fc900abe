/*
 * Inflates a section title row and, on each bind, shows a HomeTitle's text in bold or normal
 * weight according to its highlighted flag.
 */
package com.privira.app.fragment;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

/**
 * A section title of the home list; highlighted titles (the ones with a section type) are bold.
 */
final class HomeTitleHolder extends BaseViewHolder {

    final HomePageFragment fragment;
    final TextView titleView;

    HomeTitleHolder(HomePageFragment fragment, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_title, parent, false));
        this.fragment = fragment;
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public final void bind(Object item, int position) {
        HomePageFragment.HomeTitle title = (HomePageFragment.HomeTitle) item;
        titleView.setText(title.title);
        // A null typeface keeps the default family, so only the weight changes. NORMAL is set
        // explicitly so a recycled row that showed a bold title loses the bold.
        titleView.setTypeface(null, title.highlighted ? Typeface.BOLD : Typeface.NORMAL);
    }
}
