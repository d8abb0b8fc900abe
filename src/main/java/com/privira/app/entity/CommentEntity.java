/*
 * A mutable comment model that implements the Comment interface and can be passed between
 * components as a Parcelable. Fields are set through setters, and several appear twice, once
 * through short accessors (id, user) and once through get-prefixed ones required by Comment; both
 * read the same field. getHtmlContent combines the raw content with the userLink list through
 * UserLinkFormatter. writeToParcel and the protected Parcel constructor share one fixed field
 * order. Dates travel as epoch milliseconds, with -1 marking null.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.community.comment.Comment;
import com.privira.app.util.UserLinkFormatter;

import java.util.Date;
import java.util.List;

public class CommentEntity implements Parcelable, Comment {

    private String id;
    private Date createTime;
    private Date updateTime;
    private String replyId;
    private String content;
    private String activityId;
    private ProfileEntity user;

    public String id() {
        return id;
    }

    public Date createTime() {
        return createTime;
    }

    public Date updateTime() {
        return updateTime;
    }

    public String content() {
        return content;
    }

    public String replyId() {
        return replyId;
    }

    public ProfileEntity user() {
        return user;
    }

    public CommentEntity() {
    }

    @Override
    public Date getCreateTime() {
        return createTime;
    }

    @Override
    public ProfileEntity getUser() {
        return user;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getHtmlContent() {
        // Formats again on each call, with no cache, so it always reflects the current content and
        // userLink fields.
        return UserLinkFormatter.formatUserLinks(content, userLink);
    }

    @Override
    public String getTarget() {
        // The target of a comment is the activity it belongs to, taken from activityId.
        return activityId;
    }

    @Override
    public String getSubjectType() {
        // Every comment reports the subject type "feed", whatever activity it targets.
        return "feed";
    }

    public List<UserLink> getUserLink() {
        return userLink;
    }

    public String getReplyId() {
        return replyId;
    }

    @Override
    public ProfileEntity getReplyUser() {
        return replyUser;
    }

    /**
     * Request shape for posting a comment. It has no accessors, and its four values are set only
     * in the constructor.
     */
    public static class PostBody {
        private String activityId;
        private String replyId;
        private String content;
        private List<UserLink> userLink;

        public PostBody(String activityId, String replyId, String content, List<UserLink> userLink) {
            this.activityId = activityId;
            this.replyId = replyId;
            this.content = content;
            this.userLink = userLink;
        }
    }

    /**
     * These fields are declared after the nested class but are ordinary instance state. They are
     * parcelled like the others: replyUser after user, and userLink last.
     */
    private List<UserLink> userLink;
    private ProfileEntity replyUser;

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setUser(ProfileEntity user) {
        this.user = user;
    }

    public void setUserLink(List<UserLink> userLink) {
        this.userLink = userLink;
    }

    public void setReplyUser(ProfileEntity replyUser) {
        this.replyUser = replyUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // A missing date is written as -1; the Parcel constructor turns -1 back into null.
        dest.writeLong(createTime != null ? createTime.getTime() : -1);
        dest.writeLong(updateTime != null ? updateTime.getTime() : -1);
        dest.writeString(this.replyId);
        dest.writeString(this.content);
        dest.writeString(this.activityId);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.replyUser, flags);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList in the
        // constructor reads that back as null.
        dest.writeTypedList(this.userLink);
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it; adding a field means changing
     * both methods at the same position.
     */
    protected CommentEntity(Parcel in) {
        this.id = in.readString();
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        long tmpUpdateTime = in.readLong();
        this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        this.replyId = in.readString();
        this.content = in.readString();
        this.activityId = in.readString();
        // ProfileEntity's class loader lets readParcelable resolve the nested profile class, and a
        // null profile reads back as null.
        this.user = in.readParcelable(ProfileEntity.class.getClassLoader());
        this.replyUser = in.readParcelable(ProfileEntity.class.getClassLoader());
        this.userLink = in.createTypedArrayList(UserLink.CREATOR);
    }

    public static final Parcelable.Creator<CommentEntity> CREATOR = new Parcelable.Creator<CommentEntity>() {
        public CommentEntity createFromParcel(Parcel source) {
            return new CommentEntity(source);
        }

        public CommentEntity[] newArray(int size) {
            return new CommentEntity[size];
        }
    };
}
