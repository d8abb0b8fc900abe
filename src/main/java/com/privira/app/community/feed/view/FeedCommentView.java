/*
 * A comment preview for one feed. It shows a line with the total comment count and, when the feed
 * has comments, the first comment's author and HTML content. The expand view's click listener is
 * attached once, at construction. The author's listener is replaced on each bind with one that
 * holds that comment's profile.
 */
package com.privira.app.community.feed.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.CommentEntity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.util.HtmlTagHandler;

import java.util.List;

public class FeedCommentView extends BaseFeedView {

    @Bind(R.id.textViewCommentUser) TextView textViewCommentUser;
    @Bind(R.id.textViewCommentContent) TextView textViewCommentContent;
    @Bind(R.id.viewExpandComment) TextView viewExpandComment;
    @Bind(R.id.layoutComment) View layoutComment;

    public FeedCommentView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feed_item_comment;
    }

    @Override
    protected final void setupListeners() {
        viewExpandComment.setOnClickListener(new FeedCommentClickListener(this));
    }

    @Override
    public final void bindFeed(final FeedEntity feed) {
        // Assigns the field directly instead of calling super.bindFeed, which would have the same
        // effect.
        this.feed = feed;
        int totalComment = feed.totalComment();
        // The count line is made visible on every bind, even when the total is 0, which formats
        // the string with 0.
        viewExpandComment.setVisibility(VISIBLE);
        viewExpandComment.setText(getContext().getString(R.string.feed_total_comment, totalComment));
        List<CommentEntity> commentEntities = feed.comment();
        // A null or empty list hides the whole comment block. Otherwise only element 0 is shown,
        // and later comments are not rendered.
        if (commentEntities != null && !commentEntities.isEmpty()) {
            layoutComment.setVisibility(VISIBLE);
            CommentEntity commentEntity = commentEntities.get(0);
            ProfileEntity profileEntity = commentEntity.user();
            // With no user, the name text and click listener are cleared.
            if (profileEntity != null) {
                textViewCommentUser.setText(String.format("%s\uff1a", profileEntity.getName()));
                textViewCommentUser.setOnClickListener(new CommentProfileClickListener(this, profileEntity));
            } else {
                textViewCommentUser.setText("");
                textViewCommentUser.setOnClickListener(null);
            }
            // The comment's HTML is turned into styled text through the shared HtmlTagHandler
            // instance.
            textViewCommentContent.setText(HtmlTagHandler.getInstance(getContext()).toSpanned(commentEntity.getHtmlContent()));
        } else {
            layoutComment.setVisibility(GONE);
        }
    }

}
