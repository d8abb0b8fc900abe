/*
 * The common read-only shape of a comment, which article, course, feed and training comment
 * entities all satisfy, so that sources and view holders treat them alike.
 */
package com.privira.app.community.comment;

import android.support.annotation.Nullable;

import com.privira.app.entity.ProfileEntity;

import java.util.Date;

/**
 * 文章、Feed等的评论
 */
public interface Comment {

    String getId();

    String getSubjectType();

    String getTarget();

    String getHtmlContent();

    Date getCreateTime();

    /**
     * 评论者用户信息，可能为null
     */
    @Nullable
    ProfileEntity getUser();

    /**
     * 被评论（回复）的用户
     */
    @Nullable
    ProfileEntity getReplyUser();
}
