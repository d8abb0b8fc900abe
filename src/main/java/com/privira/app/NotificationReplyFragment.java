/*
 * Shows a paged list of reply notifications from a single server request. Refresh replaces the
 * list with the first 30 items; paging asks for 30 more, starting at the current list size, and
 * appends them. A generation counter is bumped by each refresh response and captured when a page
 * request is sent, so a page that returns after a refresh is ignored. Each row renders one of four
 * messages, chosen by whether a comment is attached and by details of the feed or the comment.
 */
package com.privira.app;

import com.privira.app.service.misc.ApiListener;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.Comment;
import com.privira.app.model.notification.ReplyNotification;
import com.privira.app.service.net.GetReplyNotificationRequest;

import java.util.ArrayList;
import java.util.List;

public class NotificationReplyFragment extends NotificationListFragment {

    /**
     * Edited in place by refresh and paging responses but replaced by the restored list in
     * onCreate; the adapter reads the field on each call, so it sees either.
     */
    private ArrayList<ReplyNotification> mListData = new ArrayList<ReplyNotification>();

    private long mTimeStamp;
    /**
     * Counts completed refreshes; it is not saved with the instance state, so it restarts at 0.
     */
    private int mListGeneration;
    private RecyclerListAdapter<ReplyNotification, ReplyViewHolder> mListAdapter = new RecyclerListAdapter<ReplyNotification, ReplyViewHolder>() {
        @Override
        public ReplyNotification getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }

        @Override
        public ReplyViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ReplyViewHolder(parent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only the rows; the timestamp and the generation start fresh.
        if (savedInstanceState != null) {
            mListData = savedInstanceState.getParcelableArrayList("collection");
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
                // Milliseconds, passed on unchanged; paging reuses this value.
                mTimeStamp = System.currentTimeMillis();
                getSpiceManager().execute(new GetReplyNotificationRequest(mTimeStamp, 30, 0),
                        new ApiListener<List<ReplyNotification>>() {

                            @Override
                            public void onRequestSuccess(List<ReplyNotification> replyList) {
                                super.onRequestSuccess(replyList);
                                // Refresh replaces the list outright; a requestMore issued
                                // before it is dropped when it comes back.
                                mListGeneration++;
                                mListData.clear();
                                mListData.addAll(replyList);
                                mListAdapter.notifyDataSetChanged();
                            }

                        });
            }

            @Override
            public void requestMore() {
                // Captured at send time. If the counter is 2 when this page is requested and a
                // refresh response lands first, the counter becomes 3 and the page is dropped
                // rather than appended to the new list.
                final int generation = mListGeneration;
                // The offset is the number of rows already loaded, for example 60 after one
                // refresh and one full page.
                getSpiceManager().execute(new GetReplyNotificationRequest(mTimeStamp, 30, mListData.size()),
                        new ApiListener<List<ReplyNotification>>() {

                            @Override
                            public void onRequestSuccess(List<ReplyNotification> replyList) {
                                super.onRequestSuccess(replyList);
                                if (generation != mListGeneration) {
                                    return;
                                }
                                mListData.addAll(replyList);
                                mListAdapter.notifyDataSetChanged();
                            }

                        });
            }

        };
    }

    class ReplyViewHolder extends FeedNotificationViewHolder<ReplyNotification> {

        private final TextView mText;

        public ReplyViewHolder(ViewGroup parent) {
            super(parent);
            mText = (TextView) itemView.findViewById(R.id.text);
        }

        public void bind(ReplyNotification r, int position) {
            super.bind(r, position);
            Comment c = r.comment();
            // With no comment attached, the message depends on whether the current user owns the
            // feed: the comment text if so, and the reply text otherwise.
            if (c == null) {
                mText.setText(
                        getMarkupFormatter().toSpannedFromResource(
                                getCurrentUserId().equals(r.feed().user().userId()) ?
                                        R.string.text_notification_comment :
                                        R.string.text_notification_comment_reply,
                                r.user().name(), r.user().userId()),
                        TextView.BufferType.SPANNABLE);
            } else {
                mText.setText(
                        getMarkupFormatter().toSpannedFromResource(
                                c.replyId() == null ?
                                        R.string.text_notification_comment_content :
                                        R.string.text_notification_comment_reply_content,
                                r.user().name(), r.user().userId(), c.content()),
                        TextView.BufferType.SPANNABLE);
            }
        }

    }

}
