/*
 * Holds one sticker placed on an image: x and y as Double, a content string and an optional style
 * string, each read from the JSON key of the same name.
 */
package com.privira.app.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ImageSticker implements Parcelable {

    @JsonCreator
    public static ImageSticker create(
            @JsonProperty("x") Double x,
            @JsonProperty("y") Double y,
            @JsonProperty("content") String content,
            @JsonProperty("style") String style) {
        return new AutoParcel_ImageSticker(x, y, content, style);
    }

    public abstract Double x();

    public abstract Double y();

    public abstract String content();

    @Nullable
    public abstract String style();

}
