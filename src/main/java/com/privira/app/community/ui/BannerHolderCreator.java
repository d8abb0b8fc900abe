/*
 * Supplies the banner carousel library with holders. Each createHolder call builds a new
 * BannerHolder that is bound to the stored BannerView.
 */
package com.privira.app.community.ui;

final class BannerHolderCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {

	final BannerView bannerView;

	BannerHolderCreator(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public final Object createHolder() {
		return new BannerHolder(bannerView);
	}
}
