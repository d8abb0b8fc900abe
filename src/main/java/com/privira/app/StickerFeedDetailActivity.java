/*
 * Shows a two-column grid of feeds for the sticker string passed in the launching intent, hosted
 * in a single fragment inside this activity. The activity copies that string into the fragment's
 * arguments on first creation, and the fragment uses it to page feeds through the spice manager. A
 * refresh takes a new timestamp and starts at offset 0, and each further page starts at the number
 * of items already loaded. Each grid cell opens the author's profile or the feed detail, or
 * toggles a praise. A praise changes the cell and the Feed at once and puts both back if the
 * request fails.
 */
package com.privira.app;

import com.privira.app.service.misc.ApiVoidListener;
import com.privira.app.service.misc.ApiListener;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.model.Feed;
import com.privira.app.service.net.CancelPraiseActivityRequest;
import com.privira.app.service.net.GetStickerActivitiesRequest;
import com.privira.app.service.net.PraiseActivityRequest;

import java.util.ArrayList;
import java.util.List;

public class StickerFeedDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // The sticker string also serves as the screen title.
        setTitle(getIntent().getStringExtra(HotStickerFragment.STICKER_USERACTIVITY));
        // A fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one with its arguments, so adding here again would stack a second
        // copy in the container.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString(HotStickerFragment.STICKER_USERACTIVITY,
                    getIntent().getStringExtra(HotStickerFragment.STICKER_USERACTIVITY));
            Fragment fragment = new StickerFeedDetailFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    public static class StickerFeedDetailFragment extends RecyclerListFragment {
        /**
         * This backing list is shared by the adapter and both request callbacks, and onCreate may
         * replace it with the restored list.
         */
        private ArrayList<Feed> mListData = new ArrayList<>();
        private String mSticker;
        /**
         * Seconds since the epoch, taken at the last refresh, for example 1,234,567 ms becomes
         * 1234. requestMore sends the same value, so later pages are fetched against the same
         * moment as the first page.
         */
        private long mTimeStamp;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The activity sets these arguments before adding the fragment, and they carry the
            // sticker string.
            mSticker = getArguments().getString(HotStickerFragment.STICKER_USERACTIVITY);
            // The list and timestamp come back under the same keys that onSaveInstanceState
            // writes, so the keys in both places must match.
            if (savedInstanceState != null) {
                mListData = savedInstanceState.getParcelableArrayList("collection");
                mTimeStamp = savedInstanceState.getLong("timestamp");
            }
        }

        /**
         * The adapter reads mListData through the field on every call, so it sees the list that
         * onCreate swaps in even though this initializer runs first.
         */
        private RecyclerListAdapter<Feed, StickerUserActivityViewHolder> mListAdapter =
                new RecyclerListAdapter<Feed, StickerUserActivityViewHolder>() {
                    @Override
                    public Feed getItem(int position) {
                        return mListData.get(position);
                    }

                    @Override
                    public int getItemCount() {
                        return mListData.size();
                    }

                    @Override
                    public StickerUserActivityViewHolder onCreateViewHolder(ViewGroup parent) {
                        return new StickerUserActivityViewHolder(parent);
                    }

                };


        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_padded_grid, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            RecyclerView recyclerView = findRecyclerView(view);
            // Two columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setAdapter(mListAdapter);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The whole loaded list is parcelled, so after recreation the grid and the paging
            // offset come back without a new request.
            outState.putParcelableArrayList("collection", mListData);
            outState.putLong("timestamp", mTimeStamp);
        }

        @Override
        protected InteractionListener createInteractionListener() {
            return new InteractionListener() {
                @Override
                public void requestRefresh() {
                    // A fresh timestamp here becomes the anchor for every later requestMore until
                    // the next refresh.
                    mTimeStamp = System.currentTimeMillis() / 1000;
                    getSpiceManager().execute(
                            new GetStickerActivitiesRequest(
                                    mSticker,
                                    mTimeStamp,
                                    30, 0),
                            new ApiListener<List<Feed>>() {
                                @Override
                                public void onRequestSuccess(List<Feed> user_activity_list) {
                                    super.onRequestSuccess(user_activity_list);
                                    // The old list is cleared only after a successful response, so
                                    // a failed refresh leaves the current items on screen.
                                    mListData.clear();
                                    mListData.addAll(user_activity_list);
                                    mListAdapter.notifyDataSetChanged();
                                }
                            });
                }

                @Override
                public void requestMore() {
                    getSpiceManager().execute(
                            new GetStickerActivitiesRequest(
                                    mSticker,
                                    mTimeStamp,
                                    30, mListAdapter.getItemCount()),
                            new ApiListener<List<Feed>>() {
                                @Override
                                public void onRequestSuccess(List<Feed> user_activity_list) {
                                    super.onRequestSuccess(user_activity_list);
                                    mListData.addAll(user_activity_list);
                                    mListAdapter.notifyDataSetChanged();
                                }
                            }
                    );
                }
            };
        }

        /**
         * This is an inner, non-static class, so it can call the fragment's getActivity,
         * startActivity and getSpiceManager.
         */
        class StickerUserActivityViewHolder extends RecyclerListAdapter.ViewHolder<Feed>
                implements View.OnClickListener {
            private final ImageView mAvatar, mImage;
            private final TextView mUsername, mPraisedNum;
            private final View mLike;
            /**
             * This is the feed currently bound. The failure callbacks compare it with the feed
             * they captured to tell whether this view has since been rebound to another item.
             */
            private Feed mFeed;
            /**
             * It mirrors the like view's selected state and decides whether doPraise sends a
             * praise or a cancel.
             */
            boolean mIsPraised;
            private static final String NETWORK_FAILURE_INFO_PRAISE = "网络不好，点赞失败，请稍后尝试";
            private static final String NETWORK_FAILURE_INFO_CANCEL_PRAISE = "网络不好，取消赞失败，请稍后尝试";

            public StickerUserActivityViewHolder(ViewGroup parent) {
                // The view is inflated against the parent for layout params but not attached,
                // because RecyclerView attaches it itself.
                this(LayoutInflater.from(getActivity()).inflate(R.layout.item_feed_mini, parent, false));
            }

            public StickerUserActivityViewHolder(View featuredcoachCollection) {
                super(featuredcoachCollection);
                mAvatar = (ImageView) featuredcoachCollection.findViewById(R.id.avatar);
                mUsername = (TextView) featuredcoachCollection.findViewById(R.id.user_name);
                mImage = (ImageView) featuredcoachCollection.findViewById(R.id.image);
                mLike = featuredcoachCollection.findViewById(R.id.like);
                mPraisedNum = (TextView) featuredcoachCollection.findViewById(R.id.praised_num);

                // All three views share one listener, and onClick tells them apart by view id.
                mAvatar.setOnClickListener(this);
                mLike.setOnClickListener(this);
                mImage.setOnClickListener(this);
            }

            @Override
            public void bind(Feed feed, int position) {
                mFeed = feed;
                mAvatar.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(feed.user().avatar())));
                mUsername.setText(feed.user().name());
                mImage.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(feed.primaryImage().id())));
                // A feed counts as praised exactly when its praise time is non-null.
                mIsPraised = (feed.praiseTime() != null);
                mLike.setSelected(mIsPraised);
                mPraisedNum.setText(feed.totalPraise().toString());
                // The count is hidden at zero. It is parsed back from the text, so the text must
                // always hold a plain integer.
                mPraisedNum.setVisibility(Integer.valueOf(mPraisedNum.getText().toString()) > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onClick(View v) {
                // Clicks from any other id do nothing.
                switch (v.getId()) {
                    case R.id.avatar:
                        Bundle profileBundle = new Bundle();
                        profileBundle.putParcelable(ProfileFragment.PROFILE, mFeed.user());
                        profileBundle.putInt(ProfileFragment.FLAG, ProfileFragment.FLAG_DEFAULT);
                        startActivity(new Intent(getActivity(), ProfileSecondaryContainerActivity.class)
                                .putExtras(profileBundle));
                        break;
                    case R.id.image:
                        Bundle feedBundle = new Bundle();
                        feedBundle.putParcelable(FeedDetailActivity.FEED_DETAIL, mFeed);
                        startActivity(new Intent(getActivity(), FeedDetailActivity.class)
                                .putExtras(feedBundle));
                        break;
                    case R.id.like:
                        doPraise();
                        break;
                }
            }

            // Updates the UI right away and rolls it back if the request fails.
            private void doPraise() {
                // The starting count is read from the displayed text, not from the Feed, before
                // anything changes. Both failure handlers restore this value. For example, with 5
                // shown, a cancel shows 4, and a failed cancel shows 5 again.
                final int num = Integer.parseInt(mPraisedNum.getText().toString());
                // The clicked feed is captured so the callbacks correct that Feed even if the
                // holder is recycled before the response arrives.
                final Feed feed = mFeed;
                ApiVoidListener listener;
                if (mIsPraised) {
                    mLike.setSelected(false);
                    listener = new ApiVoidListener() {

                        @Override
                        public void onRequestSuccess() {
                            Log.i("Cancel praise !!!", "Success !!!");
                        }

                        @Override
                        public void onRequestFailure(SpiceException spiceException) {
                            super.onRequestFailure(spiceException);
                            Log.i("Praise activity !!!", "Failure !!!");
                            Toast.makeText(getActivity(), NETWORK_FAILURE_INFO_CANCEL_PRAISE, Toast.LENGTH_SHORT).show();
                            feed.actualPraiseTime().set(System.currentTimeMillis() / 1000);
                            feed.actualTotalPraise().set(feed.totalPraise() + 1);
                            // If the holder now shows another feed, only the captured Feed's data
                            // is corrected and the views are left alone. A later bind of that feed
                            // reads the corrected values.
                            if (mFeed != feed) {
                                return;
                            }
                            mLike.setSelected(true);
                            mPraisedNum.setText(String.valueOf(num));
                            mPraisedNum.setVisibility(Integer.valueOf(mPraisedNum.getText().toString()) > 0 ? View.VISIBLE : View.GONE);
                            mIsPraised = true;
                        }
                    };
                    // The display and the Feed model are both lowered before the request goes out,
                    // so the change shows at once.
                    mPraisedNum.setText(String.valueOf(num - 1));
                    mPraisedNum.setVisibility(Integer.valueOf(mPraisedNum.getText().toString()) > 0 ? View.VISIBLE : View.GONE);
                    feed.actualPraiseTime().set(null);
                    feed.actualTotalPraise().set(feed.totalPraise() - 1);
                    // The id comes from mFeed, which at this point is the same object as the
                    // captured feed.
                    getSpiceManager().execute(
                            new CancelPraiseActivityRequest(mFeed.id()),
                            listener);
                    // The flag flips as soon as the request is sent, and only the failure handler
                    // sets it back.
                    mIsPraised = false;
                } else {
                    listener = new ApiVoidListener() {

                        @Override
                        public void onRequestSuccess() {
                            Log.i("Praise activity !!!", "Success !!!");
                        }

                        @Override
                        public void onRequestFailure(SpiceException spiceException) {
                            super.onRequestFailure(spiceException);
                            Log.i("Praise activity !!!", "Failure !!!");
                            Toast.makeText(getActivity(), NETWORK_FAILURE_INFO_PRAISE, Toast.LENGTH_SHORT).show();
                            feed.actualPraiseTime().set(null);
                            // This undoes the increment made below when the praise was sent, so
                            // the model returns to its count before the click.
                            feed.actualTotalPraise().set(feed.totalPraise() - 1);
                            if (mFeed != feed) {
                                return;
                            }
                            mLike.setSelected(false);
                            mPraisedNum.setText(String.valueOf(num));
                            mPraisedNum.setVisibility(Integer.valueOf(mPraisedNum.getText().toString()) > 0 ? View.VISIBLE : View.GONE);
                            mIsPraised = false;
                        }
                    };
                    // With 0 shown and the count hidden, a praise shows 1 and makes it visible. A
                    // failure brings back 0 and hides it again.
                    mLike.setSelected(true);
                    mPraisedNum.setText(String.valueOf(num + 1));
                    mPraisedNum.setVisibility(Integer.valueOf(mPraisedNum.getText().toString()) > 0 ? View.VISIBLE : View.GONE);
                    // The praise time is set to the current time in seconds, so it is non-null and
                    // a later bind of this feed shows it as praised.
                    feed.actualPraiseTime().set(System.currentTimeMillis() / 1000);
                    feed.actualTotalPraise().set(feed.totalPraise() + 1);
                    getSpiceManager().execute(
                            new PraiseActivityRequest(mFeed.id()),
                            listener);
                    mIsPraised = true;
                }
            }
        }
    }
}
