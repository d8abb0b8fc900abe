/*
 * Posts comments on one feed entry, checks who may delete them, and deletes them; both load
 * methods throw instead. The feed entity is never fetched here and has to be assigned to the
 * public field from outside. After a successful post, the entity gets the new comment and a raised
 * comment count, and an update event is published.
 */
package com.privira.app.community.comment;

import com.privira.app.entity.CommentEntity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.UserLink;
import com.privira.app.event.FeedActionEvent;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.ProfileSession;

import java.util.ArrayList;
import java.util.List;

public final class FeedCommentSource implements CommentDataSource {

    private String feedId;
    /**
     * This must be set before canDelete for any deletion to be allowed, and before a post's
     * response arrives, since doOnNext writes to it.
     */
    public FeedEntity feed;

    public FeedCommentSource(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public rx.Observable<List<? extends Comment>> loadComments(String firstId, boolean withRefreshed) {
        // Loading is not supported by this source.
        throw new UnsupportedOperationException();
    }

    @Override
    public rx.Observable<List<? extends Comment>> loadOlderComments(String lastId) {
        // Paging is not supported by this source.
        throw new UnsupportedOperationException();
    }

    @Override
    public rx.Observable<Comment> postComment(final Comment replyTo, String content, final List<UserLink> userLinks) {

        // A null replyTo posts a top-level comment.
        CommentEntity.PostBody body = new CommentEntity.PostBody(feedId, replyTo == null ? null : replyTo.getId(), content, userLinks);
        return FitTimeRequests.getApi().replyFeed(body).map(new rx.functions.Func1<CommentEntity, Comment>() {
            @Override
            public final Comment call(CommentEntity comment) {
                // The response is completed here with the author, the mentions and the reply user.
                comment.setUser(ProfileSession.INSTANCE.getProfile());
                comment.setUserLink(userLinks);
                if (replyTo != null) {
                    comment.setReplyUser(replyTo.getUser());
                }
                return comment;
            }
        }).doOnNext(new rx.functions.Action1<Comment>() {
            @Override
            public final void call(Comment item) {
                Comment comment = item;
                // The feed's comment list is replaced with a list holding only the new comment.
                // The cast holds because the map above emits the CommentEntity it received.
                List<CommentEntity> comments = new ArrayList<>();
                comments.add((CommentEntity) comment);
                feed.setComment(comments);
                // The count rises by exactly one per post, for example 4 to 5.
                feed.setTotalComment(feed.totalComment() + 1);
                // Announces the changed feed entity to listeners of feed events.
                FeedActionEvent.postUpdated(feed);
            }
        });
    }

    @Override
    public rx.Observable<Boolean> canDelete(final Comment comment) {
        // When the feed is unset at call time, every comment gets false without any check of the
        // session.
        if (feed == null) {
            return rx.Observable.just(false);
        } else {
            // The feed's owner or the comment's author may delete; the check runs at subscription
            // time.
            return rx.Observable.defer(new rx.functions.Func0<rx.Observable<Boolean>>() {
                @Override
                public final rx.Observable<Boolean> call() {
                    String currentUserId = ProfileSession.INSTANCE.getProfile().getUserId();
                    return rx.Observable.just(currentUserId.equals(feed.user().getUserId()) || (comment.getUser() != null && currentUserId.equals(comment.getUser().getUserId())));
                }
            });
        }
    }

    @Override
    public rx.Observable<Void> deleteComment(Comment comment) {
        // Returns the delete request directly.
        return FitTimeRequests.getApi().deleteComment(comment.getId());
    }
}
