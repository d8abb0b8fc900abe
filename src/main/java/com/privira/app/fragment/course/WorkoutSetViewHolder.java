/*
 * Draws one exercise set in the course detail list. bind loads the rep's icon into the cover, and
 * a tap on the cover builds one MediaItemModel per set of the selected workout and opens the
 * preview activity with them. For each rep, a downloaded video under the app's workout folder is
 * used before the remote url. If a file path cannot be resolved, a toast is shown and the preview
 * does not open.
 */
package com.privira.app.fragment.course;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.activity.course.CoursePreviewActivity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutRepEntity;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class WorkoutSetViewHolder extends BaseViewHolder implements View.OnClickListener {

    public final PicassoView coverView;

    private final CourseDetailFragment fragment;

    private WorkoutSetViewHolder(CourseDetailFragment hostFragment, @NonNull View itemView) {
        super(itemView);
        fragment = hostFragment;
        coverView = (PicassoView) itemView.findViewById(R.id.action_cover);
    }

    public WorkoutSetViewHolder(CourseDetailFragment hostFragment, ViewGroup parent) {
        this(hostFragment,
                LayoutInflater.from(hostFragment.getActivity()).inflate(R.layout.item_workoutset_detail_rep_aciton,
                        parent, false));
    }

    @Override
    public final void bind(Object item, int groupPosition) {
        // Icon loading is skipped when the item or its rep is null, but the click listener is set
        // in every case.
        WorkoutSetEntity action = (WorkoutSetEntity) item;
        if (action != null && action.rep() != null) {
            ImageLoader.loadImage(fragment.getActivity(), coverView, action.rep().iconUrl(), 0);
        }
        coverView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        File filesDir = new File(fragment.getActivity().getFilesDir(), "workout/");
        try {
            // The workout comes from the fragment's selectedIndex, not from this row; this row's
            // adapter position is passed further down as the start index.
            WorkoutEntity currentWorkout = fragment.workouts.get(fragment.selectedIndex);
            ArrayList<MediaItemModel> mediaItemModels = new ArrayList<>();
            List<WorkoutSetEntity> workoutSetEntities = currentWorkout.sets();
            for (int i = 0; i < workoutSetEntities.size(); i++) {
                WorkoutSetEntity set = workoutSetEntities.get(i);
                WorkoutRepEntity repEntity = set.rep();
                if (set != null) {
                    MediaItemModel item = new MediaItemModel();
                    // Type, duration, count and weight are copied for every non-null set, relax
                    // sets included, so list positions match positions in sets and
                    // CourseVideoFragment can skip relax items itself.
                    item.setmType(set.type());
                    item.setmDuration(set.duration());
                    item.setmRepeatCount(set.count());
                    item.setmWeight(set.weight());
                    if (repEntity != null) {
                        // Prefer a downloaded video file, otherwise fall back to the remote url
                        File repFiles = new File(filesDir, repEntity.id());
                        if (repFiles.exists()) {
                            // If several files end in -video.mp4, the last one listed wins.
                            // getCanonicalPath can throw the IOException caught below, and a path
                            // under the files directory later keeps CourseVideoFragment from
                            // showing its loading bar.
                            for (File file : repFiles.listFiles()) {
                                if (file.getName().endsWith("-video.mp4")) {
                                    item.setmVideoPath(file.getCanonicalPath());
                                }
                            }
                        }
                        // An empty or null path means no local file was found, so the rep's remote
                        // url is used.
                        if (StringUtils.isEmpty(item.getmVideoPath())) {
                            item.setmVideoPath(repEntity.videoUrl());
                        }
                        item.setmMediaName(repEntity.name());
                        item.setmDifficult(repEntity.difficult());
                        item.setmApplicance(repEntity.applicance());
                        item.setmBodyPartList(repEntity.bodyParts());
                        item.setmMediaDescription(repEntity.description());
                    }
                    mediaItemModels.add(item);
                }
            }
            // Besides the media list and the course's workout type, the call passes this row's
            // adapter position and the constant 1.
            Intent intent = CoursePreviewActivity.newIntent(
                    fragment.getActivity(), mediaItemModels,
                    fragment.course.workoutType(),
                    getAdapterPosition(), 1);
            fragment.startActivity(intent);
        } catch (IOException e) {
            // An IOException from path resolution ends the whole tap, so no preview opens and a
            // short toast appears.
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), R.string.error_loading_video, Toast.LENGTH_SHORT).show();
        }
    }

}
