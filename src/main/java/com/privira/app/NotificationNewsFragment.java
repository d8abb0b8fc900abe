/*
 * Shows one newest-first list that merges two server feeds: praise notifications and new-follower
 * notifications. Refresh and paging each fire both requests. Every response is poured into a
 * shared sorted set, and the list the adapter reads is replaced by a fresh copy of that set, so
 * rows from either feed interleave by creation time and repeats are dropped. Paging offsets are
 * counted per type from the current list. The list is saved and restored through the instance
 * state and fed back into the set.
 */
package com.privira.app;

import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.service.misc.ApiListener;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.notification.FollowshipNotification;
import com.privira.app.model.notification.NotificationBase;
import com.privira.app.model.notification.PraiseNotification;
import com.privira.app.service.net.GetNewFollowshipNotificationRequest;
import com.privira.app.service.net.GetPraiseNotificationRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class NotificationNewsFragment extends NotificationListFragment {

    /**
     * Replaced, not edited, by each merge, when it becomes a copy of mNotificationAggregator; the
     * adapter and onSaveInstanceState read whatever list the field holds at the time.
     */
    ArrayList<NotificationBase> mListData = new ArrayList<NotificationBase>();

    /**
     * Epoch seconds set at refresh; paging passes the same value again, so every page of one
     * refresh shares it.
     */
    private long mTimeStamp;
    private RecyclerListAdapter mListAdapter = new RecyclerListAdapter() {
        {
            // One holder factory is registered for each of the two notification classes that can
            // appear in the merged list.
            registerFactory(PraiseNotification.class, new ViewHolderFactory() {
                @Override
                public ViewHolder createViewHolder(ViewGroup parent) {
                    return new PraiseViewHolder(parent);
                }
            });
            registerFactory(FollowshipNotification.class, new ViewHolderFactory() {
                @Override
                public ViewHolder createViewHolder(ViewGroup parent) {
                    return new FollowshipViewHolder(parent);
                }
            });
        }

        @Override
        public Object getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }
    };

    private RequestListener<List<PraiseNotification>> mPraiseRequestListener =
            new ApiListener<List<PraiseNotification>>() {

                @Override
                public void onRequestSuccess(List<PraiseNotification> praiseNotifications) {
                    super.onRequestSuccess(praiseNotifications);
                    // Both listeners merge into the same set, so a praise response keeps the
                    // follow rows already loaded, and vice versa.
                    mListData = feedNotifications(praiseNotifications);
                    mListAdapter.notifyDataSetChanged();
                }

            };

    private RequestListener<List<FollowshipNotification>> mFollowshipRequestListener =
            new ApiListener<List<FollowshipNotification>>() {

                @Override
                public void onRequestSuccess(List<FollowshipNotification> followshipNotifications) {
                    super.onRequestSuccess(followshipNotifications);
                    mListData = feedNotifications(followshipNotifications);
                    mListAdapter.notifyDataSetChanged();
                }

            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The restored list is also pushed into the set, so later responses are de-duplicated
            // and ordered against it.
            mListData = savedInstanceState.getParcelableArrayList("collection");
            mListData = feedNotifications(mListData);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = findRecyclerView(view);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(mListAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("collection", mListData);
    }

    @Override
    protected InteractionListener createInteractionListener() {
        return new InteractionListener() {

            @Override
            public void requestRefresh() {
                // Seconds, not milliseconds. Each refresh asks both feeds for 30 items from offset
                // 0; the set is not cleared, so rows already held stay in the list next to the new
                // ones.
                mTimeStamp = System.currentTimeMillis() / 1000;
                getSpiceManager().execute(new GetPraiseNotificationRequest(mTimeStamp, 30, 0), mPraiseRequestListener);
                getSpiceManager().execute(new GetNewFollowshipNotificationRequest(mTimeStamp, 30, 0), mFollowshipRequestListener);
            }

            @Override
            public void requestMore() {
                // Offsets come from how many rows of each type are shown, since the two feeds page
                // independently: with 30 praise and 12 follow rows, the next calls ask for offsets
                // 30 and 12.
                int praise = 0, following = 0;
                for (Object item : mListData) {
                    if (item instanceof PraiseNotification) praise++;
                    if (item instanceof FollowshipNotification) following++;
                }
                getSpiceManager().execute(new GetPraiseNotificationRequest(mTimeStamp, 30, praise), mPraiseRequestListener);
                getSpiceManager().execute(new GetNewFollowshipNotificationRequest(mTimeStamp, 30, following), mFollowshipRequestListener);
            }

        };
    }

    /**
     * Orders newest first. Equal items compare as 0 and are dropped as duplicates; unequal items
     * with the same time are ordered by their hash codes, so both are kept.
     */
    private TreeSet<NotificationBase> mNotificationAggregator = new TreeSet<NotificationBase>(
            new Comparator<NotificationBase>() {

                @Override
                public int compare(NotificationBase lhs, NotificationBase rhs) {
                    // Checked first, so equal notifications collapse to one entry even when their
                    // times differ.
                    if (lhs.equals(rhs)) return 0;
                    // A later createTime sorts earlier, which gives newest first.
                    if (lhs.createTime() - rhs.createTime() > 0) return -1;
                    if (lhs.createTime() - rhs.createTime() < 0) return 1;
                    if (lhs.hashCode() != rhs.hashCode()) return lhs.hashCode() < rhs.hashCode() ? -1 : 1;
                    // Last resort when hash codes collide; the comparison returns 0, and the set
                    // keeps just one of the two, only when the identity hashes also match.
                    int l = System.identityHashCode(lhs), r = System.identityHashCode(rhs);
                    return l < r ? -1 : (l > r ? 1 : 0);
                }

            });

    private ArrayList<NotificationBase> feedNotifications(Collection<? extends NotificationBase> notifications) {
        // addAll skips items that compare as 0 against one already held, and the returned
        // ArrayList copies the set in its iteration order, newest first.
        mNotificationAggregator.addAll(notifications);
        return new ArrayList<NotificationBase>(mNotificationAggregator);
    }

    class FollowshipViewHolder extends NotificationViewHolder<FollowshipNotification> {

        private final TextView mText;

        public FollowshipViewHolder(ViewGroup parent) {
            super(parent);
            // Uses the base notification layout, since follow rows have no feed image.
            mText = (TextView) itemView.findViewById(R.id.text);
        }

        public void bind(FollowshipNotification notification, int position) {
            super.bind(notification, position);
            // Filled from a markup string resource with the follower's name and user id.
            mText.setText(
                    getMarkupFormatter().toSpannedFromResource(
                            R.string.text_notification_follow,
                            notification.user().name(), notification.user().userId()),
                    TextView.BufferType.SPANNABLE);
        }

    }

    /**
     * Praise rows extend the feed holder, so tapping the image opens the praised feed and tapping
     * the avatar opens the sender's profile.
     */
    class PraiseViewHolder extends FeedNotificationViewHolder<PraiseNotification> {

        private final TextView mText;

        public PraiseViewHolder(ViewGroup parent) {
            super(parent);
            mText = (TextView) itemView.findViewById(R.id.text);
        }

        public void bind(PraiseNotification notification, int position) {
            super.bind(notification, position);
            mText.setText(
                    getMarkupFormatter().toSpannedFromResource(
                            R.string.text_notification_praise,
                            notification.user().name(), notification.user().userId()),
                    TextView.BufferType.SPANNABLE);
        }

    }

}
