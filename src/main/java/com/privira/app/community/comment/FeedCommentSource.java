package com.privira.app.community.comment;

import com.privira.app.entity.CommentEntity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.UserLink;
import com.privira.app.event.FeedActionEvent;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.ProfileSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment source for a feed. It only posts and deletes; loading is unsupported. The feed field
 * must be set from outside for canDelete and postComment to work.
 */
public final class FeedCommentSource implements CommentDataSource {

    private String feedId;
    public FeedEntity feed;

    public FeedCommentSource(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public rx.k<List<? extends Comment>> loadComments(String firstId, boolean withRefreshed) {
        // Feed comments are not paged through this source, so any call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public rx.k<List<? extends Comment>> loadOlderComments(String lastId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public rx.k<Comment> postComment(final Comment replyTo, String content, final List<UserLink> userLinks) {

        CommentEntity.PostBody body = new CommentEntity.PostBody(feedId, replyTo == null ? null : replyTo.getId(), content, userLinks);
        return FitTimeRequests.getApi().replyFeed(body).d(new rx.c.f<CommentEntity, Comment>() {
            @Override
            public final Comment a(CommentEntity comment) {
                comment.setUser(ProfileSession.INSTANCE.getProfile());
                comment.setUserLink(userLinks);
                if (replyTo != null) {
                    comment.setReplyUser(replyTo.getUser());
                }
                return comment;
            }
        }).b(new rx.c.b_2<Comment>() {
            @Override
            public final void a(Comment item) {
                Comment comment = item;
                List<CommentEntity> comments = new ArrayList<>();
                comments.add((CommentEntity) comment);
                feed.setComment(comments);
                feed.setTotalComment(feed.totalComment() + 1);
                FeedActionEvent.postUpdated(feed);
            }
        });
    }

    @Override
    public rx.k<Boolean> canDelete(final Comment comment) {
        // Without the feed, nobody may delete.
        if (feed == null) {
            return rx.k.b(false);
        } else {
            return rx.k.a(new rx.c.e<rx.k<Boolean>>() {
                @Override
                public final rx.k<Boolean> call() {
                    String currentUserId = ProfileSession.INSTANCE.getProfile().getUserId();
                    // The feed owner or the comment author may delete.
                    return rx.k.b(currentUserId.equals(feed.user().getUserId()) || currentUserId.equals(comment.getUser().getUserId()));
                }
            });
        }
    }

    @Override
    public rx.k<Void> deleteComment(Comment comment) {
        return FitTimeRequests.getApi().deleteComment(comment.getId());
    }
}
