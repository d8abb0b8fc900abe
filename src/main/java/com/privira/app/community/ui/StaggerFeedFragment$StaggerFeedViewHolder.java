package com.privira.app.community.ui;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.valtefen.aspectratiolayout.AspectRatioLayout;
import com.privira.app.R;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ImageResourceEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.HtmlTagHandler;
import com.privira.app.util.ImageLoader;

/**
 * One staggered grid cell: image at its own aspect ratio, optional HTML text and a video badge.
 */
class StaggerFeedFragment$StaggerFeedViewHolder extends BaseViewHolder {

	@Bind(R.id.imageView)
	ImageView imageView;
	@Bind(R.id.imageLayout)
	AspectRatioLayout imageLayout;
	@Bind(R.id.textViewContent)
	TextView textViewContent;
	@Bind(R.id.iconVideo)
	View iconVideo;
	final StaggerFeedFragment fragment;

	/**
	 * Inflates with the parent but attachToRoot false; RecyclerView attaches the view itself.
	 */
	public StaggerFeedFragment$StaggerFeedViewHolder(StaggerFeedFragment fragment, @NonNull ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stagger_feed, parent, false));
		this.fragment = fragment;
	}

	@Override
	public final void bind(Object item, final int position) {
		final FeedEntity feed = (FeedEntity) item;
		ImageResourceEntity resourceEntity = feed.getImage();
		// The aspect is set before loading so the cell takes its final height up front and the
		// staggered layout doesn't jump.
		imageLayout.setAspect(resourceEntity.getAspect());
		ImageLoader.loadImage(itemView.getContext(), imageView, resourceEntity.getUrl(), 4);
		String content = feed.contentHtml();
		// Empty or null content hides the text view; visibility is set both ways because holders
		// are recycled.
		if (!TextUtils.isEmpty(content)) {
			this.textViewContent.setVisibility(View.VISIBLE);
			Spanned text = HtmlTagHandler.getInstance(itemView.getContext()).toSpanned(content);
			this.textViewContent.setText(text);
		} else {
			this.textViewContent.setVisibility(View.GONE);
		}
		// A new listener per bind captures the current feed and position for this recycled holder.
		itemView.setOnClickListener(new FeedItemClickListener(this, feed, position));
		if (feed.hasVideo()) {
			iconVideo.setVisibility(View.VISIBLE);
		} else {
			iconVideo.setVisibility(View.GONE);
		}
		// Same name as the Pair passed in openFeedDetail, which lets the shared-element transition
		// find this image.
		ViewCompat.setTransitionName(imageView, resourceEntity.getUrl());
	}

}
