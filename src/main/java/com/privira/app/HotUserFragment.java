/*
 * Lists hot users, each with an avatar, name, description, follow button and up to three activity
 * images, and lets the user open a profile, open a feed, or follow and unfollow from the row. A
 * refresh fetches the first 20 users as of the current second. Loading more asks for the next 20
 * from the same timestamp, starting at the current list length, and a generation counter tells
 * late pages from fresh ones. Follow clicks change the row's profile before the request is sent
 * and call restoreFollowTime if it fails. The list is kept across recreation in the saved state
 * under "collection".
 */
package com.privira.app;

import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.misc.ApiListener;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.Feed;
import com.privira.app.model.HotUser;
import com.privira.app.model.Profile;
import com.privira.app.service.net.CancelFollowUserRequest;
import com.privira.app.service.net.FollowUserRequest;
import com.privira.app.service.net.GetHotUserRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.List;

public class HotUserFragment extends RecyclerListFragment {

    private static final String TAG = HotUserFragment.class.getSimpleName();

    /**
     * Seconds since the epoch, set by each refresh and reused by every requestMore, so later pages
     * are asked for against the same moment.
     */
    private long mTimestamp;
    /**
     * Bumped by each successful refresh. requestMore captures it when it starts and compares it
     * when the reply arrives.
     */
    private int mListGeneration;
    private ArrayList<HotUser> mListData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the parcelled users saved by onSaveInstanceState.
            mListData = savedInstanceState.getParcelableArrayList("collection");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_padded_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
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
                // Integer division by 1000 turns milliseconds into whole seconds, e.g. 12345 ms
                // becomes 12.
                mTimestamp = System.currentTimeMillis() / 1000;
                getSpiceManager().execute(new GetHotUserRequest(mTimestamp, 20, 0), new ApiListener<List<HotUser>>() {
                    @Override
                    public void onRequestSuccess(List<HotUser> hotUserList) {
                        super.onRequestSuccess(hotUserList);
                        // Incremented before the data is replaced, so any requestMore still in
                        // flight sees a changed generation and discards its page.
                        mListGeneration++;
                        mListData.clear();
                        mListData.addAll(hotUserList);
                        mListAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void requestMore() {
                final int generation = mListGeneration;
                // The offset is the number of rows already loaded, e.g. 40 after a refresh plus
                // one more page of 20.
                getSpiceManager().execute(new GetHotUserRequest(mTimestamp, 20, mListAdapter.getItemCount()), new ApiListener<List<HotUser>>() {
                    @Override
                    public void onRequestSuccess(List<HotUser> hotUserList) {
                        super.onRequestSuccess(hotUserList);
                        // Appended, not cleared, so loaded pages accumulate; a page asked for
                        // before the last refresh came back is dropped.
                        if (generation != mListGeneration) {
                            return;
                        }
                        mListData.addAll(hotUserList);
                        mListAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
    }


    private RecyclerListAdapter<HotUser, HotUserViewHolder> mListAdapter = new RecyclerListAdapter<HotUser, HotUserViewHolder>() {
        @Override
        public HotUser getItem(int position) {
            // Positions map straight to mListData with no header, so adapter positions and list
            // indexes agree; restoreFollowTime relies on this.
            return mListData.get(position);
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }

        @Override
        public HotUserViewHolder onCreateViewHolder(ViewGroup parent) {
            return new HotUserViewHolder(parent);
        }
    };

    private class HotUserViewHolder extends RecyclerListAdapter.ViewHolder<HotUser> implements View.OnClickListener {

        /**
         * Matches the three image views im1 to im3 that make up mImageArray.
         */
        private static final int MAX_IMAGE_ARRAY_SIZE = 3;

        private static final int FLAG_FOLLOW = 0;
        private static final int FLAG_FOLLOWED = 1;
        private static final int FLAG_FOLLOW_BOTH = 2;

        private final ImageView mAvatar;
        private final TextView mUsername;
        private final Button mFollow;
        private final TextView mDescription;

        private final ImageView[] mImageArray;
        private HotUser mHotUser;

        /**
         * One of the three FLAG values. handleFollowState sets it, and the follow click reads it
         * to choose between follow and unfollow.
         */
        private int mFollowState;

        public HotUserViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_user_hot, parent, false));
        }

        public HotUserViewHolder(View view) {
            super(view);
            mAvatar = (ImageView) view.findViewById(R.id.avatar);
            mUsername = (TextView) view.findViewById(R.id.user_name);
            mFollow = (Button) view.findViewById(R.id.btn_follow);
            mDescription = (TextView) view.findViewById(R.id.description);
            mImageArray = new ImageView[]{
                    (ImageView) view.findViewById(R.id.im1),
                    (ImageView) view.findViewById(R.id.im2),
                    (ImageView) view.findViewById(R.id.im3)
            };
            mAvatar.setOnClickListener(this);
            mUsername.setOnClickListener(this);
            mFollow.setOnClickListener(this);
            mImageArray[0].setOnClickListener(this);
            mImageArray[1].setOnClickListener(this);
            // Images get the listener even when empty; onClick ignores those whose tag is null.
            mImageArray[2].setOnClickListener(this);
        }

        @Override
        public void bind(HotUser hotUser, int position) {
            // Kept so that clicks act on the user this row was last bound to, since holders are
            // reused.
            mHotUser = hotUser;
            mAvatar.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(hotUser.user().avatar())));
            mUsername.setText(hotUser.user().name());
            mDescription.setText(hotUser.user().description());
            handleFollowState();

            // Only as many images as the user has activities are bound; the rest are cleared along
            // with their tags.
            for (int i = 0; i < MAX_IMAGE_ARRAY_SIZE; i++) {
                if (i < hotUser.activity().size()) {
                    mImageArray[i].setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(hotUser.activity().get(i).primaryImage().id())));
                    mImageArray[i].setTag(hotUser.activity().get(i));
                } else {
                    mImageArray[i].setImageDrawable(null);
                    mImageArray[i].setTag(null);
                }
            }
        }

        /**
         * Derives the state from the profile: no follow time means not followed, a follow time
         * without a being-followed time means one-way, and both times mean mutual. Each state sets
         * its own button background.
         */
        private void handleFollowState() {
            Long followTime = mHotUser.user().followTime();
            Long beingFollowTime = mHotUser.user().beingFollowTime();
            if (followTime == null) {
                mFollowState = FLAG_FOLLOW;
                mFollow.setBackgroundResource(R.drawable.ic_following_none);
            } else if (beingFollowTime == null) {
                mFollowState = FLAG_FOLLOWED;
                mFollow.setBackgroundResource(R.drawable.ic_following_single);
            } else {
                mFollowState = FLAG_FOLLOW_BOTH;
                mFollow.setBackgroundResource(R.drawable.ic_following_two_way);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the name or the avatar opens the user's profile screen with the default
                // flag.
                case R.id.user_name:
                case R.id.avatar: {
                    Intent intent = new Intent(getActivity(), ProfileSecondaryContainerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ProfileFragment.PROFILE, mHotUser.user());
                    bundle.putInt(ProfileFragment.FLAG, ProfileFragment.FLAG_DEFAULT);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
                case R.id.im1:
                case R.id.im2:
                case R.id.im3: {
                    if (v.getTag() == null) break;
                    Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The Feed was stored as the tag in bind; an image without one opens nothing.
                    bundle.putParcelable(FeedDetailActivity.FEED_DETAIL, (Feed) v.getTag());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
                case R.id.btn_follow: {
                    // The row's profile takes the new follow time before the request returns, so
                    // the row shows it when bound again; a failed request puts the old one back.
                    final HotUser hotUser = mHotUser;
                    final Long followTime = hotUser.user().followTime();
                    // Only the not-followed state sends a follow. Both the one-way and mutual
                    // states send an unfollow and clear the follow time.
                    if (mFollowState == FLAG_FOLLOW) {
                        hotUser.user().mutableFollowTime().set(System.currentTimeMillis() / 1000);
                        getSpiceManager().execute(new FollowUserRequest(mHotUser.user().userId()), new ApiListener<Profile>() {
                            @Override
                            public void onRequestSuccess(Profile profile) {
                                // Success only shows a message, because the profile already holds
                                // the new follow time.
                                Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                super.onRequestFailure(spiceException);
                                restoreFollowTime(hotUser, followTime);
                            }
                        });
                    } else if (mFollowState == FLAG_FOLLOWED) {
                        hotUser.user().mutableFollowTime().set(null);
                        getSpiceManager().execute(new CancelFollowUserRequest(mHotUser.user().userId()), new ApiListener<Profile>() {
                            @Override
                            public void onRequestSuccess(Profile profile) {
                                Toast.makeText(getActivity(), "取消关注成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                super.onRequestFailure(spiceException);
                                restoreFollowTime(hotUser, followTime);
                            }
                        });
                    } else {
                        hotUser.user().mutableFollowTime().set(null);
                        getSpiceManager().execute(new CancelFollowUserRequest(mHotUser.user().userId()), new ApiListener<Profile>() {
                            @Override
                            public void onRequestSuccess(Profile profile) {
                                Toast.makeText(getActivity(), "取消关注成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                super.onRequestFailure(spiceException);
                                restoreFollowTime(hotUser, followTime);
                            }
                        });
                    }
                    // Re-reads the follow time that was just changed, so the button switches at
                    // once without waiting for the reply, e.g. from none to one-way after a
                    // follow.
                    handleFollowState();
                    break;
                }
            }
        }
    }

    /**
     * Puts back the follow time a failed follow or unfollow changed, and rebinds the user's row if
     * the list still holds it.
     */
    void restoreFollowTime(HotUser hotUser, Long followTime) {
        hotUser.user().mutableFollowTime().set(followTime);
        // indexOf compares with equals. The position is -1 when a refresh has since replaced the
        // list without this user, and then no row is notified.
        int position = mListData.indexOf(hotUser);
        if (position >= 0) {
            mListAdapter.notifyItemChanged(position);
        }
    }
}
