/*
 * Describes a feed entry with its author, content, images, comments and counters, and Jackson
 * builds it through create. Praise time and total praise are wrapped in Mutable holders at
 * creation. The JSON getters praiseTime and totalPraise read through those holders, while the
 * holders themselves are hidden from JSON. primaryImage and primaryImageStickerList derive the
 * first image and its stickers from the image list.
 */
package com.privira.app.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.Creatable;
import com.privira.app.model.component.Indexing;
import com.privira.app.model.component.Updatable;
import com.privira.app.model.misc.Mutable;

import java.util.ArrayList;
import java.util.List;

public abstract class Feed implements Parcelable, Creatable, Indexing, Updatable {

    @JsonCreator
    public static Feed create(
            @JsonProperty("id") String id,
            @JsonProperty("create_time") Long createTime,
            @JsonProperty("update_time") Long updateTime,
            @JsonProperty("user") Profile user,
            @JsonProperty("praise_time") Long praiseTime,
            @JsonProperty("total_praise") Integer totalPraise,
            @JsonProperty("total_comment") Integer totalComment,
            @JsonProperty("content") String content,
            @JsonProperty("image") List<ImageResource> image,
            @JsonProperty("comment") ArrayList<Comment> comment) {
        // Only praiseTime and totalPraise get a fresh Mutable each. Whatever a holder contains
        // later is what the getters, and therefore the JSON output, report.
        return new AutoParcel_Feed(id, createTime, updateTime, user,
                new Mutable<>(praiseTime), new Mutable<>(totalPraise),
                totalComment, content, image, comment);
    }

    @Nullable
    @JsonProperty("praise_time")
    public Long praiseTime() {
        return actualPraiseTime().get();
    }

    @JsonProperty("total_praise")
    public Integer totalPraise() {
        return actualTotalPraise().get();
    }

    @JsonIgnore
    public abstract Mutable<Long> actualPraiseTime();

    @JsonIgnore
    public abstract Mutable<Integer> actualTotalPraise();

    @JsonProperty("total_comment")
    public abstract Integer totalComment();

    public abstract Profile user();

    public abstract List<ImageResource> image();

    public abstract String content();

    public abstract ArrayList<Comment> comment();

    /**
     * Returns the first image, or null when the list is empty. For example, a list of three images
     * yields image().get(0).
     */
    @JsonIgnore
    public ImageResource primaryImage() {
        return image().size() > 0 ? image().get(0) : null;
    }

    /**
     * Returns null when there is no image. Otherwise it returns the first image's sticker list,
     * which may itself be null.
     */
    @JsonIgnore
    public List<ImageSticker> primaryImageStickerList() {
        return primaryImage() == null ? null : primaryImage().sticker();
    }

}
