/*
 * Click handler for a relax board card that opens the first related article of its stored workout
 * in the article detail screen, reading that list again at each tap.
 */
package com.privira.app.view.course;

import android.app.Activity;
import android.view.View;

import com.privira.app.activity.ArticleDetailActivity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.course.WorkoutEntity;

import java.util.List;

final class RelaxViewClickListener implements View.OnClickListener {

    final CourseBoardRelaxView view;
    final WorkoutEntity workout;

    RelaxViewClickListener(CourseBoardRelaxView view, WorkoutEntity workout) {
        this.view = view;
        this.workout = workout;
    }

    @Override
    public final void onClick(View v) {
        List<ArticleEntity> articles = workout.relatedArticles();
        // A null or empty article list makes the tap do nothing; the card's context is cast to
        // Activity, so the card must live in one.
        if (articles != null && !articles.isEmpty()) {
            ArticleDetailActivity.startById((Activity) view.getContext(), articles.get(0).id());
        }
    }

}
