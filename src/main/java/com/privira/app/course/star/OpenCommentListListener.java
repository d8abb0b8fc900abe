/*
 * Click handler for the footer's comment-count label that opens the course comment screen with the
 * final flag false, unlike OpenCommentInputListener.
 */
package com.privira.app.course.star;

import android.content.Intent;
import android.view.View;

import com.privira.app.community.comment.CommentFragment;

final class OpenCommentListListener implements View.OnClickListener {

    final StarPlanFootViewHolder holder;

    final StarPlanFootItem item;

    OpenCommentListListener(StarPlanFootViewHolder holder, StarPlanFootItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Holder and item are fixed when the listener is made, so the intent targets the course
        // bound at that time.
        Intent intent = CommentFragment.createCourseIntent(holder.itemView.getContext(), item.course.courseType(), item.course.id(), false);
        holder.itemView.getContext().startActivity(intent);
    }

}
