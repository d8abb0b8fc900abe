/*
 * A home-screen banner record with an id, a title, a type, a target, an image URL and a few
 * descriptive strings. parseTarget turns the banner's type and target into an in-app Uri through
 * UriIntents. The Parcel support writes all eight strings with writeString in declaration order,
 * and the protected constructor reads them back in that same order.
 */
package com.privira.app.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.util.UriIntents;

public class HomeBannerEntity implements Parcelable {

    private static final ClassLoader classLoader = HomeBannerEntity.class.getClassLoader();

    private String id;
    private String articleId;
    private String title;
    private String position;
    private String imageUrl;
    private String updateTime;
    private String type;
    private String target;

    public HomeBannerEntity() {
    }

    /**
     * Sets five of the eight fields; articleId, position and updateTime stay null unless the
     * object comes from a parcel or a deserializer.
     */
    public HomeBannerEntity(String id, String type, String title, String target, String imageUrl) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.target = target;
        this.imageUrl = imageUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getPosition() {
        return position;
    }

    public String id() {
        return id;
    }

    public String type() {
        return type;
    }

    public String title() {
        return title;
    }

    public String target() {
        return target;
    }

    public String imageUrl() {
        return imageUrl;
    }

    /**
     * Passes the format "/%s/%s" with type and target to buildFtappUri; for type "course" and
     * target "7" the path part fills in as "/course/7". The entity must be non-null.
     */
    public static Uri parseTarget(HomeBannerEntity entity) {
        return UriIntents.buildFtappUri("/%s/%s", entity.type(), entity.target());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so any field may be missing; the order here is the contract
        // the Parcel constructor follows.
        dest.writeString(this.id);
        dest.writeString(this.articleId);
        dest.writeString(this.title);
        dest.writeString(this.position);
        dest.writeString(this.imageUrl);
        dest.writeString(this.updateTime);
        dest.writeString(this.type);
        dest.writeString(this.target);
    }

    /**
     * The read order must match writeToParcel exactly: id, articleId, title, position, imageUrl,
     * updateTime, type, target.
     */
    protected HomeBannerEntity(Parcel in) {
        this.id = in.readString();
        this.articleId = in.readString();
        this.title = in.readString();
        this.position = in.readString();
        this.imageUrl = in.readString();
        this.updateTime = in.readString();
        this.type = in.readString();
        this.target = in.readString();
    }

    public static final Creator<HomeBannerEntity> CREATOR = new Creator<HomeBannerEntity>() {
        public HomeBannerEntity createFromParcel(Parcel source) {
            return new HomeBannerEntity(source);
        }

        public HomeBannerEntity[] newArray(int size) {
            return new HomeBannerEntity[size];
        }
    };
}
