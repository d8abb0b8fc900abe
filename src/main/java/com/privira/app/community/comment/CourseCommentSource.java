/*
 * Loads, posts and deletes the comments of one course. Loads arrive as a wrapper whose result list
 * is emitted. A post carries a type taken from courseType. Delete rights go to the course's coach
 * or to the comment's author. The course detail is loaded through the course manager on the first
 * canDelete call and is kept for later checks.
 */
package com.privira.app.community.comment;

import android.support.annotation.Nullable;

import com.privira.app.entity.UserLink;
import com.privira.app.entity.course.CourseCommentEntity;
import com.privira.app.entity.course.CourseCommentWrap;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.course.CourseManager;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.ProfileSession;

import java.util.List;

public final class CourseCommentSource implements CommentDataSource {

    private String courseId;
    private String courseType;
    /**
     * Null until the first canDelete load emits; after that the deferred branch is used and no
     * request is made.
     */
    CourseEntity course;

    public CourseCommentSource(String courseId, String courseType) {
        this.courseId = courseId;
        this.courseType = courseType;
    }

    @Override
    public rx.Observable<List<? extends Comment>> loadComments(String firstId, boolean withRefreshed) {

        // Emits only the result list from the paged wrapper; firstId and withRefreshed pass
        // through, and the other bound is null.
        return FitTimeRequests.getCourseCommentsPaged(courseId, firstId, null, withRefreshed).map(new rx.functions.Func1<CourseCommentWrap, List<? extends Comment>>() {
            @Override
            public final List<? extends Comment> call(CourseCommentWrap t) {
                return t.getResult();
            }
        });
    }

    @Override
    public rx.Observable<List<? extends Comment>> loadOlderComments(String lastId) {

        // Older page: lastId is set, firstId is null, and refresh is off.
        return FitTimeRequests.getCourseCommentsPaged(courseId, null, lastId, false).map(new rx.functions.Func1<CourseCommentWrap, List<? extends Comment>>() {
            @Override
            public final List<? extends Comment> call(CourseCommentWrap t) {
                return t.getResult();
            }
        });
    }

    @Override
    public rx.Observable<Comment> postComment(@Nullable final Comment replyTo, String content, @Nullable final List<UserLink> userLinks) {

        String type;
        // courseType must not be null, because a switch on a null String throws
        // NullPointerException. "plan" and "course_plan" both post as "plan"; any other value, for
        // example "video", posts as "single_plan".
        switch (courseType) {
            case "plan":
            case "course_plan":
                type = "plan";
                break;
            default:
                type = "single_plan";
        }

        // The order differs from the other sources: the reply id, or null, comes first, then the
        // course id.
        CourseCommentEntity.PostBody body = new CourseCommentEntity.PostBody(replyTo == null ? null : replyTo.getId(), courseId, content, userLinks, type);
        return FitTimeRequests.getApi().postCourseComment(body).map(new rx.functions.Func1<CourseCommentEntity, Comment>() {
            @Override
            public final Comment call(CourseCommentEntity comment) {
                // The response is filled in here with the session profile as author, the mentions
                // sent, and the user of the replied-to comment.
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

        // The cache is checked at call time.
        if (course == null) {
            // first() takes the first course detail emitted and caches it. True when the current
            // user is the coach, or is the comment's author and that author is known.
            return CourseManager.getInstance().loadCourseDetail(courseId).first().map(new rx.functions.Func1<CourseEntity, Boolean>() {
                @Override
                public final Boolean call(CourseEntity courseEntity) {
                    course = courseEntity;
                    String currentUserId = ProfileSession.INSTANCE.getProfile().getUserId();
                    return currentUserId.equals(course.coach().getUserId()) || (comment.getUser() != null && currentUserId.equals(comment.getUser().getUserId()));
                }
            });
        } else {
            // defer reads the session profile at subscription time.
            return rx.Observable.defer(new rx.functions.Func0<rx.Observable<Boolean>>() {
                @Override
                public final rx.Observable<Boolean> call() {
                    String currentUserId = ProfileSession.INSTANCE.getProfile().getUserId();
                    return rx.Observable.just(currentUserId.equals(course.coach().getUserId()) || (comment.getUser() != null && currentUserId.equals(comment.getUser().getUserId())));
                }
            });
        }
    }

    @Override
    public rx.Observable<Void> deleteComment(Comment comment) {
        // Returns the delete request directly.
        return FitTimeRequests.getApi().deleteCourseComment(comment.getId());
    }
}
