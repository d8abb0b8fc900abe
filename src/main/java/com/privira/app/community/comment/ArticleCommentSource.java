/*
 * Loads, posts and deletes the comments of one article, chosen by the id given at construction.
 * Loaded lists pass through unchanged except that their element type widens to Comment. A posted
 * comment comes back from the server and is then filled in here with its author, its mentions and
 * its reply user. The article itself is fetched only on the first canDelete call and is kept in a
 * field, so later checks make no request.
 */
package com.privira.app.community.comment;

import com.privira.app.entity.UserLink;
import com.privira.app.entity.article.ArticleCommentEntity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.ProfileSession;

import java.util.List;

public final class ArticleCommentSource implements CommentDataSource {

    private String articleId;
    /**
     * Null until the first canDelete fetch emits; once set, canDelete takes the deferred branch
     * and skips the request.
     */
    ArticleEntity article;

    public ArticleCommentSource(String articleId) {
        this.articleId = articleId;
    }

    @Override
    public rx.Observable<List<? extends Comment>> loadComments(String firstId, boolean withRefreshed) {

        // firstId fills one bound and the other bound is null; withRefreshed is forwarded. The map
        // is an identity step that only changes the declared list type.
        return FitTimeRequests.getArticleComments(articleId, firstId, null, withRefreshed).map(new rx.functions.Func1<List<ArticleCommentEntity>, List<? extends Comment>>() {
            @Override
            public final List<? extends Comment> call(List<ArticleCommentEntity> l) {
                return l;
            }
        });
    }

    @Override
    public rx.Observable<List<? extends Comment>> loadOlderComments(String lastId) {

        // Older page: lastId fills the second bound, firstId is null, and refresh is always off.
        return FitTimeRequests.getArticleComments(articleId, null, lastId, false).map(new rx.functions.Func1<List<ArticleCommentEntity>, List<? extends Comment>>() {
            @Override
            public final List<? extends Comment> call(List<ArticleCommentEntity> l) {
                return l;
            }
        });
    }

    @Override
    public rx.Observable<Comment> postComment(final Comment replyTo, String content, final List<UserLink> userLinks) {

        // A null replyTo posts a top-level comment with a null reply id.
        ArticleCommentEntity.PostBody body = new ArticleCommentEntity.PostBody(articleId, replyTo != null ? replyTo.getId() : null, content, userLinks);
        return FitTimeRequests.getApi().sendArticleComment(body).map(new rx.functions.Func1<ArticleCommentEntity, Comment>() {
            @Override
            public final Comment call(ArticleCommentEntity articleCommentEntity) {
                ArticleCommentEntity comment = articleCommentEntity;
                // The response entity gets the current session profile as author, the same
                // mentions that were sent, and the user of the replied-to comment.
                comment.setUser(ProfileSession.INSTANCE.getProfile());
                comment.setUserLink(userLinks);
                if (replyTo != null) {
                    comment.setReplyUser(replyTo.getUser());
                }
                return comment;
            }
        });
    }

    @Override
    public rx.Observable<Boolean> canDelete(final Comment comment) {
        // The cached article is checked when canDelete is called, not when the result is
        // subscribed to.
        if (article == null) {
            // first() keeps only the first article emitted. Deletion is allowed for the article's
            // author or for the comment's author; a comment with no user leaves only the article
            // author.
            return FitTimeRequests.getArticle(articleId).first().map(new rx.functions.Func1<ArticleEntity, Boolean>() {
                @Override
                public final Boolean call(ArticleEntity articleEntity) {
                    article = articleEntity;
                    String currentUserId = ProfileSession.INSTANCE.getProfile().getUserId();
                    return currentUserId.equals(article.user().getUserId()) || (comment.getUser() != null && currentUserId.equals(comment.getUser().getUserId()));
                }
            });
        } else {
            // defer reads the session profile at subscription time, not at call time.
            return rx.Observable.defer(new rx.functions.Func0<rx.Observable<Boolean>>() {
                @Override
                public final rx.Observable<Boolean> call() {
                    String currentUserId = ProfileSession.INSTANCE.getProfile().getUserId();
                    return rx.Observable.just(currentUserId.equals(article.user().getUserId()) || (comment.getUser() != null && currentUserId.equals(comment.getUser().getUserId())));
                }
            });
        }
    }

    @Override
    public rx.Observable<Void> deleteComment(Comment comment) {
        // Returns the delete request as it is; nothing cached here changes on delete.
        return FitTimeRequests.getApi().deleteArticleComment(comment.getId());
    }
}
