/*
 * View holder for one course comment: it shows the creation time, the author's avatar and name,
 * and the comment HTML as spans, with a reply-to prefix when there is a reply user. Web links are
 * auto-linked only for one fixed user id; every other case resets the mask.
 */
package com.privira.app.course.ui;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.course.CourseCommentEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.HtmlTagHandler;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.ProfileTextView;
import com.privira.foundation.util.FormatUtils;

public class CourseCommentViewHolder extends BaseViewHolder {

    @Bind(R.id.avatar)
    ImageView avatarView;
    @Bind(R.id.create_time)
    TextView createTimeView;
    @Bind(R.id.user_name)
    ProfileTextView userNameView;
    @Bind(R.id.comment)
    TextView contentView;

    public CourseCommentViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public final void bind(Object item, int position) {
        CourseCommentEntity courseComment = (CourseCommentEntity) item;

        createTimeView.setText(FormatUtils.formatRelativeTime(itemView.getContext(), courseComment.getCreateTime()));

        // A fresh HtmlTagHandler on each bind, built from the row's context, turns the comment
        // HTML into spans.
        final HtmlTagHandler htmlTagHandler = new HtmlTagHandler(itemView.getContext());
        // LinkMovementMethod makes link spans in the content react to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        ProfileEntity user = courseComment.getUser();
        // Both branches set the avatar, its click handler, the name and the link mask, so a reused
        // holder never shows the previous comment's author.
        if (user != null) {
            ImageLoader.loadHeadImage(itemView.getContext(), avatarView, user.getAvatarUrl(),8);
            userNameView.setProfile(user);
            // only comments of this account get clickable web links
            if ("583".equals(user.getUserId())) {
                // The mask must be set before the setText calls below, since TextView applies
                // auto-linking when text is set.
                contentView.setAutoLinkMask(Linkify.WEB_URLS);
            } else {
                contentView.setAutoLinkMask(0);
            }
            avatarView.setOnClickListener(new CommentAuthorClickListener(this, user));
        } else {
            // Without a user the avatar gets the placeholder image and its click handler is
            // removed.
            avatarView.setImageResource(R.drawable.ic_head_bg);
            avatarView.setOnClickListener(null);
            userNameView.setText("");
            contentView.setAutoLinkMask(0);
        }
        ProfileEntity replyUser = courseComment.getReplyUser();
        // With a reply user, the resource template receives the reply user's name, id and the
        // content, and the content spans are then appended after it.
        if (replyUser != null) {
            contentView.setText(htmlTagHandler.toSpannedFromResource(R.string.text_comment_content_with_user, replyUser.getName(), replyUser.getUserId(), courseComment.getHtmlContent()), BufferType.SPANNABLE);
            contentView.append(htmlTagHandler.toSpanned(courseComment.getHtmlContent()));
        } else
            contentView.setText(htmlTagHandler.toSpanned(courseComment.getHtmlContent()), BufferType.SPANNABLE);
    }

}
