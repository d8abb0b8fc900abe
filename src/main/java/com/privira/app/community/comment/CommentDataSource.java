/*
 * The backend contract for one subject's comments. It covers paging by first or last id, posting a
 * comment or reply with optional mentions, checking delete rights and deleting. Every result comes
 * back as an rx Observable.
 */
package com.privira.app.community.comment;

import android.support.annotation.Nullable;

import com.privira.app.entity.UserLink;

import java.util.List;

public interface CommentDataSource {

    rx.Observable<List<? extends Comment>> loadComments(String firstId, boolean withRefreshed);

    rx.Observable<List<? extends Comment>> loadOlderComments(String lastId);

    rx.Observable<Comment> postComment(@Nullable Comment replyTo, String content, @Nullable List<UserLink> userLinks);

    rx.Observable<Boolean> canDelete(Comment item);

    rx.Observable<Void> deleteComment(Comment item);
}
