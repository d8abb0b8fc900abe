/*
 * Shows one banner page. createView builds a centre-cropped image view that is its own click
 * listener. UpdateUI records the page position and loads the picture. A tap looks up the banner at
 * that position and starts the activities the router builds for it.
 */
package com.privira.app.community.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.privira.app.entity.HotBannerEntity;
import com.privira.app.util.DeepLinkRouter;
import com.privira.app.util.ImageLoader;

/**
 * One banner page: the banner's picture, and a tap opens the banner's target.
 */
final class BannerHolder implements Holder<String>, View.OnClickListener {

    final BannerView bannerView;
    /**
     * Set only in createView, so UpdateUI and onClick rely on createView having run first.
     */
    private ImageView imageView;
    /**
     * The last position given to UpdateUI, read back when the page is tapped.
     */
    private int position;

    BannerHolder(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final View createView() {
        imageView = new ImageView(bannerView.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(this);
        return imageView;
    }

    @Override
    public final void UpdateUI(Context context, int position, String imageUrl) {
        this.position = position;
        ImageLoader.loadImage(context, imageView, imageUrl, 1);
    }

    @Override
    public final void onClick(View v) {
        // The banner list can change after the page was bound, so a stale position such as 3
        // against two banners ends the tap here rather than failing in get.
        if (position < 0 || position >= bannerView.banners.size()) {
            return;
        }
        HotBannerEntity banner = bannerView.banners.get(position);
        // The router turns the banner's type and target into the intents that the tap starts.
        Intent[] intents = DeepLinkRouter.createIntents(v.getContext(), banner.type(), banner.target(), null);
        // The router may return null or an empty array; nothing starts in that case.
        if (intents != null && intents.length > 0) {
            v.getContext().startActivities(intents);
        }
    }
}
