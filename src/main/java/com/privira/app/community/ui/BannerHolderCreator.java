package com.privira.app.community.ui;

/**
 * Supplies banner page holders to the banner library, each tied to the same BannerView.
 */
final class BannerHolderCreator implements com.bigkoo.convenientbanner.h {

	final BannerView bannerView;

	BannerHolderCreator(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public final Object a() {
		return new BannerHolder(bannerView, (byte)0);
	}
}
