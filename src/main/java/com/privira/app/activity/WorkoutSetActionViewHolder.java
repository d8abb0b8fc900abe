/*
 * Row describing one exercise in a workout set: a rounded icon, the name and the joined body
 * parts. The bound entity is stored as the row's tag. A tap reads it back, stamps it with the
 * activity's course id and a course type chosen from the activity's mode (schedule, then single,
 * otherwise suite), and starts the play-action screen with it. Because of the tag, a click on a
 * recycled row uses the entity from the latest bind.
 */
package com.privira.app.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;

import java.util.List;

final class WorkoutSetActionViewHolder extends BaseViewHolder implements View.OnClickListener {

    final CourseDetailSingleActivity activity;

    public View actionItemLayout;
    public PicassoView actionIcon;
    public TextView actionNameText;
    public TextView actionBodyPartText;

    @Override
    public final void bind(Object data, int pos) {
        // Assumes entity.rep() is non-null, because its icon, name and body parts are read
        // directly.
        WorkoutSetEntity entity = (WorkoutSetEntity) data;
        ImageLoader.loadRoundedImage(activity.activity, actionIcon,
                entity.rep().iconUrl(), 0);
        actionNameText.setText(entity.rep().name());

        // bodyPart显示
        List<String> bodyParts = entity.rep().bodyParts();
        // When bodyParts() is non-empty, the text joins getmBodyPartList() with the comma
        // resource. Parts A and B become A, separator, B, and that string is placed into the
        // body_part format.
        if (bodyParts != null && bodyParts.size() > 0) {
            actionBodyPartText.setText(activity.getString(R.string.body_part,
                    TextUtils.join(activity.getString(R.string.course_split_zh_comma),
                            entity.rep().getmBodyPartList().toArray())));
        } else {
            // Cleared explicitly so a recycled row does not keep the body parts from an earlier
            // item.
            actionBodyPartText.setText("");
        }

        actionItemLayout.setOnClickListener(this);
        // Saving the entity as the tag is what lets onClick work without a stored position.
        actionItemLayout.setTag(entity);
    }

    public WorkoutSetActionViewHolder(CourseDetailSingleActivity activity, ViewGroup parent) {
        this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_workoutset_action_explain, parent, false));
    }

    private WorkoutSetActionViewHolder(CourseDetailSingleActivity activity, @NonNull View view) {
        super(view);

        this.activity = activity;
        actionItemLayout = view.findViewById(R.id.action_item_layout);
        actionIcon = (PicassoView) view.findViewById(R.id.action_icon);
        actionNameText = (TextView) view.findViewById(R.id.action_name);
        actionBodyPartText = (TextView) view.findViewById(R.id.action_body_part);
    }

    @Override
    public final void onClick(View v) {
        WorkoutSetEntity workoutSetEntity = (WorkoutSetEntity) v.getTag();
        // The course id is set on the tagged object itself, so that entity carries the id from
        // here on.
        workoutSetEntity.setCourseId(activity.courseId);
        // Mode checks run in order: schedule first, then single, and anything else counts as
        // suite. Each branch builds the course id, set id, workout number and rep id joined by
        // dashes, for example c-s-3-r. Schedule and suite use the 1-based workout index, and
        // single always uses 1.
        if (activity.isScheduleMode()) {
            new StringBuilder()
                    .append(activity.courseId)
                    .append("-")
                    .append(workoutSetEntity.id())
                    .append("-")
                    .append(activity.currentWorkoutIndex + 1)
                    .append("-")
                    .append(workoutSetEntity.rep().id());
            workoutSetEntity.setCourseType("schedule");
        } else if (activity.isSingleMode()) {
            new StringBuilder()
                    .append(activity.courseId)
                    .append("-")
                    .append(workoutSetEntity.id())
                    .append("-")
                    .append(1)
                    .append("-")
                    .append(workoutSetEntity.rep().id());
            workoutSetEntity.setCourseType("single");
        } else {
            new StringBuilder()
                    .append(activity.courseId)
                    .append("-")
                    .append(workoutSetEntity.id())
                    .append("-")
                    .append(activity.currentWorkoutIndex + 1)
                    .append("-")
                    .append(workoutSetEntity.rep().id());
            workoutSetEntity.setCourseType("suite");
        }
        // Starts the play-action screen with the stamped entity.
        CoursePlayActionActivity.startWithWorkoutSet(activity.activity, workoutSetEntity);
    }
}
