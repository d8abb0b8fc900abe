/*
 * Click listener for a workout row, built with the row's workout, its date and whether it is an
 * article. Article rows open the first related article, and other rows open the single-course
 * detail for that date.
 */
package com.privira.app.activity;

import android.view.View;

import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.course.WorkoutEntity;

import java.util.Date;
import java.util.List;

final class WorkoutClickListener implements View.OnClickListener {
    final boolean isArticle;
    final WorkoutEntity workout;
    final Date date;
    final CourseScheduleActivity.WorkoutViewHolder holder;

    WorkoutClickListener(CourseScheduleActivity.WorkoutViewHolder workoutViewHolder, boolean isArticle, WorkoutEntity workout, Date date) {
        this.holder = workoutViewHolder;
        this.isArticle = isArticle;
        this.workout = workout;
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        if (this.isArticle) {
            List<ArticleEntity> articles = this.workout.relatedArticles();
            // An article row whose related article list is null or empty does nothing when
            // clicked.
            if (articles != null && !articles.isEmpty()) {
                ArticleDetailActivity.startById(this.holder.activity.activity, articles.get(0).id());
                return;
            }
            return;
        }
        // The detail intent gets the activity's course and this row's date rather than the
        // workout, and it starts with request code 100 so the result comes back to the schedule
        // screen.
        this.holder.activity.startActivityForResult(
                CourseDetailSingleActivity.createIntent(this.holder.activity.activity, this.holder.activity.course, this.date),
                100);
    }
}
