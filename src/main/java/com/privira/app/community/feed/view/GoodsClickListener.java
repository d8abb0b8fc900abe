/*
 * Opens the shop page for a feed's linked goods when the goods card is tapped.
 */
package com.privira.app.community.feed.view;

import android.content.Intent;
import android.view.View;

import com.privira.app.entity.FeedEntity;
import com.privira.app.shop.ShopUrls;
import com.privira.app.util.DeepLinkRouter;

final class GoodsClickListener implements View.OnClickListener {

    final FeedGoodsView goodsView;
    final FeedEntity feed;

    GoodsClickListener(FeedGoodsView goodsView, FeedEntity feed) {
        this.goodsView = goodsView;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        // The goods id is put into the shop URL format, and the resulting URL is routed as a "web"
        // target through the deep-link router.
        String url = String.format(ShopUrls.goodsUrlFormat, feed.getGoodId());
        Intent[] intents = DeepLinkRouter.createIntents(goodsView.getContext(), "web", url, null);
        goodsView.getContext().startActivities(intents);
    }
}
