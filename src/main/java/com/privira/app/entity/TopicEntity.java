/*
 * Describes a topic with a type string, two counts, text and link fields, an image URL and a
 * start/end time window. isStart and isEnd compare that window against DateUtils.now(). strip
 * copies a topic with both counts set to zero. Parcelling writes the counts, the strings and the
 * two dates in a fixed order. Each date is stored as epoch milliseconds, with -1 standing for
 * null, and the Parcel constructor reverses this.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.util.DateUtils;

import java.util.Date;

public class TopicEntity implements Parcelable{

    /**
     * The type field is a free string; these constants are its expected values, but nothing in
     * this class checks type against them.
     */
    public static final String CHECKIN = "checkin";

    public static final String VIDEO = "video";

    public static final String PHOTO = "photo";

    public static final String ARTICILE = "article";

    private int activityCount;

    private int selectActivityCount;

    private String url;

    private String type;

    private Date endTime;

    private String content;

    private String urlText;

    private String id;

    private String imageUrl;

    private Date startTime;

    private String title;

    public TopicEntity() {
    }

    /**
     * Parameter order differs from the field order: id comes before url, and title follows type.
     * strip depends on this order.
     */
    public TopicEntity(int activityCount, int selectActivityCount, String id, String url, String type, String title, Date endTime, String content, String urlText, String imageUrl, Date startTime) {
        this.activityCount = activityCount;
        this.selectActivityCount = selectActivityCount;
        this.id = id;
        this.url = url;
        this.type = type;
        this.title = title;
        this.endTime = endTime;
        this.content = content;
        this.urlText = urlText;
        this.imageUrl = imageUrl;
        this.startTime = startTime;
    }

    public String id() {
        return id;
    }

    public String url() {
        return url;
    }

    public String title() {
        return title;
    }

    public String content() {
        return content;
    }

    public String type() {
        return type;
    }

    public String urlText() {
        return urlText;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public Date startTime() {
        return startTime;
    }

    public Date endTime() {
        return endTime;
    }

    public int selectActivityCount() {
        return selectActivityCount;
    }

    public int activityCount() {
        return activityCount;
    }

    /**
     * True only when endTime is strictly before now, so at the exact end instant the topic is not
     * yet ended, while isStart is already true at the exact start instant. A null endTime throws
     * NullPointerException.
     */
    public boolean isEnd() {
        return (endTime().compareTo(DateUtils.now()) < 0);
    }

    /**
     * True once startTime is now or before, so it holds for a topic that has begun; throws if
     * startTime is null.
     */
    public boolean isStart() {
        return (startTime().compareTo(DateUtils.now()) <= 0);
    }

    /**
     * Returns null for null input. Otherwise it copies every field except the two counts, which
     * become 0. The Date objects are shared with the source, not cloned. content is read straight
     * from the field, which gives the same value as content().
     */
    public static TopicEntity strip(TopicEntity topic) {
        return topic == null ? null : new TopicEntity(0, 0, topic.id(), topic.url(), topic.type(), topic.title(), topic.endTime(), topic.content, topic.urlText(), topic.imageUrl(), topic.startTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activityCount);
        dest.writeInt(this.selectActivityCount);
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.type);
        dest.writeString(this.title);
        // Writes -1 in place of a null endTime; the Parcel constructor turns -1 back into null.
        dest.writeLong(endTime != null ? endTime.getTime() : -1);
        dest.writeString(this.content);
        dest.writeString(this.urlText);
        dest.writeString(this.imageUrl);
        dest.writeLong(startTime != null ? startTime.getTime() : -1);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, including the -1-to-null rule for both
     * dates.
     */
    protected TopicEntity(Parcel in) {
        this.activityCount = in.readInt();
        this.selectActivityCount = in.readInt();
        this.id = in.readString();
        this.url = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        this.content = in.readString();
        this.urlText = in.readString();
        this.imageUrl = in.readString();
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
    }

    public static final Parcelable.Creator<TopicEntity> CREATOR = new Parcelable.Creator<TopicEntity>() {
        public TopicEntity createFromParcel(Parcel source) {
            return new TopicEntity(source);
        }

        public TopicEntity[] newArray(int size) {
            return new TopicEntity[size];
        }
    };

    private static final ClassLoader CL = TopicEntity.class.getClassLoader();

}
