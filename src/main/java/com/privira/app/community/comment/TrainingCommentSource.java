package com.privira.app.community.comment;

import android.support.annotation.Nullable;

import com.privira.app.entity.TrainingVideoCommentEntity;
import com.privira.app.entity.UserLink;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.ProfileSession;

import java.util.List;

/**
 * Comment source for a training video. Only a comment's own author may delete it.
 */
public final class TrainingCommentSource implements CommentDataSource {

    private String trainingVideoId;

    public TrainingCommentSource(String trainingVideoId) {
        this.trainingVideoId = trainingVideoId;
    }

    @Override
    public rx.k<List<? extends Comment>> loadComments(String firstId, boolean withRefreshed) {
        // The firstId cursor is for refresh or newer comments. The mapping only widens the element
        // type.
        return FitTimeRequests.getTrainingVideoComments2(trainingVideoId, firstId, null, withRefreshed).d(new rx.c.f<List<TrainingVideoCommentEntity>, List<? extends Comment>>() {
            @Override
            public final List<? extends Comment> a(List<TrainingVideoCommentEntity> trainingVideoCommentEntities) {
                return trainingVideoCommentEntities;
            }
        });
    }

    @Override
    public rx.k<List<? extends Comment>> loadOlderComments(String lastId) {
        // Pages back from lastId without refresh.
        return FitTimeRequests.getTrainingVideoComments2(trainingVideoId, null, lastId, false).d(new rx.c.f<List<TrainingVideoCommentEntity>, List<? extends Comment>>() {
            @Override
            public final List<? extends Comment> a(List<TrainingVideoCommentEntity> trainingVideoCommentEntities) {
                return trainingVideoCommentEntities;
            }
        });
    }

    @Override
    public rx.k<Comment> postComment(@Nullable final Comment replyTo, String content, @Nullable final List<UserLink> userLinks) {

        TrainingVideoCommentEntity.PostBody body = new TrainingVideoCommentEntity.PostBody(trainingVideoId, replyTo == null ? null : replyTo.getId(), content, userLinks);
        return FitTimeRequests.getApi().postTrainingVideoComment(body).d(new rx.c.f<TrainingVideoCommentEntity, Comment>() {
            @Override
            public final Comment a(TrainingVideoCommentEntity trainingVideoCommentEntity) {
                // Server response filled with local profile, mentions and replied user for
                // immediate display.
                TrainingVideoCommentEntity commentEntity = trainingVideoCommentEntity;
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
    public rx.k<Boolean> canDelete(final Comment comment) {
        return rx.k.a(new rx.c.e<rx.k<Boolean>>() {
            @Override
            public final rx.k<Boolean> call() {
                // A comment with no user can never be deleted, which avoids dereferencing null.
                return rx.k.b(comment.getUser() == null ? false : ProfileSession.INSTANCE.getProfile().getUserId().equals(comment.getUser().getUserId()));
            }
        });
    }

    @Override
    public rx.k<Void> deleteComment(Comment comment) {
        return FitTimeRequests.getApi().deleteTrainingVideoComment(comment.getId());
    }
}
