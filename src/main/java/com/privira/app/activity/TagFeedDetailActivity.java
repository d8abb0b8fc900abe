/*
 * Shows the feed for one sticker. createIntent puts the sticker name into an app URI path.
 * createFragment reads it back through getIntentDataId, uses it as the screen title and passes it
 * to FeedListFragment.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.community.ui.FeedListFragment;
import com.privira.app.util.UriIntents;

public class TagFeedDetailActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        final String stickerName = getIntentDataId();
        // The title is set while the fragment is being created, so it shows the raw sticker name.
        setTitle(stickerName);
        return FeedListFragment.newInstance(stickerName);
    }

    public static Intent createIntent(Context context,String stickerName) {
        Intent intent = new Intent(context, TagFeedDetailActivity.class);
        intent.setData(UriIntents.buildFtappUri(
            "/sticker/%s", stickerName));
        return intent;
    }


}
