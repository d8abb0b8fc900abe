/*
 * Describes one image with its size, id, note, URL and sticker overlays, and parcels it. getAspect
 * turns the stored size into a height-to-width ratio kept within fixed bounds. writeToParcel and
 * the Parcel constructor must keep the same field order, with stickers written as a typed list of
 * ImageStickerEntity.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImageResourceEntity implements Parcelable {

    private static final ClassLoader CL = ImageResourceEntity.class.getClassLoader();

    private double height;

    private double width;

    private String id;

    private String note;

    private List<ImageStickerEntity> sticker;

    private String url;

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * Returns height divided by width, clamped to the range 9/16 to 4/3. Width 1080 and height
     * 1920 give about 1.78, which is above 4/3, so 1.333 is returned. Width 2000 and height 800
     * give 0.4, below 0.5625, so 9/16 is returned. Width 1000 and height 1000 give 1.
     */
    public float getAspect() {
        // With a zero dimension the division would give 0, Infinity or NaN, so a square ratio of 1
        // is used instead.
        if (this.width == 0 || this.height == 0)
            return 1;
        float aspect = (float) (this.height / this.width);
        if (aspect > 4f / 3) {
            return 4f / 3;
        } else if (aspect < 9f / 16) {
            return 9f / 16;
        } else {
            return aspect;
        }
    }

    public String id() {
        return id;
    }

    public String note() {
        return note;
    }

    public List<ImageStickerEntity> sticker() {
        return sticker;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static final Parcelable.Creator<ImageResourceEntity> CREATOR
            = new Parcelable.Creator<ImageResourceEntity>() {
        @Override
        public ImageResourceEntity createFromParcel(Parcel parcel) {
            return new ImageResourceEntity(parcel);
        }

        @Override
        public ImageResourceEntity[] newArray(int size) {
            return new ImageResourceEntity[size];
        }
    };

    public ImageResourceEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.note);
        dest.writeDouble(this.height);
        dest.writeDouble(this.width);
        // writeTypedList writes a marker for a null list, which createTypedArrayList reads back as
        // null. A missing sticker list therefore stays null rather than becoming empty.
        dest.writeTypedList(sticker);
        dest.writeString(this.url);
    }

    protected ImageResourceEntity(Parcel in) {
        this.id = in.readString();
        this.note = in.readString();
        this.height = in.readDouble();
        this.width = in.readDouble();
        // Uses ImageStickerEntity.CREATOR to rebuild each element, so that class's parcel format
        // must match what writeTypedList wrote.
        this.sticker = in.createTypedArrayList(ImageStickerEntity.CREATOR);
        this.url = in.readString();
    }

}
