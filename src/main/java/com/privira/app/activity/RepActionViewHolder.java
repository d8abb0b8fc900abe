/*
 * Row for an exercise entry in the horizontal set list. It shows the rep's icon rounded and, when
 * tapped, opens a course preview of the current workout. The preview uses media items built from
 * the whole current workout and starts at the tapped row's adapter position. If loading fails, a
 * toast is shown instead.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.activity.course.CoursePreviewActivity;
import com.privira.app.course.CourseDownloadManager;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;

import java.io.IOException;
import java.util.ArrayList;

final class RepActionViewHolder extends BaseViewHolder implements View.OnClickListener {

    final CourseDetailSingleActivity activity;

    private final PicassoView actionCover;

    @Override
    public final void bind(Object data, int pos) {
        WorkoutSetEntity workoutSets = (WorkoutSetEntity) data;

        // A null set or rep leaves the previous icon on a recycled row, but the click listener
        // below is still attached.
        if (workoutSets != null && workoutSets.rep() != null) {
            ImageLoader.loadRoundedImage(activity.activity, actionCover,
                    workoutSets.rep().iconUrl(), 0);
        }
        actionCover.setOnClickListener(this);
    }

    public RepActionViewHolder(CourseDetailSingleActivity activity, ViewGroup parent) {
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_workoutset_detail_rep_aciton, parent, false));
    }

    private RepActionViewHolder(CourseDetailSingleActivity activity, @NonNull View v) {
        super(v);

        this.activity = activity;
        actionCover = (PicassoView) v
                .findViewById(R.id.action_cover);
    }

    @Override
    public final void onClick(View v) {
        try {
            // Takes the workout from the activity's current index, not from the set bound to this
            // row, so the row contributes only its position.
            WorkoutEntity workout = activity.course.workouts()
                    .get(activity.currentWorkoutIndex);
            // buildMediaItems may throw IOException, which the catch below turns into a toast.
            ArrayList<MediaItemModel> mediaItemModels = CourseDownloadManager
                    .buildMediaItems(activity.activity, workout);
            Intent intent = CoursePreviewActivity.newIntent(activity.activity,
                    mediaItemModels, activity.course.workoutType(),
                    getAdapterPosition(), 1);
            activity.startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity.activity, R.string.error_loading_video, Toast.LENGTH_SHORT).show();
        }
    }
}
