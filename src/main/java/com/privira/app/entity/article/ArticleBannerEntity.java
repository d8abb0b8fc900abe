/*
 * Holds one banner: an id, a kind string, a title, a target and an image URL, read through plain
 * accessors and passed between Android components as a Parcelable. The static parseTarget turns a
 * banner into the Uri it should open by choosing a form from its type, so type and target must be
 * set before it is called.
 */
package com.privira.app.entity.article;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.util.UriIntents;

public class ArticleBannerEntity implements Parcelable {

    private String id;

    private String type;

    private String title;

    private String target;

    private String imageUrl;

    public ArticleBannerEntity() {
    }

    public ArticleBannerEntity(String id, String type, String title, String target, String imageUrl) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.target = target;
        this.imageUrl = imageUrl;
    }

    public String id() {
        return id;
    }

    public String title() {
        return title;
    }

    public String type() {
        return type;
    }

    public String target() {
        return target;
    }

    public String imageUrl() {
        return imageUrl;
    }

    //region Parcelable Codes
    ArticleBannerEntity(Parcel in) {
        // Reads the five strings in the exact order writeToParcel writes them (id, type, title,
        // target, imageUrl); reordering either side silently swaps fields.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(type);
        dest.writeValue(title);
        dest.writeValue(target);
        dest.writeValue(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleBannerEntity> CREATOR = new Creator<ArticleBannerEntity>() {
        @Override
        public ArticleBannerEntity createFromParcel(Parcel in) {
            return new ArticleBannerEntity(in);
        }

        @Override
        public ArticleBannerEntity[] newArray(int size) {
            return new ArticleBannerEntity[size];
        }
    };

    /**
     * Declared after CREATOR, but it is only read when a parcel is actually unpacked, by which
     * time class initialisation has assigned it.
     */
    private static final ClassLoader CL = ArticleBannerEntity.class.getClassLoader();
    //endregion

    public static Uri parseTarget(ArticleBannerEntity entity) {
        Uri uri;
        // The type must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (entity.type()) {
            case "article":
                // The target goes after the '#', so target "42" yields the share page URL ending
                // in "#42".
                uri = Uri.parse("http://share.workout.example/share/article.html#" + entity.target());
                break;
            case "topic":
                // The type fills the first slot, so a topic with target "7" builds the path
                // "/topic/7".
                uri = UriIntents.buildFtappUri("/%s/%s", entity.type(), entity.target());
                break;
            case "course":
                // A course with target "9" builds the path "/store/9".
                uri = UriIntents.buildFtappUri("/store/%s", entity.target());
                break;
            case "url":
                uri = Uri.parse(entity.target());
                break;
            // Any other type gives null, so callers must check the result before opening it.
            default:
                return null;
        }
        return uri;
    }
}
