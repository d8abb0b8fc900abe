/*
 * Holds one comment on a course and exposes it through the Comment interface: the target is the
 * course id, and the subject type comes from courseType. The display text is built from content
 * and userLink by UserLinkFormatter. PostBody carries the fields needed to create a comment, and
 * the entity itself crosses a Parcel in a fixed field order.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.community.comment.Comment;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.UserLink;
import com.privira.app.util.UserLinkFormatter;

import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class CourseCommentEntity implements Parcelable, Comment {

    private String id;
    private String courseId;
    private String content;
    private Date createTime;
    private ProfileEntity user;
    private String replyId;
    private ProfileEntity replyUser;
    private List<UserLink> userLink;
    /**
     * Used only by getSubjectType; no method in this class sets it, and it is not parcelled.
     */
    private String courseType;

    public CourseCommentEntity() {
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Formats the text again on every call; nothing is cached.
     */
    @Override
    public String getHtmlContent() {
        return UserLinkFormatter.formatUserLinks(content, userLink);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    @Override
    public String getTarget() {
        return courseId;
    }

    /**
     * Any courseType other than exactly "single_plan", including null, yields "course_plan".
     */
    @Override
    public String getSubjectType() {
        return "single_plan".equals(courseType) ?  "single_plan" : "course_plan";
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyId() {
        return replyId;
    }

    @Override
    public ProfileEntity getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(ProfileEntity replyUser) {
        this.replyUser = replyUser;
    }

    @Override
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Override
    public ProfileEntity getUser() {
        return user;
    }

    public List<UserLink> getUserLink() {
        return userLink;
    }

    /**
     * Static accessor for the same CREATOR instance declared below.
     */
    public static Creator<CourseCommentEntity> getCREATOR() {
        return CREATOR;
    }

    public void setUser(ProfileEntity user) {
        this.user = user;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setUserLink(List<UserLink> userLink) {
        this.userLink = userLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Request fields for a new comment; unlike the entity it has courseType, but no id, time or
     * users.
     */
    public static class PostBody {
        String replyId;
        String courseId;
        String content;
        List<UserLink> userLink;
        String courseType;


        public PostBody(String replyId, String courseId, String content, List<UserLink> userLink, String courseType) {
            this.replyId = replyId;
            this.courseId = courseId;
            this.content = content;
            this.userLink = userLink;
            this.courseType = courseType;

        }
    }


    /**
     * courseType is not written, so after a round trip getSubjectType returns "course_plan".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.courseId);
        dest.writeString(this.content);
        dest.writeString(this.replyId);
        // A null time is written as -1, and the reader maps -1 back to null.
        dest.writeLong(createTime != null ? this.createTime.getTime() : -1);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.replyUser, flags);
        dest.writeTypedList(userLink);

    }

    public static final Creator<CourseCommentEntity> CREATOR = new Creator<CourseCommentEntity>() {
        @Override
        public CourseCommentEntity createFromParcel(Parcel source) {
            return new CourseCommentEntity(source);
        }

        @Override
        public CourseCommentEntity[] newArray(int size) {
            return new CourseCommentEntity[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; changing the order on one side only would
     * shift every later field.
     */
    protected CourseCommentEntity(Parcel in) {
        this.id = in.readString();
        this.courseId = in.readString();
        this.content = in.readString();
        this.replyId = in.readString();
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        this.user = in.readParcelable(ProfileEntity.class.getClassLoader());
        this.replyUser = in.readParcelable(ProfileEntity.class.getClassLoader());
        // Rebuilds the links as new UserLink objects through their CREATOR.
        this.userLink = in.createTypedArrayList(UserLink.CREATOR);
    }
}
