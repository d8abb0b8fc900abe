/*
 * Represents a promoted banner made of five string fields, which can be parcelled and turned into
 * a Uri. The fields travel through writeValue and readValue in the order id, type, title, target,
 * imageUrl. parseTarget combines type and target into an app Uri through UriIntents.
 */
package com.privira.app.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.util.UriIntents;

public class HotBannerEntity implements Parcelable {

    /**
     * Class loader handed to readValue when the banner is rebuilt from a Parcel.
     */
    private static final ClassLoader CL = HotBannerEntity.class.getClassLoader();

    private String id;

    private String type;

    private String title;

    private String target;

    private String imageUrl;

    public HotBannerEntity() {
    }

    public HotBannerEntity(String id, String type, String title, String target, String imageUrl) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.target = target;
        this.imageUrl = imageUrl;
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

    public static final Parcelable.Creator<HotBannerEntity> CREATOR
            = new Parcelable.Creator<HotBannerEntity>() {
        @Override
        public HotBannerEntity createFromParcel(Parcel parcel) {
            return new HotBannerEntity(parcel);
        }

        @Override
        public HotBannerEntity[] newArray(int size) {
            return new HotBannerEntity[size];
        }
    };

    /**
     * Java evaluates arguments left to right, so the five reads land in the order writeToParcel
     * wrote them. A written null reads back as null, so any field may be null.
     */
    HotBannerEntity(Parcel parcel) {
        this((String) parcel.readValue(CL), (String) parcel.readValue(CL),
                (String) parcel.readValue(CL), (String) parcel.readValue(CL),
                (String) parcel.readValue(CL));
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

    /**
     * Type fills the first %s and target the second, so swapping them in the call changes the
     * resulting path.
     */
    public static Uri parseTarget(HotBannerEntity hotBanner) {
        return UriIntents.buildFtappUri("/%s/%s", hotBanner.type(), hotBanner.target());
    }
}
