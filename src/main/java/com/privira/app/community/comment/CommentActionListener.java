/*
 * The callbacks for actions the user takes on comments; CommentViewHolder calls showCommentActions
 * on a long press.
 */
package com.privira.app.community.comment;

import com.privira.app.entity.UserLink;

import java.util.List;

public interface CommentActionListener {

    void showCommentActions(Comment item);

    void sendComment(Comment replyTo, String content, List<UserLink> userLinks);

    void deleteComment(Comment item);
}
