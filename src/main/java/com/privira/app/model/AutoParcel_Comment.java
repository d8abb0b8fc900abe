/*
 * Immutable comment value with a required id, create and update times, content and author Profile,
 * plus three nullable reply fields; it supplies value equality, hashing and Parcel round-tripping.
 * The reply fields are the only ones the constructor lets through as null, and equals and hashCode
 * treat them null-safely while dereferencing the rest directly. The @JsonProperty annotations on
 * the reply accessors give those fields snake_case JSON names.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_Comment extends Comment {

    /**
     * The app's class loader, which readValue needs to rebuild any app class in the parcel, such
     * as the Profile.
     */
    private static final ClassLoader CL = AutoParcel_Comment.class.getClassLoader();

    private final String id;
    private final Long createTime;
    private final Long updateTime;
    private final String content;
    private final Integer replyId;
    private final Integer replyUserId;
    private final String replyUserName;
    private final Profile user;

    /**
     * id, createTime, updateTime, content and user throw a NullPointerException when null;
     * replyId, replyUserId and replyUserName are stored as given, null included.
     */
    AutoParcel_Comment(
            String id,
            Long createTime,
            Long updateTime,
            String content,
            Integer replyId,
            Integer replyUserId,
            String replyUserName,
            Profile user) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (createTime == null) {
            throw new NullPointerException("Null createTime");
        }
        this.createTime = createTime;
        if (updateTime == null) {
            throw new NullPointerException("Null updateTime");
        }
        this.updateTime = updateTime;
        if (content == null) {
            throw new NullPointerException("Null content");
        }
        this.content = content;
        this.replyId = replyId;
        this.replyUserId = replyUserId;
        this.replyUserName = replyUserName;
        if (user == null) {
            throw new NullPointerException("Null user");
        }
        this.user = user;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public Long createTime() {
        return createTime;
    }

    @Override
    public Long updateTime() {
        return updateTime;
    }

    @Override
    public String content() {
        return content;
    }

    @Override
    @JsonProperty("reply_id")
    @Nullable
    public Integer replyId() {
        return replyId;
    }

    @Override
    @JsonProperty("reply_user_id")
    @Nullable
    public Integer replyUserId() {
        return replyUserId;
    }

    @Override
    @JsonProperty("reply_user_name")
    @Nullable
    public String replyUserName() {
        return replyUserName;
    }

    @Override
    public Profile user() {
        return user;
    }

    @Override
    public String toString() {
        return "Comment{"
                + "id=" + id + ", "
                + "createTime=" + createTime + ", "
                + "updateTime=" + updateTime + ", "
                + "content=" + content + ", "
                + "replyId=" + replyId + ", "
                + "replyUserId=" + replyUserId + ", "
                + "replyUserName=" + replyUserName + ", "
                + "user=" + user
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Works with any Comment implementation through its accessors, not just this class.
        if (o instanceof Comment) {
            Comment that = (Comment) o;
            return (this.id.equals(that.id()))
                    && (this.createTime.equals(that.createTime()))
                    && (this.updateTime.equals(that.updateTime()))
                    && (this.content.equals(that.content()))
                    && ((this.replyId == null) ? (that.replyId() == null) : this.replyId.equals(that.replyId()))
                    && ((this.replyUserId == null) ? (that.replyUserId() == null) : this.replyUserId.equals(that.replyUserId()))
                    && ((this.replyUserName == null) ? (that.replyUserName() == null) : this.replyUserName.equals(that.replyUserName()))
                    && (this.user.equals(that.user()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the same order equals compares them. A null reply field XORs in 0,
        // so that step leaves h at the value just multiplied by 1000003; for example, with replyId
        // null, h after that step equals the previous h times 1000003.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= createTime.hashCode();
        h *= 1000003;
        h ^= updateTime.hashCode();
        h *= 1000003;
        h ^= content.hashCode();
        h *= 1000003;
        h ^= (replyId == null) ? 0 : replyId.hashCode();
        h *= 1000003;
        h ^= (replyUserId == null) ? 0 : replyUserId.hashCode();
        h *= 1000003;
        h ^= (replyUserName == null) ? 0 : replyUserName.hashCode();
        h *= 1000003;
        h ^= user.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcel_Comment> CREATOR = new Parcelable.Creator<AutoParcel_Comment>() {
        @Override
        public AutoParcel_Comment createFromParcel(Parcel in) {
            return new AutoParcel_Comment(in);
        }

        @Override
        public AutoParcel_Comment[] newArray(int size) {
            return new AutoParcel_Comment[size];
        }
    };

    private AutoParcel_Comment(Parcel in) {
        // The read order must mirror writeToParcel, and the Long and Integer casts match the boxed
        // types written. A null read into a required slot throws in the constructor, while null
        // reply fields read back as null.
        this(
                (String) in.readValue(CL),
                (Long) in.readValue(CL),
                (Long) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (Profile) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field, including null reply fields, so the reader always consumes exactly
        // eight values.
        dest.writeValue(id);
        dest.writeValue(createTime);
        dest.writeValue(updateTime);
        dest.writeValue(content);
        dest.writeValue(replyId);
        dest.writeValue(replyUserId);
        dest.writeValue(replyUserName);
        dest.writeValue(user);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
