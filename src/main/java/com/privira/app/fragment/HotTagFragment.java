/*
 * A swipe-refresh list of hot tags. TagLoader's onFinished requests the tags, TagsCallback puts
 * the result into the shared tags list and notifies the adapter, and TagAdapter reads that same
 * list for its count and items. Each TagViewHolder draws one tag's cover, name and share count,
 * and a tap opens that tag's feed screen.
 */
package com.privira.app.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.activity.TagFeedDetailActivity;
import com.privira.app.entity.HotTagEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RefreshCallback;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list of hot tags (HotTagActivity); a tap opens the feeds of that tag.
 */
public class HotTagFragment extends BaseSwipeListFragment {

    /**
     * One list shared by the loader, the callback and the adapter. The adapter reads it directly
     * for its count and lookups, so each change to it is paired with a notifyDataSetChanged.
     */
    final List<HotTagEntity> tags = new ArrayList<>();

    public static HotTagFragment newInstance() {
        return new HotTagFragment();
    }

    @Override
    protected final RecyclerView.Adapter createAdapter() {
        return new TagAdapter(this);
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new TagLoader(this);
    }

    static final class TagLoader extends RefreshController {
        final HotTagFragment fragment;

        TagLoader(HotTagFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public final void onFinished() {
            // The flag passed is true only while no tags have loaded yet, so the first request
            // differs from later refreshes in that argument.
            fragment.subscribe(FitTimeRequests.getHotTags(fragment.tags.isEmpty()), new TagsCallback(fragment));
        }
    }

    static final class TagsCallback extends RefreshCallback<HotTagEntity[]> {
        final HotTagFragment fragment;

        TagsCallback(HotTagFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public final void onNext(HotTagEntity[] result) {
            // Each result replaces the whole list instead of appending to it. A refresh that
            // returns three tags leaves exactly three rows, however many were shown before.
            fragment.tags.clear();
            fragment.tags.addAll(Arrays.asList(result));
            fragment.adapter.notifyDataSetChanged();
        }
    }

    static final class TagAdapter extends RecyclerListAdapter {
        final HotTagFragment fragment;

        TagAdapter(HotTagFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final BaseViewHolder onCreateViewHolder(ViewGroup parent) {
            return new TagViewHolder(parent);
        }

        @Override
        public final Object getItem(int position) {
            return fragment.tags.get(position);
        }

        @Override
        public final int getItemCount() {
            return fragment.tags.size();
        }
    }

    static final class TagViewHolder extends BaseViewHolder implements View.OnClickListener {
        final ImageView cover;
        final TextView tagName;
        final TextView shareTimes;
        /**
         * Set on bind and null before the first bind, which is why onClick checks it.
         */
        HotTagEntity tag;

        TagViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hot_tag, parent, false));
            cover = (ImageView) itemView.findViewById(R.id.cover);
            tagName = (TextView) itemView.findViewById(R.id.tag_name);
            shareTimes = (TextView) itemView.findViewById(R.id.share_times);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void bind(Object item, int position) {
            tag = (HotTagEntity) item;
            // The name and the count go through format string resources; the count is turned to
            // text with String.valueOf first.
            tagName.setText(itemView.getContext().getString(R.string.hot_tag_name, tag.getContent()));
            shareTimes.setText(itemView.getContext().getString(R.string.share_times, String.valueOf(tag.getCount())));
            ImageLoader.loadRoundedImage(itemView.getContext(), cover, tag.getCoverUrl(), 4);
        }

        @Override
        public final void onClick(View v) {
            if (tag != null) {
                // The feed screen is keyed by the tag's content text, the same text shown as its
                // name.
                v.getContext().startActivity(TagFeedDetailActivity.createIntent(v.getContext(), tag.getContent()));
            }
        }
    }
}
