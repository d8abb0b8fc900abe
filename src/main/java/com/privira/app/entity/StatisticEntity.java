/*
 * Holds nine int counters with read-only accessors; only the article counter also has a setter.
 * The fields start at zero. writeToParcel writes all nine with writeInt in field declaration
 * order, and the Parcel constructor reads them in exactly that order. The accessors appear in a
 * different order from the parcel writes, so follow the parcel methods when checking the sequence.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticEntity implements Parcelable {

    public int hasActivity() {
        return hasActivity;
    }

    public int hasArticle() {
        return hasArticle;
    }

    /**
     * Takes a boxed Integer and unboxes it into the int field, so passing null throws
     * NullPointerException.
     */
    public void setHasArticle(Integer hasArticle) {
        this.hasArticle = hasArticle;
    }

    public int hasImage() {
        return hasImage;
    }

    public int hasPraiseToOther() {
        return hasPraiseToOther;
    }

    public int hasPraiseFromOther() {
        return hasPraiseFromOther;
    }


    public int hasFollower() {
        return hasFollower;
    }

    public int hasFollowee() {
        return hasFollowee;
    }

    public int hasSticker() {
        return hasSticker;
    }

    public int hasCourse() {
        return hasCourse;
    }

    private int hasImage;

    private int hasCourse;

    private int hasSticker;

    private int hasActivity;

    private int hasFollower;

    private int hasFollowee;

    private int hasPraiseToOther;

    private int hasPraiseFromOther;

    private int hasArticle;


    /**
     * Leaves every counter at its default of 0.
     */
    public StatisticEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is hasImage, hasCourse, hasSticker, hasActivity, hasFollower, hasFollowee,
        // hasPraiseToOther, hasPraiseFromOther, hasArticle, and the Parcel constructor must match
        // it.
        dest.writeInt(this.hasImage);
        dest.writeInt(this.hasCourse);
        dest.writeInt(this.hasSticker);
        dest.writeInt(this.hasActivity);
        dest.writeInt(this.hasFollower);
        dest.writeInt(this.hasFollowee);
        dest.writeInt(this.hasPraiseToOther);
        dest.writeInt(this.hasPraiseFromOther);
        dest.writeInt(this.hasArticle);
    }

    /**
     * All nine values are plain ints, so reading them in a different order would not fail; it
     * would quietly assign counts to the wrong fields.
     */
    protected StatisticEntity(Parcel in) {
        this.hasImage = in.readInt();
        this.hasCourse = in.readInt();
        this.hasSticker = in.readInt();
        this.hasActivity = in.readInt();
        this.hasFollower = in.readInt();
        this.hasFollowee = in.readInt();
        this.hasPraiseToOther = in.readInt();
        this.hasPraiseFromOther = in.readInt();
        this.hasArticle = in.readInt();
    }

    public static final Parcelable.Creator<StatisticEntity> CREATOR = new Parcelable.Creator<StatisticEntity>() {
        public StatisticEntity createFromParcel(Parcel source) {
            return new StatisticEntity(source);
        }

        public StatisticEntity[] newArray(int size) {
            return new StatisticEntity[size];
        }
    };
}
