/*
 * Base for two-column staggered feed lists. It builds the grid layout, adapter and paging
 * controller, and keeps a feeds list together with a parallel items list that backs the adapter.
 * Feed details open with a shared-element image transition. When a detail screen returns OK, the
 * feeds it showed are fetched from a memory cache by key and replace the list, which then scrolls
 * to the returned index. Subclasses supply the detail intent and the isListEmpty and onRefresh
 * hooks.
 */
package com.privira.app.community.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.community.feed.entity.FeedListWrap;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ImageResourceEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.MemoryCache;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshController;
import com.privira.app.util.HtmlTagHandler;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.RequestCodeGenerator;
import com.valtefen.aspectratiolayout.AspectRatioLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for staggered feed list
 */
public abstract class StaggerFeedFragment extends BaseSwipeListFragment {

    /**
     * One request code per class load, taken from a shared generator, so detail results can be
     * told apart from other activity results.
     */
    protected final static int REQUEST_CODE = RequestCodeGenerator.nextRequestCode();

    /**
     * Rows the adapter displays, typed as Object. The methods here only add FeedEntity values to
     * it, in the same order as feeds.
     */
    protected ArrayList<Object> items = new ArrayList<>();

    protected List<FeedEntity> feeds = new ArrayList<>();

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Two columns stacked vertically.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.addItemDecoration(new StaggerItemDecoration(this));
        // A non-null bundle means the fragment is being recreated; in that case the paging
        // listener is told to stop refreshing.
        if (savedInstanceState != null) {
            pagingListener.stopRefreshing();
        }
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new StaggerRefreshController(this);
    }


    @Override
    public RecyclerView.Adapter createAdapter() {
        return new StaggerFeedAdapter(this);
    }

    /**
     * Clears both lists and refills them from feedEntities, then refreshes the whole adapter. The
     * adapter must be a RecyclerListAdapter, or the cast fails.
     */
    protected void replaceFeeds(List<FeedEntity> feedEntities) {
        this.feeds.clear();
        this.feeds.addAll(feedEntities);

        this.items.clear();
        this.items.addAll(this.feeds);
        ((RecyclerListAdapter) adapter).notifyDataSetChanged();
    }

    protected final void appendFeeds(List<FeedEntity> feeds) {
        // The insert position is the row count before adding. For example, 10 rows plus 5 new
        // feeds reports positions 10 to 14. Both lists gain the same feeds, so they stay aligned.
        int position = items.size();
        this.feeds.addAll(feeds);
        this.items.addAll(feeds);
        ((RecyclerListAdapter) adapter).notifyItemRangeInserted(position, feeds.size());
    }

    protected abstract void isListEmpty();

    protected abstract void onRefresh();


    /**
     * Set from the detail screen's returned data in handleActivityResult.
     */
    protected int lastTimestamp;

    public void openFeedDetail(FeedEntity feed, int index, View v) {
        // The clicked view is paired with the image URL as its transition name, which is the same
        // name the view holder gives its image.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), new Pair<View, String>(v, feed.getImage().getUrl()));
        // Started for a result, so handleActivityResult can sync the list with the index the
        // detail screen returns.
        startActivityForResult(createDetailIntent(feed, index), REQUEST_CODE, options.toBundle());
    }

    protected abstract Intent createDetailIntent(FeedEntity feed, int index);


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This method calls handleActivityResult only below Lollipop; on Lollipop and above it
        // does not.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies only REQUEST_CODE results with RESULT_OK. In that case data must be non-null,
        // because its extras are copied.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle extras = new Bundle(data.getExtras());
            // The key_init_data extra carries the cache key, the timestamp and the start index.
            FeedListWrap initData = (FeedListWrap) extras.getSerializable("key_init_data");
            if (initData != null) {
                // The feed list is looked up in MemoryCache by key. A missing entry leaves the
                // current list unchanged.
                ArrayList<FeedEntity> feeds = (ArrayList<FeedEntity>) MemoryCache.get(initData.feedList.key);
                if (feeds != null) {
                    // The activity's enter transition is postponed before the list is rebuilt and
                    // scrolled. A pre-draw listener is then attached for the next draw of the
                    // scrolled list.
                    getActivity().supportPostponeEnterTransition();
                    lastTimestamp = initData.timestamp;
                    replaceFeeds(feeds);
                    recyclerView.scrollToPosition(initData.initIndex);
                    recyclerView.getViewTreeObserver().addOnPreDrawListener(new StaggerPreDrawListener(this));
                }
            }
        }
    }


    /**
     * Cell of the staggered grid: an image sized by aspect ratio, optional HTML text and a video
     * badge.
     */
    static class StaggerFeedViewHolder extends BaseViewHolder {

    	@Bind(R.id.imageView)
    	ImageView imageView;
    	@Bind(R.id.imageLayout)
    	AspectRatioLayout imageLayout;
    	@Bind(R.id.textViewContent)
    	TextView textViewContent;
    	@Bind(R.id.iconVideo)
    	View iconVideo;
    	final StaggerFeedFragment fragment;

    	public StaggerFeedViewHolder(StaggerFeedFragment fragment, @NonNull ViewGroup parent) {
    		// Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
    		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stagger_feed, parent, false));
    		this.fragment = fragment;
    	}

    	@Override
    	public final void bind(Object item, final int position) {
    		final FeedEntity feed = (FeedEntity) item;
    		ImageResourceEntity resourceEntity = feed.getImage();
    		// The aspect ratio is set before the image load starts, so the cell is sized from the
    		// entity rather than from the loaded bitmap.
    		imageLayout.setAspect(resourceEntity.getAspect());
    		ImageLoader.loadImage(itemView.getContext(), imageView, resourceEntity.getUrl(), 4);
    		String content = feed.contentHtml();
    		// Null or empty content hides the text view. Otherwise the HTML is converted to styled
    		// text.
    		if (!TextUtils.isEmpty(content)) {
    			this.textViewContent.setVisibility(View.VISIBLE);
    			Spanned text = HtmlTagHandler.getInstance(itemView.getContext()).toSpanned(content);
    			this.textViewContent.setText(text);
    		} else {
    			this.textViewContent.setVisibility(View.GONE);
    		}
    		// A new listener is made on every bind to capture this feed and position, so a
    		// recycled holder does not keep an old click target.
    		itemView.setOnClickListener(new FeedItemClickListener(this, feed, position));
    		if (feed.hasVideo()) {
    			iconVideo.setVisibility(View.VISIBLE);
    		} else {
    			iconVideo.setVisibility(View.GONE);
    		}
    		// The transition name is the image URL, the same string openFeedDetail pairs with the
    		// clicked view.
    		ViewCompat.setTransitionName(imageView, resourceEntity.getUrl());
    	}

    }
}
