/*
 * Shows one user's profile as a three-column grid. Its first cell is a full-width header built
 * from mProfile, and the remaining cells are that user's feed thumbnails from mListData. The
 * fragment's arguments supply the first Profile. A refresh fetches a new feed list and a new
 * profile, while paging appends older feeds keyed by the last loaded feed's id. Every profile
 * response, whether from a refresh, an editor result or a follow toggle, goes through
 * ProfileApiListener, which replaces mProfile, rebinds the header and rebuilds the options menu.
 */
package com.privira.app;

import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.misc.ApiListener;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.Feed;
import com.privira.app.model.Profile;
import com.privira.app.model.ProfilePatch;
import com.privira.app.model.Statistic;
import com.privira.app.service.api.ApiEndpoint;
import com.privira.app.service.net.CancelFollowUserRequest;
import com.privira.app.service.net.FollowUserRequest;
import com.privira.app.service.net.GetActivitiesBelongToUser;
import com.privira.app.service.net.GetDetailProfileRequest;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends RecyclerListFragment {

    /**
     * Values for the FLAG extra. ProfileSecondaryContainerActivity switches on them to choose the
     * fragment it shows, and an absent extra reads as 0, which is this default.
     */
    public static final int FLAG_DEFAULT = 0;

    public static final int FLAG_TO_STICKER = 1;

    public static final int FLAG_TO_FOLLOWER = 2;

    public static final int FLAG_TO_FOLLOWEE = 3;

    /**
     * Bundle key for the Profile parcelable. Class.toString() adds a "class " prefix, so senders
     * and receivers must both use this constant rather than a literal.
     */
    public static final String PROFILE = ProfileFragment.class.toString() + ".Profile";

    public static final String FLAG = ProfileFragment.class.toString() + ".FLAG";

    /**
     * Request code for the profile editor, matched in onActivityResult.
     */
    private static final int REQUEST_PROFILE_EDIT_ACTIVITY = 1;

    /**
     * Maps model classes to holders: a Profile item gets the header holder and a Feed item gets a
     * thumbnail holder.
     */
    private RecyclerListAdapter mListAdapter = new RecyclerListAdapter() {
        {
            registerFactory(Profile.class,
                    new ViewHolderFactory<ViewHolder>() {
                        @Override
                        public ViewHolder createViewHolder(ViewGroup parent) {
                            return new HeaderViewHolder(parent);
                        }
                    });
            registerFactory(Feed.class,
                    new ViewHolderFactory<ViewHolder>() {
                        @Override
                        public ViewHolder createViewHolder(ViewGroup parent) {
                            return new FeedViewHolder(parent);
                        }
                    });
        }

        // Position 0 is always the header showing mProfile, and position p above 0 reads feed p -
        // 1. With 5 feeds, position 3 returns mListData.get(2).
        @Override
        public Object getItem(int position) {
            return position == 0 ? mProfile : mListData.get(position - 1);
        }

        // One more than the feed count to make room for the header, so an empty feed list still
        // shows one row.
        @Override
        public int getItemCount() {
            return mListData.size() + 1;
        }
    };

    /**
     * Read by the header holder, the listeners and navigation, and replaced whole whenever a
     * profile response or editor result arrives.
     */
    Profile mProfile;

    /**
     * Feeds in display order. A refresh replaces the list, paging appends to it, and it survives
     * recreation through the "collection" saved-state entry.
     */
    ArrayList<Feed> mListData = new ArrayList<>();
    /**
     * Incremented each time a refresh result lands. Paging compares against it to detect that the
     * list was replaced while a page was in flight.
     */
    private int mListGeneration;
    /**
     * Copy of mListGeneration taken when the latest page request was sent.
     */
    private int mMoreGeneration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fragment must be created with arguments. The Profile under PROFILE fills the header
        // before any network call returns.
        mProfile = getArguments().getParcelable(PROFILE);

        // On recreation the saved feed list is restored, so the grid is not empty until the next
        // refresh.
        if (savedInstanceState != null) {
            mListData = savedInstanceState.getParcelableArrayList("collection");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same key that onCreate restores from.
        outState.putParcelableArrayList("collection", mListData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = findRecyclerView(view);
        // Three columns. The span lookup gives position 0 all three spans so the header fills the
        // width, and each feed takes one span, giving three thumbnails per row.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            {
                setSpanSizeLookup(new SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == 0 ? 3 : 1;
                    }
                });
            }
        });
        recycler.setAdapter(mListAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu appears only on the signed-in user's own profile. ProfileApiListener calls
        // invalidateOptionsMenu, so this check runs again once a new profile arrives.
        if (mProfile != null && getCurrentUserId().equals(mProfile.userId())) {
            inflater.inflate(R.menu.menu_profile, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_switch_server: {
                // Lets the user pick the API endpoint from a dialog.
                ApiEndpoint.buildChooserDialog(getActivity()).show();
                return true;
            }
            case R.id.menu_setting: {
                Intent intent_setting = new Intent(getActivity(),
                        SettingActivity.class);
                Bundle bundle_setting = new Bundle();
                // The settings screen receives the current profile under the same PROFILE key.
                bundle_setting.putParcelable(PROFILE, mProfile);
                intent_setting.putExtras(bundle_setting);
                startActivity(intent_setting);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PROFILE_EDIT_ACTIVITY: {
                // A cancelled editor leaves mProfile untouched.
                if (resultCode == Activity.RESULT_OK) {

                    // The editor's returned profile is shown at once. The detail request below
                    // then fetches the server's copy, which replaces it through
                    // ProfileApiListener.
                    mProfile = data.getParcelableExtra(ProfileEditorActivity.RESULT_PROFILE);

                    mListAdapter.notifyItemChanged(0);

                    getSpiceManager()
                            .execute(new GetDetailProfileRequest(mProfile.userId()),
                                    new ProfileApiListener());
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Supplies the refresh and paging callbacks that the list fragment base calls.
     */
    @Override
    protected InteractionListener createInteractionListener() {
        return new InteractionListener() {
            // One listener is shared by every page request, so results of all pages pass through
            // the generation check below.
            private RequestListener<List<Feed>> mFeedListener = new ApiListener<List<Feed>>() {
                @Override
                public void onRequestSuccess(List<Feed> feeds) {
                    super.onRequestSuccess(feeds);
                    // A page asked for before the last refresh came back is dropped.
                    if (mMoreGeneration != mListGeneration) {
                        return;
                    }
                    // Appends after the current last feed, since each page request is keyed by
                    // that feed's id.
                    mListData.addAll(feeds);
                    mListAdapter.notifyDataSetChanged();
                }
            };

            @Override
            public void requestRefresh() {
                // Two independent requests are sent: the first feed page and the profile detail.
                // They may finish in either order.
                getSpiceManager()
                        .execute(new GetActivitiesBelongToUser(mProfile.userId()),
                                new ApiListener<List<Feed>>() {
                                    @Override
                                    public void onRequestSuccess(List<Feed> feeds) {
                                        super.onRequestSuccess(feeds);
                                        // The counter is incremented before the list is replaced,
                                        // so any page requested against the old list is discarded.
                                        // For example, a page is requested at generation 2, this
                                        // refresh succeeds and makes it 3, and when the page
                                        // arrives 2 != 3 drops it.
                                        mListGeneration++;
                                        mListData.clear();
                                        mListData.addAll(feeds);
                                        mListAdapter.notifyDataSetChanged();
                                    }
                                });

                getSpiceManager()
                        .execute(new GetDetailProfileRequest(mProfile.userId()),
                                new ProfileApiListener());
            }

            @Override
            public void requestMore() {
                // the adapter always holds the header, so check the feed list itself
                mMoreGeneration = mListGeneration;
                // With no feeds yet, the first page is requested without a cursor. Otherwise the
                // last loaded feed's id anchors the next page.
                if (mListData.size() == 0) {
                    getSpiceManager()
                            .execute(new GetActivitiesBelongToUser(mProfile.userId()),
                                    mFeedListener);
                } else {
                    getSpiceManager()
                            .execute(new GetActivitiesBelongToUser(
                                    mListData.get(mListData.size() - 1).id(), mProfile.userId()),
                                    mFeedListener);
                }
            }
        };
    }

    /**
     * Header row for mProfile. It fills in the user's details and counts, and its action icon
     * becomes an edit button for the signed-in user or a follow toggle for anyone else.
     */
    class HeaderViewHolder extends RecyclerListAdapter.ViewHolder<Profile> implements
            View.OnClickListener {

        private final TextView mUserName;

        private final ImageView mAvatar;

        private final ImageView mGender;

        private final TextView mLocation;

        private final TextView mDescription;

        private final ImageView mActionView;

        private final TextView mCountSticker;

        private final TextView mCountPraise;

        private final TextView mCountFollower;

        private final TextView mCountFollowing;

        /**
         * Whether the shown user follows the signed-in user, taken from beingFollowTime on each
         * bind.
         */
        private boolean mIsFollowed;

        /**
         * Whether the signed-in user follows the shown user, taken from followTime. onClick uses
         * it to choose follow or unfollow, so it reflects the last bind rather than the icon
         * change made on click.
         */
        private boolean mIsFollowing;

        public HeaderViewHolder(ViewGroup parent) {
            // Inflates without attaching, because the RecyclerView attaches the view itself.
            this(LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_user_header, parent, false));
        }

        public HeaderViewHolder(View view) {
            super(view);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mAvatar = (ImageView) view.findViewById(R.id.avatar);
            mGender = ((ImageView) view.findViewById(R.id.gender));
            mLocation = (TextView) view.findViewById(R.id.location);
            mDescription = (TextView) view.findViewById(R.id.description);
            mActionView = (ImageView) view.findViewById(R.id.action_edit_followship);
            mCountSticker = (TextView) view.findViewById(R.id.num_sticker);
            mCountPraise = (TextView) view.findViewById(R.id.num_praise);
            mCountFollower = (TextView) view.findViewById(R.id.num_follower);
            mCountFollowing = (TextView) view.findViewById(R.id.num_following);

            // One click handler serves the action icon and the four stat blocks, dispatching on
            // view id.
            mActionView.setOnClickListener(this);
            view.findViewById(R.id.stat_sticker).setOnClickListener(this);
            view.findViewById(R.id.stat_praise).setOnClickListener(this);
            view.findViewById(R.id.stat_follower).setOnClickListener(this);
            view.findViewById(R.id.stat_following).setOnClickListener(this);

        }

        @Override
        public void bind(Profile profile, int position) {

            mUserName.setText(profile.name());

            // The avatar is loaded from the URL built from the profile's avatar value.
            mAvatar.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(profile.avatar())));

            // Made visible first so that a view hidden by an earlier bind reappears for a known
            // gender. Any other gender value hides the icon.
            mGender.setVisibility(View.VISIBLE);
            switch (mProfile.gender()) {
                case MALE: {
                    mGender.setImageResource(R.drawable.ic_gender_male);
                    break;
                }
                case FEMALE: {
                    mGender.setImageResource(R.drawable.ic_gender_female);
                    break;
                }
                default: {
                    mGender.setVisibility(View.GONE);
                    break;
                }
            }

            // Hidden when the location is null or only whitespace; for example, "  " trims to
            // length 0.
            mLocation.setVisibility(
                    profile.location() == null || profile.location().trim().length() == 0 ?
                            View.GONE : View.VISIBLE
            );
            mLocation.setText(profile.location());

            mDescription.setVisibility(
                    profile.description() == null || profile.description().trim().length() == 0 ?
                            View.GONE : View.VISIBLE
            );
            mDescription.setText(profile.description());

            // The user's own profile shows the edit icon. Otherwise the icon encodes follow state:
            // not following shows none, following without being followed back shows single, and
            // mutual following shows two-way.
            if (getCurrentUserId().equals(profile.userId())) {
                mActionView.setVisibility(View.VISIBLE);
                mActionView.setImageResource(R.drawable.ic_personal_edit);
            } else {
                mActionView.setVisibility(View.VISIBLE);
                mIsFollowing = profile.followTime() != null;
                mIsFollowed = profile.beingFollowTime() != null;

                if (!mIsFollowing) {
                    mActionView.setImageResource(R.drawable.ic_following_none);
                } else if (!mIsFollowed) {
                    mActionView.setImageResource(R.drawable.ic_following_single);
                } else {
                    mActionView.setImageResource(R.drawable.ic_following_two_way);
                }
            }
            // Counts are written only when a statistic is present; otherwise the count views keep
            // their previous text.
            Statistic statistic = profile.statistic().get();
            if (statistic != null) {
                mCountPraise
                        .setText(Integer.toString(statistic.hasPraiseFromOther()));
                mCountSticker.setText(Integer.toString(statistic.hasSticker()));
                mCountFollower.setText(Integer.toString(statistic.hasFollower()));
                mCountFollowing.setText(Integer.toString(statistic.hasFollowee()));
            }

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Both stat targets open the secondary container with the current profile and a
                // flag that selects the followee or follower list.
                case R.id.stat_following: {

                    Intent intent_followee = new Intent(getActivity(),
                            ProfileSecondaryContainerActivity.class);
                    Bundle bundle_followee = new Bundle();
                    bundle_followee.putParcelable(PROFILE, mProfile);
                    bundle_followee.putInt(FLAG, FLAG_TO_FOLLOWEE);
                    intent_followee.putExtras(bundle_followee);
                    startActivity(intent_followee);
                    break;
                }
                case R.id.stat_follower: {
                    Intent intent_follower = new Intent(getActivity(),
                            ProfileSecondaryContainerActivity.class);
                    Bundle bundle_follower = new Bundle();
                    bundle_follower.putParcelable(PROFILE, mProfile);
                    bundle_follower.putInt(FLAG, FLAG_TO_FOLLOWER);
                    intent_follower.putExtras(bundle_follower);
                    startActivity(intent_follower);
                    break;
                }
                case R.id.action_edit_followship: {
                    // The editor is started for a result and seeded with a patch of the editable
                    // fields, and onActivityResult applies what it returns.
                    if (getCurrentUserId().equals(mProfile.userId())) {
                        Intent intent = new Intent(getActivity(), ProfileEditorActivity.class);
                        intent.putExtra(ProfileEditorActivity.PARAM_PROFILE_PATCH,
                                ProfilePatch.create(
                                        mProfile.name(), mProfile.description(),
                                        mProfile.gender(), mProfile.avatar(),
                                        mProfile.location()));
                        startActivityForResult(intent, REQUEST_PROFILE_EDIT_ACTIVITY);
                    } else {
                        // The icon switches before the request completes. On success,
                        // ProfileApiListener stores the returned profile and rebinds the header,
                        // which recomputes the icon and follow flags from the server's data.
                        if (!mIsFollowing) {
                            mActionView.setImageResource(R.drawable.ic_following_single);
                            getSpiceManager().execute(new FollowUserRequest(mProfile
                                            .userId()),
                                    new ProfileApiListener() {
                                        @Override
                                        public void onRequestSuccess(Profile profile) {
                                            super.onRequestSuccess(profile);
                                            Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_LONG)
                                                    .show();
                                        }
                                    });
                        } else {
                            mActionView.setImageResource(R.drawable.ic_following_none);
                            getSpiceManager().execute(new CancelFollowUserRequest(mProfile
                                            .userId()),
                                    new ProfileApiListener() {
                                        @Override
                                        public void onRequestSuccess(Profile profile) {
                                            super.onRequestSuccess(profile);
                                            Toast.makeText(getActivity(), "取消关注成功", Toast.LENGTH_LONG)
                                                    .show();
                                        }
                                    });
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Shared handler for every request that returns a Profile. It stores the profile, redraws only
     * the header at position 0, and rebuilds the options menu, because whether the menu appears
     * depends on whose profile this is.
     */
    class ProfileApiListener extends ApiListener<Profile> {
        @Override
        public void onRequestSuccess(Profile profile) {
            mProfile = profile;

            mListAdapter.notifyItemChanged(0);

            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Grid cell showing a feed's primary image; a tap opens that feed's detail screen.
     */
    class FeedViewHolder extends RecyclerListAdapter.ViewHolder<Feed> implements View.OnClickListener {

        private final ImageView mImageView;

        public FeedViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_feed_nano, parent, false));
        }

        public FeedViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.image);
            view.setOnClickListener(this);
        }

        @Override
        public void bind(Feed feed, int position) {
            // The image URL is built from the primary image's id.
            mImageView.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(feed.primaryImage().id())));
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
            Bundle bundle = new Bundle();
            // getAdapterPosition counts the header and getItem subtracts it again, so a cell at
            // position 4 opens mListData.get(3).
            bundle.putParcelable(FeedDetailActivity.FEED_DETAIL, (Feed) mListAdapter.getItem
                    (getAdapterPosition
                            ()));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
