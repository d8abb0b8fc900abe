/*
 * Share dialog for a single feed. newInstance packs the parcelable feed and a local image path
 * into the fragment arguments. onShareSelected reads them back, builds ShareSDK parameters for the
 * chosen target and hands them to the parent's shareTo. The feed must be stored under the parent's
 * SHARE_OBJECT_TAG key, because that is the key onShareSelected reads it from.
 */
package com.privira.app.community.ui;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.entity.FeedEntity;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.service.share.ShareTarget;

import java.io.File;

public class FeedShareFragment extends ShareDialogFragment {

    /**
     * Key prefix built from the class's simple name; the image-path key below extends it.
     */
    private static String TAG = FeedShareFragment.class.getSimpleName() + ".TAG";
    /**
     * Argument key for the image path, namespaced by the class-name prefix.
     */
    private static String IMAGE_PATH_KEY = TAG + ".image_path";

    public static FeedShareFragment newInstance(FeedEntity feed, File imageFile) {
        FeedShareFragment fragment = new FeedShareFragment();
        Bundle args = new Bundle();
        args.putParcelable(SHARE_OBJECT_TAG, feed);
        // Only the absolute path string is stored, and imageFile must not be null here.
        args.putString(IMAGE_PATH_KEY, imageFile.getAbsolutePath());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onShareSelected(ShareTarget platform) {
        FeedEntity feed = getArguments().getParcelable(SHARE_OBJECT_TAG);
        Platform.ShareParams params = new Platform.ShareParams();
        String url = getString(R.string.share_activity_url, feed.id());
        String feedName = feed.user().getName();
        // Wording depends on whether the feed has a video; both variants are formatted with the
        // feed user's name, and the same title is set for every target.
        String title = getString(feed.hasVideo() ? R.string.feed_share_title_video : R.string.feed_share_title_image, feedName);
        String shareContent = getString(R.string.feed_share_content, url);
        params.setTitle(title);
        switch (platform) {
            // WECHAT has no break. It sets the fixed "share from" text and then falls through to
            // the same handling as favorites and timeline.
            case WECHAT:
                params.setText(getString(R.string.share_from));
            case WECHAT_FAVORITE:
            case WECHAT_TIMELINE:
                // Video feeds are shared as a web page pointing to the feed URL. Image feeds are
                // shared as an image, and both kinds carry the stored image path.
                if (feed.hasVideo()) {
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    params.setTitle(title);
                    params.setUrl(url);
                } else {
                    params.setShareType(Platform.SHARE_IMAGE);
                }
                params.setImagePath(getArguments().getString(IMAGE_PATH_KEY));
                break;
            // Weibo and the generic MORE target get the image plus one text made of the title
            // directly followed by the content string that embeds the URL.
            case WEIBO:
            case MORE:
                params.setImagePath(getArguments().getString(IMAGE_PATH_KEY));
                params.setText(title + shareContent);
                break;
        }
        // A ShareTarget not listed in the switch arrives here with only the title set.
        shareTo(params, platform);
    }
}
