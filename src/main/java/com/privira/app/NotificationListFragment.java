/*
 * Supplies the shared row holders for notification lists. A base holder shows the sender's avatar
 * and a relative creation time, and opens the sender's profile when the avatar is tapped. A feed
 * variant also shows the feed's primary image and opens the feed detail screen when that image is
 * tapped. Concrete list fragments subclass the fragment and extend these holders with their own
 * text. Each holder keeps the notification from its latest bind so its click handler can build the
 * intent for that row.
 */
package com.privira.app;

import com.privira.app.foundation.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.notification.NotificationBase;
import com.privira.app.model.notification.NotificationFeed;
import com.privira.foundation.util.Formats;

/**
 * Abstract so that each concrete list supplies its own data, adapter and holder subclasses; the
 * holders are inner classes because they call getActivity and startActivity on the enclosing
 * fragment.
 */
public abstract class NotificationListFragment extends RecyclerListFragment {

    class FeedNotificationViewHolder<T extends NotificationFeed> extends NotificationViewHolder<T> {

        private final ImageView mFeedImg;

        private T mFeedNotification;

        public FeedNotificationViewHolder(ViewGroup parent) {
            // Inflates the feed layout and hands it to the View constructor, so the base holder's
            // own layout is never used; the feed layout must therefore also contain the avatar and
            // create_time views that the base constructor looks up.
            this(LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_notification_feed, parent, false));
        }

        public FeedNotificationViewHolder(View view) {
            super(view);
            mFeedImg = (ImageView) view.findViewById(R.id.feed_img);
            // The base constructor registered this same object for the avatar, so taps on the
            // avatar and on the feed image both reach the onClick below.
            mFeedImg.setOnClickListener(this);
        }

        public void bind(T notification, int position) {
            super.bind(notification, position);
            mFeedImg.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(notification.feed().primaryImage().id())));
            // Kept here because the base class's copy is private; onClick reads the feed and the
            // user from it.
            mFeedNotification = notification;
        }

        /**
         * Replaces the base handler completely, so the avatar case has to be repeated here or
         * avatar taps on feed rows would do nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.feed_img:
                    Intent intent = new Intent(getActivity(),
                            FeedDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(FeedDetailActivity.FEED_DETAIL, mFeedNotification.feed());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.avatar:
                    Intent profileIntent = new Intent(getActivity(),
                            ProfileSecondaryContainerActivity.class);
                    Bundle profileExtras = new Bundle();
                    profileExtras.putParcelable(ProfileFragment.PROFILE, mFeedNotification.user());
                    // FLAG_DEFAULT is passed the same way as in the base holder so both avatar paths
                    // open the profile alike.
                    profileExtras.putInt(ProfileFragment.FLAG, ProfileFragment.FLAG_DEFAULT);
                    profileIntent.putExtras(profileExtras);
                    startActivity(profileIntent);
                    break;
            }
        }

    }

    class NotificationViewHolder<T extends NotificationBase> extends RecyclerListAdapter.ViewHolder<T> implements View.OnClickListener {

        private final ImageView mUserAvatar;

        private final TextView mCreateTime;

        private T mNotification;

        public NotificationViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_notification, parent, false));
        }

        public NotificationViewHolder(View view) {
            super(view);
            mUserAvatar = (ImageView) view.findViewById(R.id.avatar);
            mCreateTime = (TextView) view.findViewById(R.id.create_time);
            // When a subclass is being built, this refers to the subclass instance, so its
            // overriding onClick receives the avatar taps.
            mUserAvatar.setOnClickListener(this);
        }

        public void bind(T notification, int position) {
            mUserAvatar.setImageDrawable(createDrawable(
                    BaseActivity.buildSourceUrl(notification.user().avatar())));
            mNotification = notification;
            mCreateTime.setText(Formats.formatToRelativeDateString(getActivity(), notification.createTime()));
        }

        @Override
        public void onClick(View v) {
            // Only the avatar is wired to this listener here; any other id falls through and
            // nothing happens.
            switch (v.getId()) {
                case R.id.avatar:
                    Intent profileIntent = new Intent(getActivity(),
                            ProfileSecondaryContainerActivity.class);
                    Bundle profileExtras = new Bundle();
                    profileExtras.putParcelable(ProfileFragment.PROFILE, mNotification.user());
                    profileExtras.putInt(ProfileFragment.FLAG, ProfileFragment.FLAG_DEFAULT);
                    profileIntent.putExtras(profileExtras);
                    startActivity(profileIntent);
                    break;
            }
        }

    }

}
