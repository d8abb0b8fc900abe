/*
 * Header holder for the home list. The constructor must run before bind, because bind reads
 * fragment.banner and only this constructor sets it.
 */
package com.privira.app.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;

/**
 * The home list's header: the banner carousel over the banner images. The banner is handed to the
 * fragment, which refreshes its pages whenever new banners arrive (bindData).
 */
final class HomeStoryHolder extends BaseViewHolder implements CBViewHolderCreator {

    final HomePageFragment fragment;

    HomeStoryHolder(HomePageFragment fragment, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_header, parent, false));
        this.fragment = fragment;
        ConvenientBanner banner = (ConvenientBanner) itemView.findViewById(R.id.banner);
        // The holder is its own page creator, so each banner page gets a new HomeBannerHolder from
        // createHolder, over the fragment's bannerImageUrls.
        banner.setPages(this, fragment.bannerImageUrls)
                .setPageIndicator(new int[]{
                        R.drawable.icon_circle_indicator_normal,
                        R.drawable.icon_circle_indicator_selected
                });
        fragment.banner = banner;
    }

    @Override
    public final Object createHolder() {
        return new HomeBannerHolder(fragment);
    }

    @Override
    public final void bind(Object item, int position) {
        fragment.banner.getViewPager().getAdapter().notifyDataSetChanged();
        // The stored indicator drawables are applied again after the page refresh, but only when
        // some were stored before.
        if (fragment.banner.page_indicatorId != null) {
            fragment.banner.setPageIndicator(fragment.banner.page_indicatorId);
        }
    }
}
