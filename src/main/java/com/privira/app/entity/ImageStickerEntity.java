/*
 * Holds a sticker placed on an image: its x and y position, type, style and text content. It is
 * parcelled on its own and also as the element type of ImageResourceEntity's sticker list, where
 * each element is rebuilt through CREATOR. Fields go through writeValue and readValue in the order
 * x, y, type, style, content.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageStickerEntity implements Parcelable {

    private static final ClassLoader CL = ImageStickerEntity.class.getClassLoader();

    /**
     * Boxed Double, so an absent coordinate stays null through parcelling. Declaring y before x
     * does not matter, but the parcel order does.
     */
    private Double y;

    private Double x;

    private String type;

    private String style;

    private String content;

    public Double x() {
        return x;
    }

    public Double y() {
        return y;
    }

    public String type() {
        return type;
    }

    public String style() {
        return style;
    }

    public String content() {
        return content;
    }

    public static final Parcelable.Creator<ImageStickerEntity> CREATOR
            = new Parcelable.Creator<ImageStickerEntity>() {
        @Override
        public ImageStickerEntity createFromParcel(Parcel parcel) {
            return new ImageStickerEntity(parcel);
        }

        @Override
        public ImageStickerEntity[] newArray(int size) {
            return new ImageStickerEntity[size];
        }
    };

    public ImageStickerEntity() {
    }

    public ImageStickerEntity(Double x, Double y, String type, String style, String content) {
        this.x = x;
        this.y = y;
        this.type = type;
        this.style = style;
        this.content = content;
    }

    ImageStickerEntity(Parcel parcel) {
        // Left-to-right argument evaluation makes these five reads follow the order in
        // writeToParcel. Swapping the two Double reads would exchange x and y with no error.
        this((Double) parcel.readValue(CL), (Double) parcel.readValue(CL),
                (String) parcel.readValue(CL), (String) parcel.readValue(CL),
                (String) parcel.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.x);
        dest.writeValue(this.y);
        dest.writeValue(this.type);
        dest.writeValue(this.style);
        dest.writeValue(this.content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ImageStickerEntity{" +
                "x=" + x +
                ", y=" + y +
                ", type='" + type + '\'' +
                ", style='" + style + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
