/*
 * Counts new praises, followers, mentions and replies for notification badges. Each count has its
 * own setter, and the four are parcelled as ints. The Parcel constructor reads them in the order
 * writeToParcel writes them: praise, follower, mention, all-reply.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationBadgeEntity implements Parcelable {

    /**
     * Primitive ints default to 0, so a badge built with the no-arg constructor shows no new items
     * until a setter runs.
     */
    private int totalNewPraise;
    private int totalNewFollower;
    private int totalNewMention;
    private int totalNewAllReply;

    public int getTotalNewPraiseCount() {
        return totalNewPraise;
    }

    /**
     * The comment count comes from the all-reply total, so setTotalNewAllReply is what changes
     * this value.
     */
    public int getTotalNewCommentCount() {
        return totalNewAllReply;
    }

    public int getTotalNewMentionCount() {
        return totalNewMention;
    }

    public int totalNewFollower() {
        return totalNewFollower;
    }

    public static final Parcelable.Creator<NotificationBadgeEntity> CREATOR
            = new Parcelable.Creator<NotificationBadgeEntity>() {
        public NotificationBadgeEntity createFromParcel(Parcel in) {
            return new NotificationBadgeEntity(in);
        }

        public NotificationBadgeEntity[] newArray(int size) {
            return new NotificationBadgeEntity[size];
        }
    };

    public void setTotalNewPraise(int totalNewPraise) {
        this.totalNewPraise = totalNewPraise;
    }

    public void setTotalNewFollower(int totalNewFollower) {
        this.totalNewFollower = totalNewFollower;
    }

    public void setTotalNewAllReply(int totalNewAllReply) {
        this.totalNewAllReply = totalNewAllReply;
    }

    public void setTotalNewMention(int totalNewMention) {
        this.totalNewMention = totalNewMention;
    }

    public NotificationBadgeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalNewPraise);
        dest.writeInt(this.totalNewFollower);
        dest.writeInt(this.totalNewMention);
        dest.writeInt(this.totalNewAllReply);
    }

    /**
     * All four values are plain ints, so swapping any two reads would give counts to the wrong
     * badge without any error.
     */
    protected NotificationBadgeEntity(Parcel in) {
        this.totalNewPraise = in.readInt();
        this.totalNewFollower = in.readInt();
        this.totalNewMention = in.readInt();
        this.totalNewAllReply = in.readInt();
    }

}
