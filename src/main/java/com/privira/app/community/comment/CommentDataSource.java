package com.privira.app.community.comment;

import android.support.annotation.Nullable;

import com.privira.app.entity.UserLink;

import java.util.List;

/**
 * Backend for one commented subject. Every operation returns a lazily run observable.
 */
public interface CommentDataSource {

    rx.k<List<? extends Comment>> loadComments(String firstId, boolean withRefreshed);

    rx.k<List<? extends Comment>> loadOlderComments(String lastId);

    /**
     * replyTo is null for a top-level comment, and userLinks may be null.
     */
    rx.k<Comment> postComment(@Nullable Comment replyTo, String content, @Nullable List<UserLink> userLinks);

    rx.k<Boolean> canDelete(Comment item);

    rx.k<Void> deleteComment(Comment item);
}
