/*
 * Abstract base for timeline header rows. The constructor inflates the header layout, and the
 * matching ViewBinder fills its four view fields. Subclasses decide how data of type T is shown.
 */
package com.privira.app.diet.timeline;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

public abstract class HeaderLayoutViewHolder<T> extends BaseViewHolder<T> {

    @Bind(R.id.textViewCircle)
    public TextView textViewCircle;
    @Bind(R.id.textViewLabel)
    public TextView textViewLabel;
    @Bind(R.id.imageViewIndicator)
    public ImageView imageViewIndicator;
    @Bind(R.id.layoutContent)
    public FrameLayout layoutContent;

    public HeaderLayoutViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout parameters
        // without adding it to the parent.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.diet_timeline_header, parent, false));
    }
}
