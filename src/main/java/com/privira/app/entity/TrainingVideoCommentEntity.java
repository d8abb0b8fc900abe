/*
 * Represents a comment on a training video through the Comment interface. getTarget returns the
 * video id, getSubjectType returns the fixed string "training_video", and getHtmlContent passes
 * the raw content and user links to UserLinkFormatter. The author and replied-to profiles are set
 * separately through setters, so they can be null. PostBody carries the video id, reply id,
 * content and links needed to post a new comment.
 */
package com.privira.app.entity;

import android.support.annotation.Nullable;

import com.privira.app.community.comment.Comment;
import com.privira.app.util.UserLinkFormatter;

import java.util.Date;
import java.util.List;

public class TrainingVideoCommentEntity implements Comment {

    public TrainingVideoCommentEntity() {
    }

    private String id;

    @Override
    public String getId() {
        return id;
    }

    private String replyId;

    private String content;

    @Override
    public Date getCreateTime() {
        return createTime;
    }

    private Date createTime;

    private String userId;

    private String trainingVideoId;

    private List<UserLink> userLink;

    /**
     * Only set through setUser; until then getUser returns null, which is why it is marked
     * Nullable.
     */
    private ProfileEntity user;

    public void setUser(ProfileEntity user) {
        this.user = user;
    }

    public void setUserLink(List<UserLink> userLink) {
        this.userLink = userLink;
    }

    @Override
    @Nullable
    public ProfileEntity getUser() {
        return user;
    }


    /**
     * Formats the text again on every call from the current content and userLink, so a later
     * setUserLink changes what this returns.
     */
    @Override
    public String getHtmlContent() {
        return UserLinkFormatter.formatUserLinks(content, userLink);
    }

    /**
     * Set only through setReplyUser and may stay null, which getReplyUser allows.
     */
    private ProfileEntity replyUser;

    public void setReplyUser(ProfileEntity replyUser) {
        this.replyUser = replyUser;
    }

    @Override
    @Nullable
    public ProfileEntity getReplyUser() {
        return replyUser;
    }

    @Override
    public String getTarget() {
        return trainingVideoId;
    }

    @Override
    public String getSubjectType() {
        return "training_video";
    }

    public List<UserLink> getUserLink() {
        return userLink;
    }

    public String getReplyId() {
        return replyId;
    }

    /**
     * Its fields can be set only through the constructor and have no accessors in this class.
     */
    public static class PostBody {
        String trainingVideoId;
        String replyId;
        String content;
        List<UserLink> userLink;

        public PostBody(String trainingVideoId, String replyId, String content, List<UserLink> userLink) {
            this.trainingVideoId = trainingVideoId;
            this.replyId = replyId;
            this.content = content;
            this.userLink = userLink;
        }
    }
}
