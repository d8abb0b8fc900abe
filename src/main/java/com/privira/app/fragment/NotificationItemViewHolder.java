/*
 * Binds one NotificationBase to a row with a preview image, sender avatar, relative time, title
 * and content, and handles clicks on it. bind stores the notification in a field that onClick
 * reads later, so a click acts on the item most recently bound to this holder. Tapping the avatar
 * opens the sender's profile. Tapping elsewhere on the row starts the intents the notification
 * builds.
 */
package com.privira.app.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.ProfileActivity;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.notification.NotificationBase;
import com.privira.app.entity.notification.ReferNotificationEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;
import com.privira.foundation.util.FormatUtils;

final class NotificationItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    private final PicassoView feedImage;
    private final PicassoView avatar;
    private final TextView createTime;
    private final TextView title;
    private final TextView content;

    /**
     * Supplies the activity and context for image loading, text formatting and starting
     * activities.
     */
    final NotificationListFragmentBase fragment;
    /**
     * Null until the first bind and replaced on each later bind.
     */
    private NotificationBase notification;

    @Override
    public final void bind(Object item, int position) {
        notification = (NotificationBase) item;

        ImageLoader.loadImage(fragment.getActivity(), feedImage, notification.getPreviewImage(), 5);
        ProfileEntity user = notification.getUser();
        // Without a user, the avatar is reset to a default drawable, so a recycled holder does not
        // keep the previous sender's picture.
        if (user != null) {
            ImageLoader.loadHeadImage(fragment.getActivity(), avatar, user.getAvatarUrl(), 8);
        } else {
            avatar.setImageResource(R.drawable.ic_head_bg);
        }
        // Mention notifications without a comment are limited to two lines. Every other case
        // resets to no limit, because a recycled holder may still carry the two-line cap from an
        // earlier bind.
        if (notification instanceof ReferNotificationEntity && ((ReferNotificationEntity) notification).getComment() == null) {
            content.setMaxLines(2);
        } else {
            content.setMaxLines(Integer.MAX_VALUE);
        }
        // The creation time is shown as a relative phrase formatted by FormatUtils.
        createTime.setText(FormatUtils.formatRelativeTime(fragment.getActivity(), notification.getCreateTime()));
        title.setText(notification.getTittle(fragment.getActivity()));
        content.setText(notification.getContent(fragment.getContext()));
    }

    /**
     * Used by NotificationListAdapter. It inflates item_notification_feed into parent without
     * attaching it, as RecyclerView requires, and delegates to the private constructor.
     */
    public NotificationItemViewHolder(NotificationListFragmentBase fragment, ViewGroup parent) {
        this(fragment, LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_notification_feed, parent, false));
    }

    /**
     * Looks up the five views once and registers this holder as the click listener for both the
     * avatar and the whole row.
     */
    private NotificationItemViewHolder(final NotificationListFragmentBase fragment, @NonNull View itemView) {
        super(itemView);
        this.fragment = fragment;
        feedImage = (PicassoView) itemView.findViewById(R.id.feed_img);
        avatar = (PicassoView) itemView.findViewById(R.id.avatar);
        createTime = (TextView) itemView.findViewById(R.id.create_time);
        title = (TextView) itemView.findViewById(R.id.text);
        content = (TextView) itemView.findViewById(R.id.comment);
        avatar.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Avatar taps reach the avatar case, and all other clicks, such as on the row itself, fall
        // to the default branch.
        switch (v.getId()) {
            case R.id.avatar: {
                ProfileEntity user = notification.getUser();
                // No profile is opened when the notification has no user.
                if (user != null) {
                    ProfileActivity.startWithEntity(fragment.getActivity(), user);
                }
                break;
            }
            default: {
                Intent[] intents = notification.createIntents(fragment.getActivity());
                // A null array means the notification has no target, so the click does nothing.
                if (intents != null) {
                    // startActivities launches the array as one back stack, with the last intent
                    // on top.
                    fragment.getActivity().startActivities(intents);
                }
                break;
            }
        }
    }
}
