/*
 * Click handler for the footer's action button that opens the course comment screen with the final
 * flag true; OpenCommentListListener does the same with false.
 */
package com.privira.app.course.star;

import android.content.Intent;
import android.view.View;

import com.privira.app.community.comment.CommentFragment;

final class OpenCommentInputListener implements View.OnClickListener {

    final StarPlanFootViewHolder holder;

    final StarPlanFootItem item;

    OpenCommentInputListener(StarPlanFootViewHolder holder, StarPlanFootItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Context comes from the holder's item view at click time, and the course type and id
        // select the comments.
        Intent intent = CommentFragment.createCourseIntent(holder.itemView.getContext(), item.course.courseType(), item.course.id(), true);
        holder.itemView.getContext().startActivity(intent);
    }

}
