/*
 * Shows one feed item and its comments in a swipe-refresh list. onCreate reads the feed or its id,
 * a flags bitmask and a comment id from the arguments, and builds a FeedCommentSource for that id.
 * onViewCreated wires the RecyclerView, the comment footer, a FeedCommentListener and a
 * CommentPresenter around that source, and restores a saved comment list. The adapter, the
 * refresher and the scroll listener are separate classes that receive this fragment and read its
 * package-visible fields. FeedViewHolder renders the feed as the header row and registers a
 * video-pause receiver, which the fragment unregisters in onDestroy.
 */
package com.privira.app.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.community.comment.CommentActionListener;
import com.privira.app.community.comment.CommentPresenter;
import com.privira.app.community.comment.CommentView;
import com.privira.app.community.comment.FeedCommentSource;
import com.privira.app.community.feed.FeedPresenterImpl;
import com.privira.app.community.feed.view.FeedActionView;
import com.privira.app.community.feed.view.FeedContentView;
import com.privira.app.community.feed.view.FeedHeaderView;
import com.privira.app.community.feed.view.FeedMediaView;
import com.privira.app.community.feed.view.FeedPraiseView;
import com.privira.app.community.feed.view.FeedViewController;
import com.privira.app.entity.CommentEntity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.CommentFooterView;
import com.privira.app.view.misc.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailFragment extends BaseSwipeListFragment {

    /**
     * Every bundle key is built from TAG; for example, KEY_FEED becomes
     * "FeedDetailFragment.TAG.feed".
     */
    private static final String TAG = FeedDetailFragment.class.getSimpleName() + ".TAG";
    private static final String KEY_FEED = TAG + ".feed";
    private static final String KEY_FEED_ID = TAG + ".feed_id";

    private static final String KEY_FLAG = TAG + ".flag";

    /**
     * Public, while the other keys are private, so other classes can use the same argument key.
     */
    public static final String ARG_COMMENT_ID = TAG + ".arg_comment_id";

    private static final String KEY_COMMENT_LIST = TAG + ".comment_list";

    /**
     * Holds the full feed when one was passed; it stays null when only an id was given, and then
     * feedId alone identifies the item.
     */
    public FeedEntity feed;
    String feedId;
    /**
     * Bitmask read from KEY_FLAG; it is 0 when absent, because getInt defaults to 0.
     */
    private int flags;
    boolean shouldHighlight;
    boolean shouldFocusInput;
    String commentId;

    /**
     * Comment rows kept here so that onSaveInstanceState can store them and onViewCreated can
     * restore them.
     */
    ArrayList<CommentEntity> comments;
    /**
     * Receivers registered by FeedViewHolder; onDestroy unregisters each one from the activity.
     */
    List<BroadcastReceiver> receivers;

    RecyclerView recyclerView;

    private CommentFooterView footerView;

    FeedCommentSource dataSource;

    CommentActionListener presenter;

    CommentView commentView;

    // Scrolls to the given row and highlights it after a short delay.
    void highLightRow(int targetPos) {
        new StringBuilder("highLightRow() called with: targetPos = [").append(targetPos).append("]");
        // scrollToPosition only requests a layout, so the holder for targetPos is handled by
        // ScrollToHolderTask 200 ms later instead of right away.
        recyclerView.scrollToPosition(targetPos);
        recyclerView.postDelayed(new ScrollToHolderTask(this, targetPos), 200L);
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new FeedDetailAdapter(this);
    }

    /**
     * For callers that know only ids: onCreate then finds feed null, uses feedId as given and
     * reads flags as 0.
     */
    public static FeedDetailFragment newInstance(String feedId, String commentId) {
        FeedDetailFragment feedDetailFragment = new FeedDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FEED_ID, feedId);
        bundle.putString(ARG_COMMENT_ID, commentId);
        feedDetailFragment.setArguments(bundle);
        return feedDetailFragment;
    }

    public static FeedDetailFragment newInstance(FeedEntity feed) {
        FeedDetailFragment fragment = new FeedDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FEED, feed);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * In flags, bit 4 turns on shouldHighlight and bit 2 turns on shouldFocusInput; for example, 6
     * sets both.
     */
    public static FeedDetailFragment newInstance(FeedEntity feed, int flags) {
        FeedDetailFragment fragment = new FeedDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FEED, feed);
        bundle.putInt(KEY_FLAG, flags);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FeedDetailFragment newInstance(FeedEntity feed, int flags, String commentId) {
        FeedDetailFragment fragment = new FeedDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FEED, feed);
        bundle.putInt(KEY_FLAG, flags);
        bundle.putString(ARG_COMMENT_ID, commentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feed = getArguments().getParcelable(KEY_FEED);
        feedId = getArguments().getString(KEY_FEED_ID);
        flags = getArguments().getInt(KEY_FLAG);
        commentId = getArguments().getString(ARG_COMMENT_ID);
        // Worked example: flags 6 (binary 110) makes both booleans true, flags 4 sets only
        // shouldHighlight, and flags 1 leaves both false.
        shouldHighlight = (flags & 4) != 0;
        shouldFocusInput = (flags & 2) != 0;
        comments = new ArrayList<>();
        receivers = new ArrayList<>();
        // When a feed was passed, its own id wins over any KEY_FEED_ID argument.
        if (feed != null) {
            feedId = feed.id();
        }
        // With no id there is nothing to load, so the host activity is finished and dataSource
        // stays null.
        if (feedId == null) {
            getActivity().finish();
        } else {
            dataSource = new FeedCommentSource(feedId);
            // The source also gets the feed object, which is null when only an id was passed.
            dataSource.feed = feed;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters every receiver a FeedViewHolder added, using the same activity it registered
        // on, before the base teardown runs.
        for (BroadcastReceiver receiver : receivers) {
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is reported only while the fragment's user-visible hint is set.
        if (getUserVisibleHint()) {
            StatisticReporter.reportPage("A09");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed_detal, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is kept in a field so that highLightRow can scroll it later.
        recyclerView = findRecyclerView(view);
        footerView = (CommentFooterView) view.findViewById(R.id.commentFooterView);
        recyclerView.addOnScrollListener(new FeedDetailScrollListener(this));
        // FeedCommentListener acts as the CommentView, and CommentPresenter joins the data source,
        // the base class's subscriptions and that view.
        commentView = new FeedCommentListener(this, getFragmentManager(), footerView);
        presenter = new CommentPresenter(dataSource, subscriptions, commentView);
        // On recreation, a saved list replaces the empty one from onCreate, while a missing one
        // leaves it empty; the adapter is refreshed in both cases.
        if (savedInstanceState != null) {
            ArrayList<CommentEntity> stored = savedInstanceState.getParcelableArrayList(KEY_COMMENT_LIST);
            if (stored != null) {
                comments = stored;
            }
            ((RecyclerListAdapter)adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current comments under KEY_COMMENT_LIST for onViewCreated to restore.
        outState.putParcelableArrayList(KEY_COMMENT_LIST, comments);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new SmoothScrollLinearLayoutManager(getActivity());
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new FeedDetailRefresher(this);
    }


    /**
     * Header row of the list, showing the feed above its comments. All five sub-views report to
     * one FeedDetailHolderView controller, and a FeedHolderPresenter acts on the currently bound
     * feed.
     */
    public static class FeedViewHolder extends BaseViewHolder {

            FeedEntity feed;

            final FeedDetailFragment fragment;

            @Bind(R.id.feedHeaderView)
            FeedHeaderView feedHeaderView;

            @Bind(R.id.feedMediaView)
            FeedMediaView feedMediaView;

            @Bind(R.id.feedContentView)
            FeedContentView feedContentView;

            @Bind(R.id.feedActionView)
            FeedActionView feedActionView;

            @Bind(R.id.feedPraiseView)
            FeedPraiseView feedPraiseView;

            private FeedPresenterImpl presenter;

            /**
             * The presenter gets the feed before the sub-views are bound. The content view is
             * hidden when the text is null or empty, and the praise view when totalPraise is 0 or
             * less; for example, a feed with no text and 3 praises shows the header, media, action
             * and praise views.
             */
            @Override
            public final void bind(Object content, int position) {
                FeedEntity feed = (FeedEntity) content;
                this.feed = feed;
                presenter.setFeed(feed);
                feedHeaderView.bindFeed(feed);
                feedMediaView.bindFeed(feed);

                if (TextUtils.isEmpty(feed.content())) {
                    feedContentView.setVisibility(View.GONE);
                } else {
                    feedContentView.setVisibility(View.VISIBLE);
                    // In this row the content is always shown uncollapsed.
                    feedContentView.setCollapse(false);
                    feedContentView.bindFeed(feed);
                }
                feedActionView.bindFeed(feed);
                if (feed.totalPraise() > 0) {
                    feedPraiseView.setVisibility(View.VISIBLE);
                    feedPraiseView.bindFeed(feed);
                } else {
                    feedPraiseView.setVisibility(View.GONE);
                }
                // The receiver is registered on the first bind only; it is kept in the fragment's list
                // so onDestroy unregisters it.
                if (receiver == null) {
                    receiver = new VideoPauseReceiver(this);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.privira.app.action.pause.video");
                    fragment.getActivity().registerReceiver(receiver, filter);
                    fragment.receivers.add(receiver);
                }
            }

            private VideoPauseReceiver receiver;

            /**
             * Each sub-view is attached to the shared controller, and the action view's
             * add-comment control is hidden in this row.
             */
            private FeedViewHolder(FeedDetailFragment fragment, View itemView) {
                super(itemView);
                this.fragment = fragment;
                FeedViewController controller = new FeedDetailHolderView(
                        this,
                        fragment.getActivity(),
                        fragment.getChildFragmentManager());
                presenter = new FeedHolderPresenter(this, controller);
                // The presenter uses the host's rxManager, so the host activity must be a
                // BaseActivity or this cast throws.
                presenter.requestManager =
                        ((BaseActivity) fragment.getActivity()).rxManager;
                controller.bindSubView(feedHeaderView);
                controller.bindSubView(feedMediaView);
                controller.bindSubView(feedContentView);
                controller.bindSubView(feedActionView);
                controller.bindSubView(feedPraiseView);
                feedActionView.addComment.setVisibility(View.GONE);
            }

            /**
             * Inflates item_feed_detail_header without attaching it to parent, because
             * RecyclerView adds the row itself.
             */
            public FeedViewHolder(FeedDetailFragment fragment, ViewGroup parent) {
                this(
                        fragment,
                        LayoutInflater.
                                from(fragment.getActivity()).
                                inflate(R.layout.item_feed_detail_header, parent, false)
                );
            }
        }
}
