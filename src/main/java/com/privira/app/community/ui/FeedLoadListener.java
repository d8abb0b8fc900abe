/*
 * Callback that receives the loaded feed entities once a load has produced them.
 */
package com.privira.app.community.ui;

import com.privira.app.entity.FeedEntity;

import java.util.List;

public interface FeedLoadListener {

    void onFeedsLoaded(List<FeedEntity> feeds);

}
