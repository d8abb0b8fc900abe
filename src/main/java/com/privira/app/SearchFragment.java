/*
 * Searches users by a keyword typed in the text field and shows the results as a paged list. Each
 * row can open that user's profile through the host activity or toggle following them. A search
 * runs through requestRefresh, which sends the keyword, a timestamp fixed for that search and
 * offset 0, then replaces the list. requestMore sends the same keyword and timestamp with the
 * current item count as offset, then appends. mListData is shared by the adapter, both request
 * paths and the follow listeners, and a generation counter lets late pages of an older search be
 * ignored.
 */
package com.privira.app;

import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.misc.ApiListener;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.Profile;
import com.privira.app.service.net.CancelFollowUserRequest;
import com.privira.app.service.net.FollowUserRequest;
import com.privira.app.service.net.QueryUserRequest;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends RecyclerListFragment {

    private static final String TAG = "SearchFragment";

    private Callback mCallback;

    private ArrayList<Profile> mListData = new ArrayList<Profile>();

    /**
     * Whole seconds taken when each search starts; requestMore sends the same value, so every page
     * of one search is queried with the same timestamp.
     */
    private long mTimestamp;

    /**
     * Bumped by each refresh; requestMore captures it when it sends and drops its page if it
     * changed meanwhile. For example, a page requested in generation 3 that arrives after a
     * refresh moved it to 4 is discarded.
     */
    private int mSearchGeneration;

    /**
     * Reads the mListData field on every call, so the list restored in onCreate is seen, and any
     * change to the list only shows after a notify call on this adapter.
     */
    private RecyclerListAdapter<Profile, SpecificUserViewHolder> mListAdapter =
            new RecyclerListAdapter<Profile, SpecificUserViewHolder>() {
                @Override
                public Profile getItem(int position) {
                    return mListData.get(position);
                }

                @Override
                public int getItemCount() {
                    return mListData.size();
                }

                @Override
                public SpecificUserViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new SpecificUserViewHolder(parent);
                }
            };

    private EditText mSearchEditText;

    /**
     * Starts empty, so any refresh before the user submits text queries with an empty keyword.
     */
    private String mKeyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved profiles replace the empty list; the "collection" key must match the one
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mListData = savedInstanceState.getParcelableArrayList("collection");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList("collection", mListData);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time, so later row clicks can rely on mCallback being set; a host
        // activity without Callback cannot show this fragment.
        if (!(activity instanceof Callback)) {
            throw new IllegalStateException(
                    "Activity must implement interface of Callback");
        }

        mCallback = (Callback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSearchEditText = (EditText) view.findViewById(R.id.search_text);

        // Any editor action, such as pressing search or enter, takes the current text as the
        // keyword and starts a fresh search; returning true consumes the action.
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                mKeyword = mSearchEditText.getText().toString();
                getInteractionListener().requestRefresh();
                return true;
            }
        });

        RecyclerView recycler = findRecyclerView(view);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(mListAdapter);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hide the keyboard focus once the list starts scrolling
                mSearchEditText.clearFocus();
            }
        });
    }

    @Override
    protected InteractionListener createInteractionListener() {
        return new InteractionListener() {
            @Override
            public void requestRefresh() {
                // The field is rewritten from mKeyword and the cursor put at its end, so a refresh
                // started elsewhere (the first load, with no keyword yet) shows the keyword
                // being searched.
                mSearchEditText.setText(mKeyword);
                mSearchEditText.setSelection(mKeyword.length());

                // Milliseconds divided by 1000 give whole seconds; a new value is taken for each
                // search, and all of that search's pages reuse it.
                mTimestamp = System.currentTimeMillis() / 1000;
                mSearchGeneration++;
                // Asks for 30 profiles from offset 0; on success the list is cleared and refilled,
                // unlike requestMore, which appends.
                getSpiceManager().execute(
                        new QueryUserRequest(mKeyword, mTimestamp, 30, 0),
                        new ApiListener<List<Profile>>() {
                            @Override
                            public void onRequestSuccess(List<Profile> profileList) {
                                super.onRequestSuccess(profileList);
                                mListData.clear();
                                mListData.addAll(profileList);
                                mListAdapter.notifyDataSetChanged();
                            }
                        }
                );
            }

            @Override
            public void requestMore() {
                final int generation = mSearchGeneration;
                // The offset is the number of rows already shown, so with 30 rows loaded the next
                // request asks for 30 more starting at 30.
                getSpiceManager().execute(
                        new QueryUserRequest(mKeyword, mTimestamp, 30, mListAdapter
                                .getItemCount()),
                        new ApiListener<List<Profile>>() {
                            @Override
                            public void onRequestSuccess(List<Profile> profileList) {
                                super.onRequestSuccess(profileList);
                                // Pages are appended; a page that arrives after a new search
                                // has started belongs to the old search and is dropped.
                                if (generation != mSearchGeneration) {
                                    return;
                                }
                                mListData.addAll(profileList);
                                mListAdapter.notifyDataSetChanged();
                            }
                        }
                );
            }
        };
    }


    /**
     * Implemented by the host activity; it receives the profile of a tapped row.
     */
    public interface Callback {
        void goSpecificProfileFragment(Profile profile);
    }

    /**
     * Holds one profile row; taps on the whole row and on the follow button both reach onClick,
     * which tells them apart by view id.
     */
    private class SpecificUserViewHolder extends RecyclerListAdapter.ViewHolder<Profile> implements View.OnClickListener {

        private final ImageView mAvatar;
        private final TextView mUserName;
        private final ImageView mFollowActionButton;

        private final TextView mUserDesc;

        public SpecificUserViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_user_search, parent, false));
        }

        public SpecificUserViewHolder(View view) {
            super(view);

            mAvatar = (ImageView) view.findViewById(R.id.avatar);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mFollowActionButton = (ImageView) view.findViewById(R.id.action_follow);

            mUserDesc = (TextView) view.findViewById(R.id.user_desc);

            view.setOnClickListener(this);

            mFollowActionButton.setOnClickListener(this);
        }

        @Override
        public void bind(Profile profile, int position) {
            mAvatar.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(profile.avatar())));
            mUserName.setText(profile.name());
            mUserDesc.setText(profile.description());
            updateFollowActionState();
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while the row is being removed or laid out, and getItem
            // would then be out of range, so the click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (v.getId()) {
                case R.id.action_follow:
                    doFollowAction();
                    break;
                default: // from root layout
                    mCallback.goSpecificProfileFragment(mListAdapter.getItem(getAdapterPosition()));
                    break;
            }
        }

        /**
         * With no follow time the user is followed, otherwise unfollowed. The local follow time is
         * set at once, to the current seconds or to null, and the row is redrawn, so the icon
         * flips before the server replies. FollowshipChangedListener later swaps in the profile
         * the server returns.
         */
        private void doFollowAction() {
            Log.d(TAG, "doFollowAction");

            Profile profile = mListAdapter.getItem(getAdapterPosition());
            int adapterPosition = getAdapterPosition();
            Long followTime = profile.followTime();
            if (followTime == null) {
                followTime = System.currentTimeMillis() / 1000;
                getSpiceManager().execute(new FollowUserRequest(mListAdapter.getItem(adapterPosition).userId()), new FollowshipChangedListener(adapterPosition));
            } else {
                followTime = null;
                getSpiceManager().execute(new CancelFollowUserRequest(mListAdapter.getItem(adapterPosition).userId()), new FollowshipChangedListener(adapterPosition));
            }

            profile.mutableFollowTime().set(followTime);
            mListAdapter.notifyItemChanged(getAdapterPosition());
        }

        /**
         * Hides the button, keeping its space, on the current user's own row. The icon shows no
         * follow when followTime is null, one-way when only followTime is set, and two-way when
         * beingFollowTime is set as well.
         */
        private void updateFollowActionState() {
            Profile profile = mListAdapter.getItem(getAdapterPosition());

            if (getCurrentUserId().equals(profile.userId())) {
                mFollowActionButton.setVisibility(View.INVISIBLE);
            } else {
                mFollowActionButton.setVisibility(View.VISIBLE);
            }

            if (profile.followTime() == null) {
                mFollowActionButton.setImageResource(R.drawable.ic_following_none);
            } else if (profile.beingFollowTime() == null) {
                mFollowActionButton.setImageResource(R.drawable.ic_following_single);
            } else {
                mFollowActionButton.setImageResource(R.drawable.ic_following_two_way);
            }
        }

    }

    private class FollowshipChangedListener extends ApiListener<Profile> {
        private int mAdapterPosition;
        private final Profile mProfile;

        /**
         * Captures the profile at that position when the request is sent; the reply uses it to
         * find the row again.
         */
        public FollowshipChangedListener(int adapterPosition) {
            mAdapterPosition = adapterPosition;
            mProfile = mListData.get(adapterPosition);
        }

        @Override
        public void onRequestSuccess(Profile target) {
            // The row is looked up again when the reply arrives, so a refreshed or reordered
            // list updates the right row, or nothing if the profile is no longer shown.
            int position = mListData.indexOf(mProfile);
            if (position < 0) {
                return;
            }
            // The returned profile replaces the stored one, so later clicks and binds read the
            // server's follow times.
            mListData.set(position, target);
            mListAdapter.notifyItemChanged(position);
        }
    }

}
