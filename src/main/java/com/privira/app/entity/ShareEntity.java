/*
 * Holds a course id, two Long timestamps and a raw JSON string. json() parses that string through
 * AutoGson into a Json holding an image URL and a text color. Json.parseColor turns that color
 * string into an Android color int. Parcelling writes createTime, updateTime, json and courseId,
 * which is the constructor's parameter order, so the Parcel constructor can pass its reads
 * straight through.
 */
package com.privira.app.entity;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.service.misc.AutoGson;

public class ShareEntity implements Parcelable {


    public ShareEntity() {
    }

    /**
     * Parameter order matches the parcel write order that the Parcel constructor relies on.
     */
    public ShareEntity(Long createTime, Long updateTime, String json, String courseId) {
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.json = json;
        this.courseId = courseId;
    }

    private String courseId;

    public String courseId() {
        return courseId;
    }

    public Long createTime() {
        return createTime;
    }

    public Long updateTime() {
        return updateTime;
    }

    private Long createTime;

    private Long updateTime;

    /**
     * Kept as unparsed text; it is only parsed when json() is called.
     */
    private String json;

    /**
     * Parses the stored string again on every call and returns a new Json each time, so callers
     * that need it repeatedly should keep the result.
     */
    public Json json() {
        return AutoGson.INSTANCE.fromJson(json, Json.class);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(createTime);
        out.writeValue(updateTime);
        out.writeValue(json);
        out.writeValue(courseId);
    }

    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel in) {
            return new ShareEntity(in);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };

    ShareEntity(Parcel in) {
        this(
                (Long) in.readValue(CL),
                (Long) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    private static final ClassLoader CL = ShareEntity.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Json implements Parcelable {

        private String imageUrl;
        private String textColor;

        public Json(String imageUrl, String textColor) {
            this.imageUrl = imageUrl;
            this.textColor = textColor;
        }

        public String imageUrl() {
            return imageUrl;
        }

        public String textColor() {
            return textColor;
        }

        // text colors arrive as "0xAARRGGBB"
        public int parseColor() {
            // Turns the "0x" prefix into "#", the form Color.parseColor accepts. For example,
            // "0xFF336699" becomes "#FF336699", which parses to that ARGB int. A string that
            // Color.parseColor does not recognise makes it throw IllegalArgumentException, and a
            // null textColor throws before parsing.
            return Color.parseColor(textColor().replace("0x", "#"));
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeValue(imageUrl);
            out.writeValue(textColor);
        }

        public static final Creator<Json> CREATOR = new Creator<Json>() {
            @Override
            public Json createFromParcel(Parcel in) {
                return new Json(in);
            }

            @Override
            public Json[] newArray(int size) {
                return new Json[size];
            }
        };

        /**
         * Reads imageUrl and then textColor, the order writeToParcel used.
         */
        Json(Parcel in) {
            this(
                    (String) in.readValue(CL),
                    (String) in.readValue(CL)
            );
        }

        private static final ClassLoader CL = Json.class.getClassLoader();

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
