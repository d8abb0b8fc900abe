/*
 * Loads, posts and deletes the comments of one training video. Unlike the article, course and feed
 * sources, it holds no parent entity, so only a comment's own author may delete it. Loaded lists
 * pass through except that their element type widens, and posted comments are filled in here with
 * the author, the mentions and the reply user.
 */
package com.privira.app.community.comment;

import android.support.annotation.Nullable;

import com.privira.app.entity.TrainingVideoCommentEntity;
import com.privira.app.entity.UserLink;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.ProfileSession;

import java.util.List;

public final class TrainingCommentSource implements CommentDataSource {

    private String trainingVideoId;

    public TrainingCommentSource(String trainingVideoId) {
        this.trainingVideoId = trainingVideoId;
    }

    @Override
    public rx.Observable<List<? extends Comment>> loadComments(String firstId, boolean withRefreshed) {
        // One bound is firstId and the other is null; withRefreshed is forwarded, and the map only
        // widens the list type.
        return FitTimeRequests.getTrainingVideoComments(trainingVideoId, firstId, null, withRefreshed).map(new rx.functions.Func1<List<TrainingVideoCommentEntity>, List<? extends Comment>>() {
            @Override
            public final List<? extends Comment> call(List<TrainingVideoCommentEntity> trainingVideoCommentEntities) {
                return trainingVideoCommentEntities;
            }
        });
    }

    @Override
    public rx.Observable<List<? extends Comment>> loadOlderComments(String lastId) {
        // Older page: lastId is set, firstId is null, and refresh is off.
        return FitTimeRequests.getTrainingVideoComments(trainingVideoId, null, lastId, false).map(new rx.functions.Func1<List<TrainingVideoCommentEntity>, List<? extends Comment>>() {
            @Override
            public final List<? extends Comment> call(List<TrainingVideoCommentEntity> trainingVideoCommentEntities) {
                return trainingVideoCommentEntities;
            }
        });
    }

    @Override
    public rx.Observable<Comment> postComment(@Nullable final Comment replyTo, String content, @Nullable final List<UserLink> userLinks) {

        // A null replyTo gives a null reply id, which makes a top-level comment.
        TrainingVideoCommentEntity.PostBody body = new TrainingVideoCommentEntity.PostBody(trainingVideoId, replyTo == null ? null : replyTo.getId(), content, userLinks);
        return FitTimeRequests.getApi().postTrainingVideoComment(body).map(new rx.functions.Func1<TrainingVideoCommentEntity, Comment>() {
            @Override
            public final Comment call(TrainingVideoCommentEntity trainingVideoCommentEntity) {
                TrainingVideoCommentEntity commentEntity = trainingVideoCommentEntity;
                // The response gets the session profile, the mentions sent, and the user of the
                // replied-to comment.
                commentEntity.setUser(ProfileSession.INSTANCE.getProfile());
                commentEntity.setUserLink(userLinks);
                if (replyTo != null) {
                    commentEntity.setReplyUser(replyTo.getUser());
                }
                return commentEntity;
            }
        });
    }

    @Override
    public rx.Observable<Boolean> canDelete(final Comment comment) {
        // defer runs the check at subscription time, so it reads the profile that is current then.
        return rx.Observable.defer(new rx.functions.Func0<rx.Observable<Boolean>>() {
            @Override
            public final rx.Observable<Boolean> call() {
                // A comment with no user gives false without reading the session. When the profile
                // id is "a", an author "a" gives true and an author "b" gives false.
                return rx.Observable.just(comment.getUser() == null ? false : ProfileSession.INSTANCE.getProfile().getUserId().equals(comment.getUser().getUserId()));
            }
        });
    }

    @Override
    public rx.Observable<Void> deleteComment(Comment comment) {
        // Returns the delete request directly.
        return FitTimeRequests.getApi().deleteTrainingVideoComment(comment.getId());
    }
}
