/*
 * Holds one comment on an article, exposed through the Comment interface so shared comment code
 * can show it: the comment's target is its article id, and its subject type is fixed to "article".
 * Setters fill it field by field, while the Parcelable constructor restores all fields in the same
 * order writeToParcel wrote them. getHtmlContent builds display text from the raw content and its
 * user links on every call. The nested PostBody only gathers the four values used to create a
 * comment.
 */
package com.privira.app.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.community.comment.Comment;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.UserLink;
import com.privira.app.util.UserLinkFormatter;

import java.util.Date;
import java.util.List;

public class ArticleCommentEntity implements Parcelable, Comment {

    /**
     * No accessor or setter here; the value is only carried through the parcel round trip.
     */
    private int type;

    /**
     * No setter in this class, so only the parcel constructor assigns it here.
     */
    private String id;

    private String replyId;

    private String articleId;

    private Date createTime;

    private Date updateTime;

    private String content;

    private ProfileEntity user;

    private ProfileEntity replyUser;

    private List<UserLink> userLink;

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser(ProfileEntity user) {
        this.user = user;
    }

    public void setReplyUser(ProfileEntity replyUser) {
        this.replyUser = replyUser;
    }

    public void setUserLink(List<UserLink> userLink) {
        this.userLink = userLink;
    }

    public String getContent() {
        return content;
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
        // Nothing is cached: each call passes the current content and link list to
        // UserLinkFormatter, so later setContent or setUserLink calls show up at once.
        return UserLinkFormatter.formatUserLinks(content, userLink);
    }

    @Override
    public String getTarget() {
        // Pairs with getSubjectType: the comment points at the article whose id it stores.
        return articleId;
    }

    @Override
    public String getSubjectType() {
        return "article";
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

    //region Parcelable Codes
    public ArticleCommentEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the parcel constructor; both sides must change
        // together.
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeString(this.replyId);
        dest.writeString(this.articleId);
        // A null date is sent as -1 and turned back into null on reading, so a Date of exactly -1
        // ms would also come back as null.
        dest.writeLong(createTime != null ? createTime.getTime() : -1);
        dest.writeLong(updateTime != null ? updateTime.getTime() : -1);
        dest.writeString(this.content);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.replyUser, flags);
        // Pairs with createTypedArrayList(UserLink.CREATOR); a null list is written as length -1
        // and read back as null.
        dest.writeTypedList(userLink);
    }

    protected ArticleCommentEntity(Parcel in) {
        this.type = in.readInt();
        this.id = in.readString();
        this.replyId = in.readString();
        this.articleId = in.readString();
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        long tmpUpdateTime = in.readLong();
        this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        this.content = in.readString();
        // The ProfileEntity class loader is passed so the nested parcelable can be found when
        // unpacking.
        this.user = in.readParcelable(ProfileEntity.class.getClassLoader());
        this.replyUser = in.readParcelable(ProfileEntity.class.getClassLoader());
        userLink = in.createTypedArrayList(UserLink.CREATOR);
    }

    public static final Creator<ArticleCommentEntity> CREATOR = new Creator<ArticleCommentEntity>() {
        @Override
        public ArticleCommentEntity createFromParcel(Parcel source) {
            return new ArticleCommentEntity(source);
        }

        @Override
        public ArticleCommentEntity[] newArray(int size) {
            return new ArticleCommentEntity[size];
        }
    };
    //endregion

    public static class PostBody {

        /**
         * These fields have no accessors in this class and are set once by the constructor.
         */
        String articleId;
        String replyId;
        String content;
        List<UserLink> userLink;

        public PostBody(String articleId, String replyId, String content, List<UserLink> userLink) {
            this.articleId = articleId;
            this.replyId = replyId;
            this.content = content;
            this.userLink = userLink;
        }
    }
}
