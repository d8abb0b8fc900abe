/*
 * Reply notification whose data carries at most one of several comment kinds and one of several
 * subjects. getComment and getSubject each pick the first non-null field in a fixed order, and the
 * other methods read through them. The title wording depends on whether the comment replies to
 * another comment's author, and on whether that author is the signed-in profile.
 */
package com.privira.app.entity.notification;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.privira.app.R;
import com.privira.app.community.comment.Comment;
import com.privira.app.entity.CommentEntity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ISubject;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.TrainingVideoCommentEntity;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.entity.article.ArticleCommentEntity;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.course.CourseCommentEntity;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.util.DeepLinkRouter;
import com.privira.app.util.HtmlTagHandler;
import com.privira.app.util.ProfileSession;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReplyNotificationEntity extends NotificationBase {

    /**
     * Protected so the mention subclass can fall back to the feed post when there is no comment.
     */
    protected FeedEntity activity;

    private ArticleEntity article;

    private CourseEntity course;

    private TrainingVideoEntity trainingVideo;

    private CommentEntity comment;

    private ArticleCommentEntity articleComment;

    private CourseCommentEntity courseComment;

    private TrainingVideoCommentEntity trainingVideoComment;

    /**
     * The order is feed comment, then article, course and training video comment; null when none
     * is set. If both comment and articleComment were filled, the feed comment wins.
     */
    public Comment getComment() {
        return comment != null ? comment :
                articleComment != null ?
                        articleComment :
                        courseComment != null ? courseComment : trainingVideoComment != null ? trainingVideoComment : null;
    }

    @Override
    public Date getCreateTime() {
        // When no comment is present, the feed post must be set to supply the time.
        return getComment() != null ? getComment().getCreateTime() : activity.createTime();
    }

    @NonNull
    @Override
    public ProfileEntity getUser() {
        // Assumes a comment exists; a missing author becomes the placeholder profile, so callers
        // can rely on a non-null result.
        ProfileEntity user = getComment().getUser();
        if (user == null) {
            user = ProfileEntity.nullProfile();
        }

        return user;
    }

    @Override
    public String getPreviewImage() {
        // Stays null when no subject of any kind is set.
        String image = null;
        ISubject subject = getSubject();
        if(subject != null) {
            image = subject.getPreviewImg();
        }

        return image;
    }

    @Override
    public CharSequence getContent(Context context) {
        // Unlike the mention subclass, there is no fallback to the post body.
        return HtmlTagHandler.getInstance(context).toSpanned(getComment().getHtmlContent());
    }

    @Override
    public CharSequence getTittle(Context context) {
        HtmlTagHandler tagHandler = HtmlTagHandler.getInstance(context);
        ProfileEntity user = getUser();
        ProfileEntity replyUser = getComment().getReplyUser();
        // No reply target means a direct comment on the subject. The video or image wording is
        // used only when the subject is a feed post; other subjects keep the generic reply text.
        if (replyUser == null) {
            int resId = R.string.text_notification_comment_reply;
            if (activity != null) {
                resId = activity.hasVideo() ? R.string.text_notification_comment_video : R.string.text_notification_comment_image;
            }
            return tagHandler.toSpannedFromResource(resId, user.getName(), user.getUserId());
        }

        // TextUtils.equals treats two nulls as equal, so a missing id on both sides counts as a
        // reply to the signed-in user.
        if (TextUtils.equals(ProfileSession.INSTANCE.getProfile().getUserId(), replyUser.getUserId())) {
            return tagHandler.toSpannedFromResource(R.string.text_notification_comment_reply, user.getName(), user.getUserId());
        } else {
            // A reply to someone else adds that person's name as a third format argument.
            return tagHandler.toSpannedFromResource(R.string.text_notification_comment_reply_other, user.getName(), user.getUserId(), replyUser.getName());
        }
    }

    @Nullable
    @Override
    public Intent[] createIntents(Context context) {
        String type;
        String subjectID;
        String postAnchorID = null;
        // Any comment kind gives its own subject type, target and id; the id becomes the anchor to
        // scroll to.
        if (getComment() != null) {
            type = getComment().getSubjectType();
            subjectID = getComment().getTarget();
            postAnchorID = getComment().getId();
        } else {
            type = "feed";
            subjectID = activity.id();
        }
        Map<String, String> infoMap = new HashMap<>();
        // The anchor key is always present, with a null value when falling back to the feed post.
        infoMap.put("anchorId", postAnchorID);

        return DeepLinkRouter.createIntents(context, type, subjectID, infoMap);
    }

    @Override
    public ISubject getSubject() {
        // The order is feed post, article, course, training video; null when none is set.
        return activity != null ? activity :
                article != null ?
                        article : course != null ? course : trainingVideo != null ? trainingVideo : null;
    }
}
