/*
 * View holder for the star plan footer row: it inflates the footer layout and, on each bind, shows
 * the comment count and wires the label and button to the course comments.
 */
package com.privira.app.course.star;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

public class StarPlanFootViewHolder extends BaseViewHolder {

    @Bind(R.id.textViewLabel)
    TextView mTextViewLabel;

    @Bind(R.id.buttonAction)
    Button mButtonAction;

    public StarPlanFootViewHolder(@NonNull ViewGroup parent) {
        // Passing false keeps the view detached here; the parent only supplies layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_star_plan_footer, parent, false));
    }

    @Override
    public final void bind(Object o, int position) {
        StarPlanFootItem item = (StarPlanFootItem) o;
        // The count is inserted into the feed_total_comment format string.
        mTextViewLabel.setText(itemView.getContext().getString(R.string.feed_total_comment, item.commentCount));
        // New listeners on each bind keep a reused holder tied to its current item, not the one it
        // showed before.
        mTextViewLabel.setOnClickListener(new OpenCommentListListener(this, item));
        mButtonAction.setOnClickListener(new OpenCommentInputListener(this, item));
    }

}
