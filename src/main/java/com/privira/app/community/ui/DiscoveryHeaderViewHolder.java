/*
 * Shows the top row of a staggered discovery grid: a banner carousel spanning the full width,
 * above a horizontal list of hot tags. A full bind draws both parts from a DiscoveryHeaderData,
 * while a payload bind redraws only the part named by the payload's type. Tags are copied into
 * hotTags before the inner RecyclerView, whose HotTagAdapter is given this holder, is notified;
 * HotTagViewHolder rows format each tag. As a lifecycle component, start and stop resume and pause
 * banner autoplay.
 */
package com.privira.app.community.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.entity.HotBannerEntity;
import com.privira.app.entity.HotTagEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.LifecycleComponent;
import com.privira.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryHeaderViewHolder extends BaseViewHolder implements LifecycleComponent {

    @Override
    public final void bind(Object o, int position) {
        // o must be a DiscoveryHeaderData; banners are bound before tags.
        DiscoveryHeaderData header = (DiscoveryHeaderData) o;
        bindBanners(header.banners);
        bindHotTags(header.hotTags);
    }

    @Override
    public final void bindWithPayloads(Object o, int position, List payloads) {
        DiscoveryHeaderData header = (DiscoveryHeaderData) o;
        // No payloads means the base class handles the bind.
        if (payloads.isEmpty()) {
            super.bindWithPayloads(header, position, payloads);
        } else {
            // Payloads act only as markers: the array type picks the part to redraw, the data
            // still comes from header, and unknown payloads are ignored. Two banner payloads
            // rebind the banners twice.
            for (Object payload : payloads) {
                if (payload instanceof HotBannerEntity[]) {
                    bindBanners(header.banners);

                } else if (payload instanceof HotTagEntity[]) {
                    bindHotTags(header.hotTags);
                }
            }
        }
    }

    @Bind(R.id.bannerView)
    BannerView bannerView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The tag data shown by the horizontal list; bindHotTags refills it in place.
     */
    List<HotTagEntity> hotTags = new ArrayList<>();

    public DiscoveryHeaderViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_discovery_header, parent, false));

        // The cast requires the parent's layout manager to be a StaggeredGridLayoutManager; full
        // span stretches the header across all of its columns.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        lp.setFullSpan(true);

        // mRecyclerView must already be bound when super returns; the tag list scrolls
        // horizontally in normal order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(new HotTagAdapter(this));
    }

    private Context context() {
        return itemView.getContext();
    }

    @Override
    public final void attach(Context context) {

    }

    @Override
    public final void start() {
        // Resumes autoplay only under startAutoPlay's own conditions, such as having at least two
        // images.
        bannerView.startAutoPlay();
    }

    @Override
    public final void stop() {
        // Stops page turning while the holder is stopped, until start runs again.
        bannerView.pager.stopTurning();
    }

    @Override
    public final void destroy() {

    }

    private void bindBanners(List<HotBannerEntity> banners) {
        bannerView.setBannerList(banners);
    }

    private void bindHotTags(List<HotTagEntity> tags) {
        hotTags.clear();
        // The references are copied, so later changes to the caller's list reach the adapter only
        // at the next bind.
        hotTags.addAll(tags);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * An inner class, so each row can reach the outer holder's context() for strings and image
     * loading.
     */
    class HotTagViewHolder extends BaseViewHolder {

        @Bind(R.id.cover)
        ImageView cover;
        @Bind(R.id.tag_name)
        TextView tagName;
        @Bind(R.id.share_times)
        TextView shareTimes;

        public HotTagViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hot_tag, parent, false));
        }

        @Override
        public final void bind(Object o, int position) {
            HotTagEntity hotTagEntity = (HotTagEntity) o;
            tagName.setText(DiscoveryHeaderViewHolder.this.context().getString(R.string.hot_tag_name, hotTagEntity.getContent()));
            // The count is narrowed through intValue and then widened to long.
            long num = hotTagEntity.getCount().intValue();
            String countString;
            // Example: 2,500,000 shows 2.5M, 1,234 shows 1.2K and 999 stays 999; %.1f formats with
            // the default locale.
            if (num >= 1000000) {
                countString = String.format("%.1f", num / 1000f / 1000f) + "M";
            } else if (num >= 1000) {
                countString = String.format("%.1f", num / 1000f) + "K";
            } else {
                countString = String.valueOf(num);
            }
            shareTimes.setText(DiscoveryHeaderViewHolder.this.context().getString(R.string.share_times, countString));
            // The cover loads with a corner radius argument of 4.
            ImageLoader.loadRoundedImage(DiscoveryHeaderViewHolder.this.context(), cover, hotTagEntity.getCoverUrl(), 4);
            // A new listener on each bind ties the click to the current tag, so a recycled row
            // never reports its earlier tag.
            itemView.setOnClickListener(new HotTagClickListener(this, hotTagEntity));
        }
    }
}
