package com.privira.app.community.ui;

import com.privira.app.entity.HotBannerEntity;
import com.privira.app.entity.HotTagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The discovery list's first row: the banners and the hot tags, each filled by its own request.
 */
final class DiscoveryHeaderData {

    final List<HotBannerEntity> banners = new ArrayList<>();

    final List<HotTagEntity> hotTags = new ArrayList<>();
}
