/*
 * Shows a vertical list of profiles for the user held in the fragment arguments, loaded with a
 * GetFollowerListRequest keyed by that user's id. mListData backs the adapter: refresh clears and
 * refills it in place and then notifies the adapter, and the instance state keeps it under
 * "collection" so recreation restores the rows. Rows are ProfileViewHolder items whose taps pass
 * the profile at their adapter position to the host activity, which onAttach requires to implement
 * FollowerClickCallBack.
 */
package com.privira.app;

import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.misc.ApiListener;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.Profile;
import com.privira.app.service.net.GetFollowerListRequest;

import java.util.ArrayList;
import java.util.List;

public class FollowerListFragment extends RecyclerListFragment {

    /**
     * Host activity stored in onAttach; tapped profiles are sent to it.
     */
    private FollowerClickCallBack mCallBack;

    /**
     * Rows read by the adapter; swapped for the saved list on recreation, and emptied and refilled
     * by refresh.
     */
    private ArrayList<Profile> mListData = new ArrayList<>();
    /**
     * Reads mListData through the field on every call, so the list assigned in onCreate is the one
     * shown.
     */
    private RecyclerListAdapter<Profile, ProfileViewHolder> mListAdapter =
            new RecyclerListAdapter<Profile, ProfileViewHolder>() {

                @Override
                public Profile getItem(int position) {
                    return mListData.get(position);
                }

                @Override
                public int getItemCount() {
                    return mListData.size();
                }

                @Override
                public ProfileViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new ProfileViewHolder(parent);
                }
            };
    /**
     * Profile passed in under ProfileFragment.PROFILE; refresh sends its userId, so the arguments
     * must carry it.
     */
    private Profile mProfile;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a host without the callback when the fragment attaches, before any row can be
        // tapped.
        if (activity instanceof FollowerClickCallBack) {
            mCallBack = (FollowerClickCallBack) activity;
        } else {
            throw new IllegalStateException("must implement FollowerClickCallBack");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(getResources().getString(R.string.title_activity_follower));
        mProfile = getArguments().getParcelable(ProfileFragment.PROFILE);

        // The saved list, under the same key that onSaveInstanceState writes, replaces the new
        // empty one, so rows show before any refresh.
        if (savedInstanceState != null) mListData = savedInstanceState.getParcelableArrayList("collection");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = findRecyclerView(view);
        // One profile per row in a vertical list.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(mListAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the rows for onCreate to restore.
        outState.putParcelableArrayList("collection", mListData);
    }

    @Override
    protected InteractionListener createInteractionListener() {
        return new InteractionListener() {

            @Override
            public void requestRefresh() {
                // String.valueOf turns the id into the request's text parameter; an id of 7
                // becomes "7".
                getSpiceManager().execute(new GetFollowerListRequest(String.valueOf(mProfile.userId())), new ApiListener<List<Profile>>() {
                    @Override
                    public void onRequestSuccess(List<Profile> profileList) {
                        super.onRequestSuccess(profileList);

                        // Refills the same list object the adapter holds, then redraws all rows
                        // because every position may differ.
                        mListData.clear();
                        mListData.addAll(profileList);
                        mListAdapter.notifyDataSetChanged();
                    }
                });
            }

            // Left empty, so only refresh loads data and there is no further paging.
            @Override
            public void requestMore() {
            }
        };
    }

    /**
     * Host activity contract for receiving a tapped follower's profile.
     */
    public interface FollowerClickCallBack{
        public void onFollowerClickCallBack(Profile profile);
    }

    /**
     * One item_user row showing avatar, name and description; the whole row listens for clicks.
     */
    class ProfileViewHolder extends RecyclerListAdapter.ViewHolder<Profile> implements View.OnClickListener {

        private final ImageView mAvatar;
        private final TextView mUserName;
        private final TextView mUserDesc;

        public ProfileViewHolder(ViewGroup parent) {
            // attachToRoot is false so the RecyclerView attaches the row itself.
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_user, parent, false));
        }
        public ProfileViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            mAvatar = (ImageView) view.findViewById(R.id.avatar);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mUserDesc = (TextView) view.findViewById(R.id.user_desc);
        }

        @Override
        public void bind(Profile elem, int pos) {
            // The avatar address comes from BaseActivity.buildSourceUrl applied to the profile's
            // avatar value.
            mAvatar.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(elem.avatar())));
            mUserName.setText(elem.name());
            mUserDesc.setText(elem.description());
            // Hides the empty description; the else branch restores VISIBLE, since a recycled
            // holder may still be hidden from an earlier profile.
            if(elem.description().length() == 0){
                mUserDesc.setVisibility(View.GONE);
            }else{
                mUserDesc.setVisibility(View.VISIBLE);
                mUserDesc.setText(elem.description());
            }
        }

        @Override
        public void onClick(View v) {
            // Drops a tap while the row has no adapter position, for example during removal, so no
            // stale index is looked up.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            mCallBack.onFollowerClickCallBack(mListAdapter.getItem(position));
        }
    }
}
