/*
 * Shows one feed entry with its comments and lets the user comment on the feed, reply to a single
 * comment, or delete a comment. The activity reads a Feed from its intent extras under FEED_DETAIL
 * and passes it to FeedDetailFragment as arguments. The fragment's adapter puts the feed at
 * position 0 and the comments after it; requestRefresh refills the comment list from
 * GetFeedRequest, and the list is kept across recreation through the saved state. Tapping a
 * comment writes a spanned reply prefix into the editor and records the target, so send posts
 * either to the feed or to that comment with the prefix cut off by its recorded length. Long press
 * offers deletion to the comment's author or the feed's owner, and each successful write triggers
 * a refresh.
 */
package com.privira.app;

import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.service.misc.ApiVoidListener;
import com.privira.app.service.misc.ApiListener;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.Comment;
import com.privira.app.model.Feed;
import com.privira.app.service.net.DeleteCommentRequest;
import com.privira.app.service.net.GetFeedRequest;
import com.privira.app.service.net.ReplyActivityRequest;
import com.privira.app.service.net.ReplyCommentRequest;
import com.privira.app.util.HtmlSpanSpec;
import com.privira.foundation.util.Formats;

import java.util.ArrayList;

public class FeedDetailActivity extends BaseActivity {

    /**
     * Built from the class's toString, which adds the full class name, so the key is specific to
     * this class; the same key names both the intent extra and the fragment argument.
     */
    public static final String FEED_DETAIL = FeedDetailActivity.class.toString() + "FEED_DETAIL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // The caller must put a Feed under FEED_DETAIL; it is copied into the fragment's arguments
        // so the fragment gets the same feed back when it is recreated.
        Feed feed = getIntent().getExtras().getParcelable(FEED_DETAIL);
        Bundle args = new Bundle();
        args.putParcelable(FEED_DETAIL, feed);
        Fragment fragment = new FeedDetailFragment();
        fragment.setArguments(args);
        // The fragment is added only on a fresh create; on recreation the saved instance already
        // holds one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    /**
     * Adds the editor, reply and delete handling to the feed list behaviour inherited from
     * FeedListFragment, and handles the send button itself.
     */
    public static class FeedDetailFragment extends FeedListFragment implements View.OnClickListener {

        /**
         * Toast texts for reply success and failure, and the hint put back into the editor after
         * each send.
         */
        private static final String REPLY_SUCCESS = "评论成功";
        private static final String REPLY_FAILURE = "评论失败";
        private static final String REPLY_HINT = "添加评论";
        Feed mFeed;
        private EditText mEditText;
        /**
         * Number of characters the reply prefix takes at the start of the editor; zero when no
         * reply target is set. Set when a comment is tapped, reset by the text watcher.
         */
        private int mCommentReplyPrefixLength;
        /**
         * Target of the next send; null means the text is posted as a comment on the feed.
         */
        private Comment mReplyToComment;

        /**
         * Comment at index i is shown at adapter position i + 1.
         */
        ArrayList<Comment> mListData = new ArrayList<>();

        // Position 0 shows the feed itself as a header, the comments follow.
        private RecyclerListAdapter mListAdapter = new RecyclerListAdapter() {
            {
                //noinspection unchecked
                registerFactory(Feed.class, new ViewHolderFactory<ViewHolder>() {
                    @Override
                    public ViewHolder createViewHolder(ViewGroup parent) {
                        return new HeaderViewHolder(parent);
                    }
                });

                //noinspection unchecked
                registerFactory(Comment.class, new ViewHolderFactory<ViewHolder>() {
                    @Override
                    public ViewHolder createViewHolder(ViewGroup parent) {
                        return new CommentViewHolder(parent);
                    }
                });
            }

            @Override
            public Object getItem(int position) {
                // With three comments the count is 4: position 0 returns mFeed, position 3 returns
                // mListData.get(2).
                return position == 0 ? mFeed : mListData.get(position - 1);
            }

            @Override
            public int getItemCount() {
                // The extra item is the header, so with no comments the feed is still shown.
                return mListData.size() + 1;
            }
        };

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mFeed = getArguments().getParcelable(FeedDetailActivity.FEED_DETAIL);
            if (savedInstanceState != null) {
                // Swaps in the restored list; the adapter reads the field on each call, so it sees
                // the new list.
                mListData = savedInstanceState.getParcelableArrayList("collection");
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_feed, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mEditText = (EditText) view.findViewById(R.id.edit_text);
            view.findViewById(R.id.btn_send).setOnClickListener(this);
            RecyclerView recycler = findRecyclerView(view);
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is set once here; later data changes go through notifyDataSetChanged on
            // the same adapter.
            recycler.setAdapter(mListAdapter);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saved under the same "collection" key that onCreate reads back.
            outState.putParcelableArrayList("collection", mListData);
        }

        @Override
        protected RecyclerListFragment.InteractionListener createInteractionListener() {
            return new RecyclerListFragment.InteractionListener() {
                @Override
                public void requestRefresh() {
                    // Reloads the whole feed by id but uses only its comments; the header keeps
                    // showing the mFeed from the arguments.
                    getSpiceManager().execute(new GetFeedRequest(mFeed.id()), new ApiListener<Feed>() {
                        @Override
                        public void onRequestSuccess(Feed userActivityList) {
                            super.onRequestSuccess(userActivityList);
                            // Clears and refills in place, so the list the adapter reads stays the
                            // same object.
                            mListData.clear();
                            mListData.addAll(userActivityList.comment());
                            mListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btn_send:
                String content = mEditText.getText().toString();
                // A reply target is only set by tapping a comment row, so without one the text
                // goes to the feed.
                if (mReplyToComment == null) {
                    String activity_id = mFeed.id();
                    replyActivity(activity_id, content);
                } else {
                    String comment_id = mReplyToComment.id();
                    // The prefix fills the first mCommentReplyPrefixLength characters, so the
                    // substring sends only what the user typed after it; with a prefix of 8
                    // characters and a text of 13, the last 5 are sent.
                    replyComment(comment_id, content.substring(mCommentReplyPrefixLength));
                }
                break;
            }
        }

        /**
         * Posts content as a comment on the feed with this id. Both outcomes clear the editor and
         * restore the hint; only success refreshes the list.
         */
        private void replyActivity(String id, String content) {

            getSpiceManager().execute(new ReplyActivityRequest(id, content),
                    new ApiVoidListener() {
                @Override
                public void onRequestSuccess() {
                    Toast.makeText(getActivity(), REPLY_SUCCESS, Toast.LENGTH_SHORT).show();
                    mEditText.setText("");
                    mEditText.setHint(REPLY_HINT);
                    getInteractionListener().requestRefresh();
                }

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    super.onRequestFailure(spiceException);
                    Toast.makeText(getActivity(), REPLY_FAILURE, Toast.LENGTH_SHORT).show();
                    mEditText.setText("");
                    mEditText.setHint(REPLY_HINT);
                }
            });
        }

        /**
         * Posts content as a reply to the comment with this id. Clearing the editor here reaches
         * the watcher with start 0, which, while a prefix is recorded, clears the user span and
         * resets the prefix length to 0.
         */
        private void replyComment(String id, String content) {

            getSpiceManager().execute(new ReplyCommentRequest(id, content),
                    new ApiVoidListener() {
                @Override
                public void onRequestSuccess() {
                    Toast.makeText(getActivity(), REPLY_SUCCESS, Toast.LENGTH_SHORT).show();
                    mEditText.setText("");
                    mEditText.setHint(REPLY_HINT);
                    // Drops the target so the next send goes to the feed again.
                    if (mReplyToComment != null) {
                        mReplyToComment = null;
                    }
                    getInteractionListener().requestRefresh();
                }

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    super.onRequestFailure(spiceException);
                    Toast.makeText(getActivity(), REPLY_FAILURE, Toast.LENGTH_SHORT).show();
                    mEditText.setText("");
                    mEditText.setHint(REPLY_HINT);
                    if (mReplyToComment != null) {
                        mReplyToComment = null;
                    }
                }
            });
        }

        /**
         * Shows the feed as the first row, reusing FeedViewHolderBase, with the add_comment view
         * of its layout hidden.
         */
        class HeaderViewHolder extends FeedViewHolderBase {

            public HeaderViewHolder(ViewGroup parent) {
                this(LayoutInflater.from(getActivity()).inflate(R.layout.item_comment_header, parent, false));
            }

            public HeaderViewHolder(View view) {
                super(view);
                view.findViewById(R.id.add_comment).setVisibility(View.GONE);
            }
        }

        // Editing inside the "reply to" prefix drops the reply target.
        private TextWatcher mCommentEditorWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // setText reports start 0, so clearing or replacing the editor while a prefix is
                // recorded also lands here. With no reply in progress the length is 0 and nothing
                // changes.
                if (start < mCommentReplyPrefixLength) {
                    // Removes the USER span that the reply prefix carried from the editor text.
                    getMarkupFormatter().clearSpan(HtmlSpanSpec.USER, mEditText.getText());
                    mReplyToComment = null;
                    mCommentReplyPrefixLength= 0;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        /**
         * Binds one comment row. A tap on the avatar opens the author's profile, a tap elsewhere
         * on the row starts a reply, and a long press may offer deletion.
         */
        class CommentViewHolder extends RecyclerListAdapter.ViewHolder<Comment> implements View.OnClickListener, View.OnLongClickListener {
            private final ImageView mAvatar;
            private final TextView mUserName;
            private final TextView mComment;
            private final TextView mCreateTime;

            public CommentViewHolder(ViewGroup parent) {
                this(LayoutInflater.from(getActivity()).inflate(R.layout.item_comment, parent, false));
            }

            public CommentViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
                mAvatar = (ImageView) view.findViewById(R.id.avatar);
                mUserName = (TextView) view.findViewById(R.id.user_name);
                mComment = (TextView) view.findViewById(R.id.comment);
                mCreateTime = (TextView) view.findViewById(R.id.create_time);
                mAvatar.setOnClickListener(this);
                // Lets taps on links inside the spanned user name text be handled by the spans.
                mUserName.setMovementMethod(LinkMovementMethod.getInstance());
            }

            @Override
            public void bind(Comment comment, int position) {
                mAvatar.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(comment.user().avatar())));
                // The reply format, naming both the author and the replied user, is used only when
                // both the reply id and the reply user name are present; otherwise just the
                // author's name.
                if (comment.replyId() != null && comment.replyUserName() != null) {
                    mUserName.setText(getMarkupFormatter().toSpannedFromResource(
                            R.string.text_comment_user_reply,
                            comment.user().name(), comment.replyUserName(), comment.replyUserId()),
                            TextView.BufferType.SPANNABLE);
                }else {
                    mUserName.setText(getMarkupFormatter().toSpannedFromResource(
                                    R.string.text_comment_user,
                                    comment.user().name()),
                            TextView.BufferType.SPANNABLE);
                }
                mComment.setText(comment.content());
                // Time is shown relative to now, formatted with the activity's context.
                mCreateTime.setText(Formats.formatToRelativeDateString(getActivity(), comment.createTime()));
            }

            @Override
            public void onClick(View v) {
                // NO_POSITION means the holder is not bound to a current item, so there is nothing
                // to look up.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                switch (v.getId()) {
                    case R.id.avatar:
                        Intent intent = new Intent(getActivity(), ProfileSecondaryContainerActivity.class);
                        Bundle bundle = new Bundle();
                        // This holder is only created for Comment items, which are never at
                        // position 0, so the cast holds.
                        bundle.putParcelable(ProfileFragment.PROFILE, ((Comment) mListAdapter.getItem(getAdapterPosition())).user());
                        bundle.putInt(ProfileFragment.FLAG, ProfileFragment.FLAG_DEFAULT);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        // Any click on the row other than the avatar makes this comment the reply
                        // target.
                        mReplyToComment = (Comment) mListAdapter.getItem(getAdapterPosition());

                        // The watcher is removed while the prefix is written; otherwise setText
                        // would reach beforeTextChanged with start 0 and, if an earlier prefix
                        // length is still recorded, null the target just set.
                        mEditText.removeTextChangedListener(mCommentEditorWatcher);
                        mEditText.setText(getMarkupFormatter().toSpannedFromResource(R.string.text_reply_prefix, mReplyToComment.user().name(), mReplyToComment.user().userId()), TextView.BufferType.SPANNABLE);
                        mEditText.addTextChangedListener(mCommentEditorWatcher);

                        // Measured right after setText, when the editor holds only the prefix, so
                        // the whole length is the prefix; a prefix of 10 characters gives 10 and
                        // the cursor goes after it.
                        mCommentReplyPrefixLength = mEditText.getText().length();

                        mEditText.setSelection(mCommentReplyPrefixLength);
                        mEditText.requestFocus();

                        InputMethodManager inputManager =
                                (InputMethodManager)getActivity().
                                        getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Shows the keyboard for the editor that just took focus.
                        inputManager.showSoftInput(mEditText, 0);
                        break;
                }
            }

            @Override
            public boolean onLongClick(View v) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
                final Comment tempComment = (Comment) mListAdapter.getItem(getAdapterPosition());
                // Only the comment's author or the feed's owner gets the delete dialog; for anyone
                // else the long press does nothing here.
                if (getCurrentUserId().equals(tempComment.user().userId()) ||
                        getCurrentUserId().equals(mFeed.user().userId())) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.ask_delete_comment);
                    builder.setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The captured comment's id is sent; on success a toast is
                                    // shown and the list reloaded from the server.
                                    getSpiceManager().execute(
                                            new DeleteCommentRequest(tempComment.id()),
                                            new ApiVoidListener() {
                                                @Override
                                                public void onRequestSuccess() {
                                                    Toast toast = Toast.makeText(getActivity(),
                                                            "删除成功", Toast.LENGTH_SHORT);
                                                    toast.show();
                                                    getInteractionListener().requestRefresh();
                                                }
                                            });
                                }
                            }).setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
                // Returns false whether or not the dialog was shown, so the long click is not
                // reported as consumed.
                return false;
            }
        }
    }
}
