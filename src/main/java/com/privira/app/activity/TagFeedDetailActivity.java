package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.fragment.TagFeedDetailFragment;
import com.privira.app.util.UriBuilder;

/**
 * Shows the feed for one sticker, named by the last URI argument.
 */
public class TagFeedDetailActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        final String stickerName = getUriArgument();
        // The title is the raw sticker name as taken from the URI.
        setTitle(stickerName);
        return TagFeedDetailFragment.newInstance(stickerName);
    }

    public static Intent createIntent(Context context,String stickerName) {
        Intent intent = new Intent(context, TagFeedDetailActivity.class);
        intent.setData(UriBuilder.build(
            "/sticker/%s", stickerName));
        return intent;
    }


}
