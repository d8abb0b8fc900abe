/*
 * Wraps a ConvenientBanner carousel that shows banner images and turns its pages by itself. Every
 * constructor inflates the same layout and finds the pager, so setBannerList and startAutoPlay can
 * rely on it. setBannerList rebuilds the image URL list from the banners, sets the pages and
 * indicator dots, then tries to start autoplay.
 */
package com.privira.app.community.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.privira.app.R;
import com.privira.app.entity.HotBannerEntity;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    /**
     * banners and imageUrls share indexes, and setBannerList always refills both together.
     */
    ArrayList<HotBannerEntity> banners = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();

    ConvenientBanner pager;

    public BannerView(Context context) {
        super(context);
        initView();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated layout becomes this view's child, and the pager
        // lookup below searches it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_community_banner, this, true);
        pager = (ConvenientBanner) findViewById(R.id.viewPager);
    }

    public void setBannerList(List<HotBannerEntity> list) {
        // Clearing first makes each call replace the earlier banners instead of appending to them.
        banners.clear();
        banners.addAll(list);

        imageUrls.clear();
        for (HotBannerEntity it : banners) {
            imageUrls.add(it.imageUrl());
        }

        // The two drawables are the normal and selected indicator dots, centered horizontally. An
        // empty list leaves imageUrls empty, so the autoplay call that follows does nothing.
        pager.setPages(new BannerHolderCreator(this), imageUrls)
                .setPageIndicator(new int[] {
                        R.drawable.icon_circle_indicator_normal,
                        R.drawable.icon_circle_indicator_selected
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        startAutoPlay();
    }

    /**
     * Autoplay needs at least two images, and it is skipped while the pager is already turning. Interval is 3000
     * ms.
     */
    public final void startAutoPlay() {
        // Calls made before the pager is found do nothing instead of failing.
        if (pager != null) {

            if (imageUrls.size() > 1) {
                // need autoplay
                if (!pager.isTurning()) {
                    pager.startTurning(3000L);
                }
            }
        }
    }
}
