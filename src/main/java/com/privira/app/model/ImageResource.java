/*
 * Describes an image by its id, with an optional sticker list and an optional note. Feed reads the
 * sticker list of its first image through this type.
 */
package com.privira.app.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.Indexing;

import auto.parcel.AutoParcel;

import java.util.List;

@AutoParcel
public abstract class ImageResource implements Parcelable, Indexing {

    /**
     * Both sticker and note may arrive as null, for instance when the key is absent from the JSON,
     * and are passed on to AutoParcel_ImageResource unchanged.
     */
    @JsonCreator
    public static ImageResource create(
            @JsonProperty("id") String id,
            @Nullable @JsonProperty("sticker") List<ImageSticker> sticker,
            @Nullable @JsonProperty("note") String note) {
        return new AutoParcel_ImageResource(id, sticker, note);
    }

    @Nullable
    public abstract List<ImageSticker> sticker();

    @Nullable
    public abstract String note();

}
