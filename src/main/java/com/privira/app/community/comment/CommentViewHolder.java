/*
 * Draws one comment row and routes its touches. A tap on the avatar opens the commenter's profile,
 * a tap anywhere else on the row makes the comment the reply target, and a long press asks the
 * listener for that comment's actions. bind stores the comment in a field that every handler
 * reads, so handlers depend on bind having run for the current item. highlight briefly fades the
 * row background to gray and back.
 */
package com.privira.app.community.comment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.ProfileActivity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.HtmlTagHandler;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;
import com.privira.app.view.ProfileTextView;
import com.privira.foundation.util.FormatUtils;

public final class CommentViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private CommentActionListener listener;
    private CommentView commentView;
    /**
     * Set by bind and replaced on each rebind; null before the first bind.
     */
    private Comment comment;

    public CommentViewHolder(ViewGroup parent, CommentActionListener listener, CommentView commentView) {
        // attachToRoot is false, so the inflated row is not added to parent here.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
        this.listener = listener;
        this.commentView = commentView;
        this.avatar = (PicassoView) itemView.findViewById(R.id.avatar);
        this.userName = (ProfileTextView) itemView.findViewById(R.id.user_name);
        this.content = ((TextView) itemView.findViewById(R.id.comment));
        this.createTime = ((TextView) itemView.findViewById(R.id.create_time));
        itemView.setOnClickListener(this);
        // The avatar has its own listener, so its taps reach the avatar case in onClick, not the
        // default case.
        avatar.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    private final PicassoView avatar;
    private final ProfileTextView userName;
    private final TextView content;
    private final TextView createTime;

    @Override
    public final void bind(Object item, int position) {
        Comment comment = (Comment) item;
        this.comment = comment;
        createTime.setText(FormatUtils.formatRelativeTime(itemView.getContext(), comment.getCreateTime()));
        // A new tag handler is made on each bind to turn the HTML content into spans.
        HtmlTagHandler handler = new HtmlTagHandler(itemView.getContext());
        ProfileEntity user = comment.getUser();
        if (user != null) {
            ImageLoader.loadHeadImage(itemView.getContext(), avatar, user.getAvatarUrl(), 8);
            userName.setProfile(user);
            // Web links are made clickable only for verified users. The mask is set to 0 in every
            // other case, so a reused holder never keeps links from an earlier verified row.
            if (user.isVerified()) {
                content.setAutoLinkMask(Linkify.WEB_URLS);
            } else {
                content.setAutoLinkMask(0);
            }
        } else {
            // The placeholder image and the empty name clear what a reused holder showed before.
            avatar.setImageResource(R.drawable.ic_head_bg);
            userName.setText("");
            content.setAutoLinkMask(0);
        }
        ProfileEntity replyUser = comment.getReplyUser();
        if (replyUser != null) {
            // The reply prefix is built from a string resource with the reply user's name and id,
            // then the comment's own HTML is appended. SPANNABLE lets the appended spans join the
            // text already set.
            content.setText(handler.toSpannedFromResource(R.string.text_comment_content_with_user, replyUser.getName(), replyUser.getUserId(), comment.getHtmlContent()), TextView.BufferType.SPANNABLE);
            content.append(handler.toSpanned(comment.getHtmlContent()));
        } else {
            content.setText(handler.toSpanned(comment.getHtmlContent()), TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the avatar has its own case; the default case is a tap on the row itself.
        switch (v.getId()) {
            case R.id.avatar:
                ProfileEntity profile = comment.getUser();
                // When the comment has no user, an avatar tap does nothing, and it does not set a
                // reply target either.
                if (profile != null) {
                    ProfileActivity.startWithEntity(itemView.getContext(), profile);
                }
                break;
            default:
                commentView.setReplyTarget(comment);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        listener.showCommentActions(comment);
        // Returning true consumes the long press.
        return true;
    }

    public final void highlight() {
        if (itemView != null) {
            int startColor = itemView.getResources().getColor(R.color.gray_f2f2f2);
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white. The keyframes white, gray, gray,
            // white split the run into thirds, and the middle third holds the gray.
            int endColor = -1;
            ValueAnimator animator = ValueAnimator.ofInt(endColor, startColor, startColor, endColor);
            // ArgbEvaluator blends each color channel on its own; plain int interpolation of the
            // packed values would pass through unrelated colors.
            animator.setEvaluator(new ArgbEvaluator());
            animator.setDuration(1500L);
            // The decelerate curve shapes the whole 1500 ms run, so the fade to gray goes faster
            // than the fade back.
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    int backgroundColor = (Integer) animation.getAnimatedValue();
                    itemView.setBackgroundColor(backgroundColor);
                }
            });
            animator.start();
        }
    }
}
