/*
 * Shows a pull-to-refresh list of feeds in one of two layouts. With viewAsGrid true, each feed
 * expands into several rows (header, media or article, action and so on) in a single column. With
 * it false, each feed becomes one FeedLite cell in a three-column grid. Raw inputs are kept in
 * feedEntities, items is rebuilt from them through addItemsToAdapter, and every change to items is
 * followed by a notify call on feedAdapter. setViewAsGrid saves the choice per subclass, rebuilds
 * the rows and scrolls back to the first visible feed, while event listeners, paging callbacks and
 * the pager screen call back into the package-private members here.
 */
package com.privira.app.community.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privira.app.R;
import com.privira.app.activity.ViewPagerFeedActivity;
import com.privira.app.community.feed.FeedPresenterImpl;
import com.privira.app.community.feed.entity.FeedAction;
import com.privira.app.community.feed.entity.FeedArticle;
import com.privira.app.community.feed.entity.FeedComment;
import com.privira.app.community.feed.entity.FeedContent;
import com.privira.app.community.feed.entity.FeedCourse;
import com.privira.app.community.feed.entity.FeedGoods;
import com.privira.app.community.feed.entity.FeedHeader;
import com.privira.app.community.feed.entity.FeedLite;
import com.privira.app.community.feed.entity.FeedMedia;
import com.privira.app.community.feed.entity.FeedPraise;
import com.privira.app.community.feed.entity.IFeedItem;
import com.privira.app.community.feed.entity.ItemSpace;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ShareEntity;
import com.privira.app.event.EventPoster;
import com.privira.app.event.FeedActionEvent;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.request.ShareTemplateRequest;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.RequestCodeGenerator;
import com.privira.app.view.misc.SpacingItemDecoration;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feed 列表 Fragment，支持完整列表与网格两种显示方式
 */
public abstract class BaseFeedListFragment extends BaseSwipeListFragment {

    protected RecyclerView feedRecyclerView;
    /**
     * Rows shown by feedAdapter, derived from feedEntities; given to the adapter in createAdapter,
     * so each change to it is paired with the matching notify call.
     */
    ArrayList<AbstractFlexibleItem> items = new ArrayList<>();
    /**
     * Raw objects given to setItems and appendItems, in order, either FeedEntity or ready-made
     * rows; kept so the rows can be rebuilt when the layout changes or a feed is updated.
     */
    ArrayList<Object> feedEntities = new ArrayList<>();
    /**
     * One presenter per feed id, filled lazily by getFeedPresenter.
     */
    Map<String, FeedPresenterImpl> feedControllers = new HashMap<>();
    public FeedFlexibleAdapter feedAdapter;
    public boolean viewAsGrid;
    /**
     * Taken once when the class loads, so all instances share the same code; the pager screen's
     * result is matched against it in onActivityResult.
     */
    static final int feedRequestCode = RequestCodeGenerator.nextRequestCode();
    ShareEntity.Json shareJson;
    /**
     * Set in onViewCreated; appendItems forwards newly loaded feeds to its listener, and
     * FeedListViewController hands it to the pager screen.
     */
    FeedLoader loadMoreBridge;

    /**
     * Returns the cached presenter for the feed's id or creates one. setFeed runs only at
     * creation, so a later call with another entity of the same id still gets the presenter bound
     * to the first entity. New presenters share this fragment's subscriptions as their request
     * manager.
     */
    FeedPresenterImpl getFeedPresenter(FeedEntity feed) {
        String feedId = feed.id();
        FeedPresenterImpl presenter = feedControllers.get(feedId);
        if (presenter == null) {
            presenter = new FeedPresenterImpl(new FeedListViewController(this, getActivity(), getChildFragmentManager()));
            feedControllers.put(feedId, presenter);
            presenter.setFeed(feed);
            presenter.requestManager = subscriptions;
        }
        return presenter;
    }

    /**
     * Replaces everything. Because feedEntities is cleared before addAll, callers that rebuild
     * from the current list must pass a copy, as setViewAsGrid and onFeedItemEvent do. Ends with a
     * full data-change notify and stops the refresh indicator.
     */
    public final void setItems(List<?> feeds) {
        items.clear();
        feedEntities.clear();
        feedEntities.addAll(feeds);
        addItemsToAdapter(feeds);
        feedAdapter.notifyDataSetChanged();
        pagingListener.stopRefreshing();
    }

    /**
     * Adds a page after the existing rows and notifies only the inserted range: 10 existing rows
     * plus 2 feeds that expand to 7 rows gives notifyItemRangeInserted(10, 7).
     */
    public final void appendItems(List<FeedEntity> feeds) {
        feedEntities.addAll(feeds);
        final int prevSize = items.size();
        addItemsToAdapter(feeds);
        feedAdapter.notifyItemRangeInserted(prevSize, items.size() - prevSize);
        pagingListener.stopRefreshing();
        // An empty page still stops refreshing but is not forwarded to the bridge listener.
        if (loadMoreBridge != null && feeds != null && !feeds.isEmpty()) {
            FeedLoader bridge = loadMoreBridge;
            if (bridge.listener != null) {
                bridge.listener.onFeedsLoaded(feeds);
            }
        }
    }

    /**
     * In the multi-row layout, an entry with an article gets a header plus an article row only.
     * Otherwise it gets media, optional course, goods and content rows, action, optional praise
     * and comment rows, and a closing ItemSpace. A feed with content and 2 praises but no article,
     * course, goods or comments adds header, media, content, action, praise and space: 6 rows.
     * Ready-made rows pass through unchanged, and any other type throws IllegalArgumentException.
     */
    private void addItemsToAdapter(List<?> feeds) {
        if (viewAsGrid) {
            for (Object object : feeds) {
                if (object instanceof FeedEntity) {
                    FeedEntity feed = (FeedEntity) object;
                    items.add(new FeedHeader(feed));
                    if (feed.getArticle() != null) {
                        items.add(new FeedArticle(feed));
                    } else {
                        items.add(new FeedMedia(feed));
                        if (feed.getCourse() != null && !"schedule".equals(feed.getCourse().courseType())) {
                            items.add(new FeedCourse(feed));
                        }
                        if (!TextUtils.isEmpty(feed.getGoodId())) {
                            items.add(new FeedGoods(feed));
                        }
                        if (!TextUtils.isEmpty(feed.content())) {
                            items.add(new FeedContent(feed));
                        }
                        items.add(new FeedAction(feed));
                        if (feed.totalPraise() > 0) {
                            items.add(new FeedPraise(feed));
                        }
                        if (feed.totalComment() > 0) {
                            items.add(new FeedComment(feed));
                        }
                        items.add(new ItemSpace());
                    }
                } else if (object instanceof AbstractFlexibleItem) {
                    items.add((AbstractFlexibleItem) object);
                } else {
                    throw new IllegalArgumentException("需要 FeedEntity 或者 AbstractFlexibleItem");
                }
            }
        } else {
            addLiteItems(feeds);
        }
    }

    /**
     * One FeedLite per feed for the three-column layout, with the same pass-through and exception
     * rules as the multi-row path.
     */
    private void addLiteItems(List<?> feeds) {
        for (Object object : feeds) {
            if (object instanceof FeedEntity) {
                FeedEntity feed = (FeedEntity) object;
                items.add(new FeedLite(feed));
            } else if (object instanceof AbstractFlexibleItem) {
                items.add((AbstractFlexibleItem) object);
            } else {
                throw new IllegalArgumentException("需要 FeedEntity 或者 AbstractFlexibleItem");
            }
        }
    }

    /**
     * Hook that FeedListViewController calls before it handles a tap; empty by default.
     */
    protected void onFeedItemClicked(FeedEntity feedItem, int position) {}

    @NonNull
    protected final ArrayList<FeedEntity> getFeedEntities() {
        ArrayList<FeedEntity> feeds = new ArrayList<>();
        for (int i = 0; i < feedEntities.size(); i++) {
            Object object = feedEntities.get(i);
            if (object instanceof FeedEntity) {
                feeds.add((FeedEntity) object);
            }
        }
        return feeds;
    }


    private GridLayoutManager layoutManager;

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Created with one span and then set by updateSpanCount, which needs layoutManager already
        // assigned.
        layoutManager = new SmoothScrollGridLayoutManager(getActivity(), 1);
        updateSpanCount();
        return layoutManager;
    }

    /**
     * Multi-row layout uses one column, and the FeedLite layout uses three.
     */
    private void updateSpanCount() {
        if (viewAsGrid) {
            layoutManager.setSpanCount(1);
        } else {
            layoutManager.setSpanCount(3);
        }
    }

    private SpacingItemDecoration itemDecoration;

    /**
     * Removes any earlier decoration and adds a new one-dp spacing only for the three-column
     * layout; feedRecyclerView must exist when that layout is chosen.
     */
    private void updateItemDecoration() {
        if (itemDecoration != null && feedRecyclerView != null) {
            feedRecyclerView.removeItemDecoration(itemDecoration);
        }
        if (!viewAsGrid) {
            itemDecoration = new SpacingItemDecoration(getActivity(), 1, false, false);
            itemDecoration.setSpacing(getResources().getDimensionPixelSize(R.dimen.one_dp));
            feedRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches the share template when the fragment is created; ShareTemplateRequestListener
        // stores the result in shareJson.
        getSpiceManager().execute(new ShareTemplateRequest(), new ShareTemplateRequestListener(this));
        // The saved choice is keyed by the concrete class's simple name, so each subclass keeps
        // its own; without toggle support the multi-row layout is fixed.
        if (supportsViewToggle()) {
            viewAsGrid = AppPreferences.INSTANCE.getProfilePrefs()
                    .getBoolean("view_as_grid" + getClass().getSimpleName(), isGridByDefault());
        } else {
            viewAsGrid = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        feedRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        // 配置适配器：头部、滚动动画、拖拽与滑动
        FeedFlexibleAdapter adapter = this.feedAdapter;
        adapter.setRemoveOrphanHeaders(false);
        adapter.setAnimationOnScrolling(true);
        adapter.setAnimationOnReverseScrolling(true);
        adapter.setLongPressDragEnabled(false);
        adapter.setHandleDragEnabled(false);
        adapter.setSwipeEnabled(true);
        adapter.setUnlinkAllItemsOnRemoveHeaders(true);
        adapter.setDisplayHeadersAtStartUp(true);
        adapter.setStickyHeaders(true);
        // Spacing is added only in the three-column layout, matching updateItemDecoration.
        if (!viewAsGrid) {
            itemDecoration = new SpacingItemDecoration(
                    getActivity(),
                    1,
                    false,
                    false);
            itemDecoration.setSpacing(getResources().getDimensionPixelSize(R.dimen.one_dp));
        }
        if (!viewAsGrid && itemDecoration != null) {
            feedRecyclerView.addItemDecoration(itemDecoration);
        }
        EventPoster.cacheSubscriber(this, new FeedItemEventListener(this));
        EventPoster.cacheSubscriber(this, new ProfileChangeListener(this));
        loadMoreBridge = new FeedLoadMoreListener(this);
        // After a restore that kept no rows, the paging listener's onFinished is asked to load
        // again; a first start with a null bundle does not trigger it here.
        if (savedInstanceState != null && isRefreshNeeded()) {
            pagingListener.onFinished();
        }
    }

    /**
     * True when the list holds no rows, as after a restore whose rows were not kept.
     */
    protected boolean isRefreshNeeded() {
        return items.isEmpty();
    }

    /**
     * Subclasses return true to get the toolbar toggle and a saved layout choice.
     */
    protected boolean supportsViewToggle() {
        return false;
    }

    private ImageView viewToggleIcon;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A custom action view is used, so taps reach ViewModeToggleListener rather than
        // onOptionsItemSelected.
        if (supportsViewToggle()) {
            MenuItem item = menu.add("切换视图");
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            View view = View.inflate(getActivity(), R.layout.toolbar_action_image_view, null);
            viewToggleIcon = (ImageView) view.findViewById(R.id.imageView);
            item.setActionView(view);
            viewToggleIcon.setOnClickListener(new ViewModeToggleListener(this));
            updateToggleIcon();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().sendBroadcast(new Intent("com.privira.app.action.pause.video"));
    }

    /**
     * Needs viewToggleIcon, which exists only after onCreateOptionsMenu ran with toggle support;
     * the icon shows the layout not currently on screen.
     */
    void updateToggleIcon() {
        if (viewAsGrid) {
            viewToggleIcon.setImageResource(R.drawable.ic_view_as_list);
        } else {
            viewToggleIcon.setImageResource(R.drawable.ic_view_as_grid);
        }
    }

    protected boolean isGridByDefault() {
        return Boolean.FALSE;
    }

    /**
     * Does nothing when the value is unchanged or toggling is unsupported. Otherwise it saves the
     * choice and, if rows exist, remembers the feed behind the first visible row. It then rebuilds
     * all rows for the new layout from a copy of feedEntities and scrolls back to that feed.
     */
    public final void setViewAsGrid(boolean viewAsGrid) {
        if (this.viewAsGrid != viewAsGrid && supportsViewToggle()) {
            this.viewAsGrid = viewAsGrid;
            boolean value = this.viewAsGrid;
            SharedPreferences.Editor editor = AppPreferences.INSTANCE.getProfilePrefs().edit();
            editor.putBoolean("view_as_grid" + getClass().getSimpleName(), value);
            editor.apply();
            if (items.isEmpty()) {
                updateSpanCount();
                updateItemDecoration();
            } else {
                // Read before the rebuild, since the position refers to the old rows; -1 or a row
                // that is not a feed row leaves feed null, so no scroll follows.
                int position = layoutManager.findFirstVisibleItemPosition();
                FeedEntity feed = null;
                if (position != -1) {
                    AbstractFlexibleItem item = items.get(position);
                    if (item instanceof IFeedItem) {
                        feed = ((IFeedItem) item).getFeed();
                    }
                }
                updateSpanCount();
                updateItemDecoration();
                setItems(new ArrayList<>(feedEntities));
                if (feed != null) {
                    scrollToFeed(feed);
                }
            }
        }
    }

    /**
     * Type 1 removes the feed's rows in place, while types 2, 3 and 4 put the event's instance at
     * the same index and rebuild all rows. Other types, and feeds not in feedEntities, change
     * nothing.
     */
    protected void onFeedItemEvent(FeedActionEvent event) {
        FeedEntity feed = event.feed;
        switch (event.type) {
            case 1:
                if (feedEntities.remove(feed)) {
                    int startPos = -1;
                    int itemCount = 0;
                    // Finds the first contiguous run of this feed's rows; rows that are not
                    // IFeedItem are passed over, and the first row of another feed ends the run.
                    for (int position = 0; position < items.size(); position++) {
                        AbstractFlexibleItem item = items.get(position);
                        if (item instanceof IFeedItem) {
                            IFeedItem feedItem = (IFeedItem) item;
                            if (feed.equals(feedItem.getFeed())) {
                                if (startPos == -1) {
                                    startPos = position;
                                }
                                itemCount++;
                            } else if (startPos != -1) {
                                break;
                            }
                        }
                    }
                    // itemCount counts only matching rows, so the index just past them is checked
                    // for the spacer that closes a multi-row entry: rows 4, 5 and 6 with a spacer
                    // at 7 give startPos 4 and a removal of 4 rows.
                    if (startPos != -1 && viewAsGrid && startPos + itemCount < items.size()
                            && items.get(startPos + itemCount) instanceof ItemSpace) {
                        itemCount++;
                    }
                    if (startPos != -1) {
                        items.subList(startPos, startPos + itemCount).clear();
                        feedAdapter.notifyItemRangeRemoved(startPos, itemCount);
                    }
                }
                break;
            case 2:
            case 3:
            case 4:
                int index = feedEntities.indexOf(feed);
                if (index >= 0) {
                    // Replacing at the same index keeps the order while the stored object, found
                    // by equals, becomes the event's instance.
                    feedEntities.remove(index);
                    feedEntities.add(index, feed);
                    setItems(new ArrayList<>(feedEntities));
                }
                break;
        }
    }

    /**
     * Matches rows by feed id, so an entity carrying only an id is enough; with null or no match
     * it scrolls to position 0. The multi-row layout pins the row to the top, whereas the grid
     * only brings it into view.
     */
    protected void scrollToFeed(FeedEntity entity) {
        int position = 0;
        if (entity != null) {
            for (int i = 0; i < items.size(); i++) {
                AbstractFlexibleItem item = items.get(i);
                if (item instanceof IFeedItem &&
                        ((IFeedItem) item).getFeed().id().equals(entity.id())) {
                    position = i;
                    break;
                }
            }
        }
        if (viewAsGrid) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            layoutManager.scrollToPosition(position);
        }
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new FeedRefreshCallbacks(this);
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        // The adapter gets the items list that every add and remove in this class edits before
        // notifying.
        feedAdapter = new FeedFlexibleAdapter(this, items);
        return feedAdapter;
    }

    /**
     * Empty hook; FeedRefreshCallbacks.onCancelled calls it, and FeedLoadMoreListener.load leads
     * there.
     */
    protected void isListEmpty() {}

    /**
     * Empty hook; FeedRefreshCallbacks.onFinished calls it, and onViewCreated leads there after an
     * empty restore.
     */
    protected void onRefreshRequested() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns from the pager screen opened by FeedListViewController; only the id of the feed
        // last shown comes back, so a bare FeedEntity holding that id is enough for scrollToFeed.
        if (requestCode == feedRequestCode && data != null) {
            String currentFeedId = data.getStringExtra(ViewPagerFeedActivity.EXTRA_CURRENT_FEED_ID);
            final FeedEntity entity = new FeedEntity();
            entity.setId(currentFeedId);
            scrollToFeed(entity);
        }
    }
}
