/*
 * The action bar of a feed item, with like, comment and share buttons and a divider line. The
 * three buttons get their click listeners once, during construction, and each listener receives
 * this view. bindFeed then sets the like button's selected state and the divider's visibility from
 * the feed. setPraise lets a caller change the like state without rebinding.
 */
package com.privira.app.community.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.FeedEntity;

public class FeedActionView extends BaseFeedView {

    @Bind(R.id.like) ImageView like;
    @Bind(R.id.add_comment) public ImageView addComment;
    @Bind(R.id.share) ImageView share;
    @Bind(R.id.action_panel) LinearLayout actionPanel;
    @Bind(R.id.dividerLine) View dividerLine;

    public FeedActionView(Context context) {
        super(context);
    }

    public FeedActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feed_item_action;
    }

    @Override
    protected final void setupListeners() {
        // Runs from the base constructor, after binding, so the buttons are already assigned.
        addComment.setOnClickListener(new FeedAddCommentClickListener(this));
        like.setOnClickListener(new FeedPraiseToggleListener(this));
        share.setOnClickListener(new FeedActionDelegateListener(this));
    }

    @Override
    public final void bindFeed(final FeedEntity feed) {
        super.bindFeed(feed);
        // A non-null praise time selects the button. Any other value deselects it, so a recycled
        // view never keeps the previous feed's state.
        like.setSelected(feed.praiseTime() != null);
        // Both comment() and getRecentPraiseUser() must be non-null here. For example, 2 comments
        // and 0 praise users hide the divider (GONE).
        if (!feed.comment().isEmpty() && !feed.getRecentPraiseUser().isEmpty()) {
            dividerLine.setVisibility(VISIBLE);
        } else {
            dividerLine.setVisibility(GONE);
        }
    }

    /**
     * Changes only the button's selected state. The stored feed is left as it is.
     */
    public void setPraise(boolean gradient) {
        like.setSelected(gradient);
    }

}
