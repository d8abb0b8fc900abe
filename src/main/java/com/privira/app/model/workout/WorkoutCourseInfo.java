/*
 * Describes a course as offered for subscription: the shared course fields plus cover, price,
 * scores, subscriber count and preview images, with no levels or movements. The subscription flag
 * is the one value held in a Mutable wrapper rather than as a plain field. isSubscribed() reads
 * that flag through get() and is what Jackson writes.
 */
package com.privira.app.model.workout;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.misc.Mutable;

import java.util.List;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class WorkoutCourseInfo
        implements WorkoutCourse {

    public abstract String productCoverId();

    public abstract Integer price();

    @Nullable
    public abstract Integer averageScore();

    @Nullable
    public abstract Integer score();

    /**
     * Ignored by Jackson, so the wrapper itself is never written; the value goes out as
     * is_subscribed through isSubscribed().
     */
    @JsonIgnore
    public abstract Mutable<Boolean> mutableIsSubscribed();

    @JsonProperty("is_subscribed")
    public Boolean isSubscribed() {
        return mutableIsSubscribed().get();
    }

    public abstract Integer subscribeUserCount();

    /**
     * The preview_image array may be absent, in which case this returns null rather than an empty
     * list.
     */
    @Nullable
    @JsonProperty("preview_image")
    public abstract List<String> previewImageIds();

    @JsonCreator
    public static WorkoutCourseInfo create(
            @JsonProperty("id") String id,
            @JsonProperty("title") String title,
            @JsonProperty("description") String description,
            @JsonProperty("fat_burning") Integer fatBurning,
            @JsonProperty("body_shaping") Integer bodyShaping,
            @JsonProperty("muscle_building") Integer muscleBuilding,
            @JsonProperty("difficulty") Integer difficulty,
            @JsonProperty("create_time") Long createTime,
            @JsonProperty("codename") String codename,
            @JsonProperty("revision") Integer revision,
            @JsonProperty("cover_id") String coverId,
            @JsonProperty("theme_id") String backgroundId,
            @JsonProperty("gender") String gender,
            @JsonProperty("tip") String tip,
            @JsonProperty("is_custom") Boolean isCustom,
            @JsonProperty("is_schedule") Boolean isSchedule,
            @JsonProperty("product_cover_id") String productCoverId,
            @JsonProperty("price") Integer price,
            @JsonProperty("average_score") Integer averageScore,
            @JsonProperty("score") Integer score,
            @JsonProperty("is_subscribed") Boolean isSubscribed,
            @JsonProperty("subscribe_user_count") Integer subscribeUserCount,
            @JsonProperty("preview_image") List<String> previewImageIds) {
        // A missing subscribe_user_count becomes 0 instead of null. In contrast, average_score,
        // score and preview_image stay null when absent, as their @Nullable getters allow.
        // is_subscribed is wrapped exactly as given, with no default.
        return new AutoParcel_WorkoutCourseInfo(id, title, description,
                fatBurning, bodyShaping, muscleBuilding, difficulty, createTime,
                codename, revision, coverId, backgroundId, gender, tip, isCustom, isSchedule,
                productCoverId, price, averageScore, score, new Mutable<>(isSubscribed),
                subscribeUserCount == null ? 0 : subscribeUserCount, previewImageIds);
    }
}
