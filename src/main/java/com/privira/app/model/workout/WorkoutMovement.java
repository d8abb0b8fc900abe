/*
 * One exercise in a course's movement list, with a title, description, create and update times,
 * and optional icon, video and image ids. Jackson builds it through create, which maps icon_id,
 * video_id and the image array. A step finds its movement by comparing its movement id with id().
 */
package com.privira.app.model.workout;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.Updatable;

import java.util.List;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class WorkoutMovement
        implements Parcelable, Updatable, WorkoutBase {

    /**
     * The JSON may omit icon_id, video_id or image, so all three getters can return null and
     * callers must check before using them.
     */
    @Nullable public abstract String videoId();

    @Nullable public abstract String iconId();

    @Nullable
    @JsonProperty("image")
    public abstract List<String> imageIds();

    @JsonCreator
    public static WorkoutMovement create(
            @JsonProperty("id") String id,
            @JsonProperty("title") String title,
            @JsonProperty("description") String description,
            @JsonProperty("create_time") Long createTime,
            @JsonProperty("update_time") Long updateTime,
            @JsonProperty("icon_id") String iconId,
            @JsonProperty("video_id") String videoId,
            @JsonProperty("image") List<String> imageIds) {
        return new AutoParcel_WorkoutMovement(id, title, description, createTime, updateTime, iconId, videoId, imageIds);
    }
}
