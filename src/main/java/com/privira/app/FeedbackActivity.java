/*
 * Shows a feedback chat between the user and the developer, backed by the Umeng feedback SDK's
 * default conversation. The activity takes a Profile from the intent or, without one, fetches it
 * with GetProfileRequest, then hosts FeedbackFragment with it. The fragment lists the
 * conversation's replies, syncs them every 3 seconds while started, and sends typed text with
 * addUserReply followed by an immediate sync. Sync callbacks refresh the list and scroll to the
 * bottom only when the last reply id has changed.
 */
package com.privira.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.Profile;
import com.privira.app.service.misc.ApiListener;
import com.privira.app.service.net.GetProfileRequest;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;

public class FeedbackActivity extends BaseActivity {

    private static final String TAG = FeedbackActivity.class.getSimpleName();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_container);

        // The profile, when passed, comes under ProfileFragment.PROFILE.
        Profile profile = getIntent().getParcelableExtra(ProfileFragment.PROFILE);
        if (profile != null) {
            showFeedback(profile);
        } else {
            // The later screens pass no profile: the signed-in user's is fetched, as the older
            // launch screen does.
            getSpiceManager().execute(new GetProfileRequest(), new ApiListener<Profile>() {
                @Override
                public void onRequestSuccess(Profile result) {
                    // The fragment appears only once the request succeeds; on failure this code
                    // shows nothing.
                    showFeedback(result);
                }
            });
        }
    }

    private void showFeedback(Profile profile) {
        // replace, so a later call swaps in a new fragment instead of stacking one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, FeedbackFragment.newInstance(profile))
                .commit();
    }

    public static class FeedbackFragment extends RecyclerListFragment implements View.OnClickListener, SyncListener {

        /**
         * A null profile fails here with AssertionError instead of later, when user messages bind
         * the avatar.
         */
        public static FeedbackFragment newInstance(Profile profile) {
            if (profile == null)
                throw new AssertionError("profile cannot be null");
            FeedbackFragment f = new FeedbackFragment();
            Bundle argument = new Bundle();
            argument.putParcelable(ProfileFragment.PROFILE, profile);
            f.setArguments(argument);
            return f;
        }

        private FeedbackAgent mAgent;
        private Conversation mConversation;
        private Profile mProfile;
        private RecyclerView mRecyclerView;
        private RecyclerView.Adapter<MessageViewHolder> mAdapter;
        private EditText mFeedbackEditor;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mAgent = new FeedbackAgent(getActivity());
            // The adapter reads this conversation's reply list directly on each call, so the list
            // reflects every sync.
            mConversation = mAgent.getDefaultConversation();
            if (getArguments() == null)
                throw new AssertionError("should pass argument");
            mProfile = getArguments().getParcelable(ProfileFragment.PROFILE);
            if (mProfile == null)
                throw new AssertionError("should pass profile as argument to this fragment");
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_feedback, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mFeedbackEditor = (EditText) view.findViewById(R.id.edit_text);
            view.findViewById(R.id.btn_send).setOnClickListener(this);
            mRecyclerView = findRecyclerView(view);
            // The instance initializer sets stackFromEnd, so the list starts at the bottom, where
            // the newest replies are.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                {
                    setStackFromEnd(true);
                }
            });
            mRecyclerView.setAdapter(mAdapter = new RecyclerView.Adapter<MessageViewHolder>() {

                @Override
                public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // viewType 1 comes from getItemViewType and means a developer reply;
                    // everything else gets the user layout.
                    return viewType == 1 ? new DeveloperMessageViewHolder(parent): new UserMessageViewHolder(parent);
                }

                @Override
                public void onBindViewHolder(MessageViewHolder holder, int position) {
                    holder.bind(mConversation.getReplyList().get(position), position);
                }

                @Override
                public int getItemViewType(int position) {
                    Reply reply = mConversation.getReplyList().get(position);
                    // Only the type "dev_reply" maps to 1; any other type is treated as the
                    // user's.
                    return reply.type.equals("dev_reply")? 1: 0;
                }

                @Override
                public int getItemCount() {
                    return mConversation.getReplyList().size();
                }
            });

        }

        @Override
        public void onStart() {
            super.onStart();
            // The first sync runs at once; mSync then reschedules itself.
            mSync.run();
        }

        @Override
        public void onStop() {
            // Removing the pending run stops the polling loop; with no view nothing was scheduled.
            if (getView() != null)
                getView().removeCallbacks(mSync);
            super.onStop();
        }

        private Runnable mSync = new Runnable() {

            @Override
            public void run() {
                // The fragment receives the SyncListener callbacks, then the next run is
                // scheduled.
                mConversation.sync(FeedbackFragment.this);
                performSync();
            }
        };

        private void performSync() {
            if (getView() != null) {
                // Removing before posting keeps at most one pending run, even when the send button
                // calls mSync directly.
                getView().removeCallbacks(mSync);
                // Runs again 3 seconds later, but only while the fragment has a view.
                getView().postDelayed(mSync, 3000L);
            }
        }

        /**
         * Starts null, so the first non-empty list counts as an update.
         */
        private String lastReplyId = null;

        /**
         * E.g. lastReplyId "a" and replies [a, b]: "b" differs, so it is stored and true returned;
         * the same list again returns false. An empty list returns false and keeps the stored id.
         */
        public boolean isUpdated(List<Reply> replies) {
            if (replies.size() > 0) {
                String id = replies.get(replies.size() - 1).reply_id;
                if (!id.equals(lastReplyId)) {
                    lastReplyId = id;
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onReceiveDevReply(List<Reply> replies) {
            // The list is always refreshed; scrolling happens only when a new last reply arrived.
            mAdapter.notifyDataSetChanged();
            if (isUpdated(replies))
                mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }

        @Override
        public void onSendUserReply(List<Reply> replies) {
            mAdapter.notifyDataSetChanged();
            if (isUpdated(replies))
                mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_send:
                    String content = mFeedbackEditor.getText().toString();
                    // Not trimmed, so text of only spaces is sent.
                    if (content.length() > 0) {
                        mConversation.addUserReply(content);
                        // Sync immediately
                        mSync.run();
                        // Cleared only after the reply has been added and the sync started.
                        mFeedbackEditor.setText(null);
                    } else {
                        mFeedbackEditor.requestFocus();
                        Toast.makeText(getActivity(), R.string.error_empty_feedback_content, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        /**
         * Both message layouts must hold the avatar and reply_text ids looked up here.
         */
        private abstract class MessageViewHolder extends RecyclerListAdapter.ViewHolder<Reply> {

            protected final ImageView mAvatar;
            protected final TextView mReplyText;

            private MessageViewHolder(View view) {
                super(view);
                mAvatar = (ImageView) view.findViewById(R.id.avatar);
                mReplyText = (TextView) view.findViewById(R.id.reply_text);
            }

        }

        private class UserMessageViewHolder extends MessageViewHolder {

            public UserMessageViewHolder(ViewGroup container) {
                super(LayoutInflater.from(container.getContext()).inflate(R.layout.item_feedback_message_right, container, false));
            }

            @Override
            public void bind(Reply item, int index) {
                // User messages always show the avatar of the profile passed to the fragment.
                mAvatar.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(mProfile.avatar())));
                mReplyText.setText(item.content);
            }
        }

        private class DeveloperMessageViewHolder extends MessageViewHolder {

            public DeveloperMessageViewHolder(ViewGroup container) {
                super(LayoutInflater.from(container.getContext()).inflate(R.layout.item_feedback_message_left, container, false));
            }

            @Override
            public void bind(Reply item, int index) {
                // Developer messages always show the app logo instead of an avatar.
                mAvatar.setImageResource(R.drawable.logo);
                mReplyText.setText(item.content);
            }
        }

    }

}
