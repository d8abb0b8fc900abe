/*
 * Share dialog that packs a URL, title, text and image path into its arguments. When the user
 * picks a target, it builds ShareSDK share parameters for that target and hands them to shareTo.
 * WeChat targets share a web page with title and URL, while Weibo and the generic target share
 * text built from the title and URL.
 */
package com.privira.app.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.service.share.ShareTarget;

import java.util.HashMap;
import java.util.Map;

public class ShareFragment extends ShareDialogFragment {
    /**
     * Argument keys are prefixed with the class's simple name, giving for example
     * "ShareFragment.TAG.title".
     */
    private static String TAG = ShareFragment.class.getSimpleName() + ".TAG";
    private static String TITLE_KEY = TAG + ".title";
    private static String URL_KEY = TAG + ".url";
    private static String CONTENT_KEY = TAG + ".content";
    private static String IMAGE_PATH_KEY = TAG + ".imagePath";

    public static ShareFragment newInstance(String url, String title, String shareContent,
            String shareImagePath) {
        // Values go into the fragment's arguments Bundle, which Android keeps when the fragment is
        // recreated.
        ShareFragment dialog = new ShareFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(URL_KEY, url);
        args.putString(CONTENT_KEY, shareContent);
        args.putString(IMAGE_PATH_KEY, shareImagePath);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onShareSelected(ShareTarget platform) {
        String title = getArguments().getString(TITLE_KEY);
        String url = getArguments().getString(URL_KEY);
        // Image path and content default to "" when missing, so startsWith below never sees null;
        // title and url have no default.
        String shareImagePath = getArguments().getString(IMAGE_PATH_KEY, "");
        String shareContent = getArguments().getString(CONTENT_KEY, "");

        Platform.ShareParams sp = new Platform.ShareParams();
        // Values starting with "http", which includes https links, are sent as an image URL;
        // anything else is sent as a local path.
        if (shareImagePath.startsWith("http")) {
            sp.setImageUrl(shareImagePath);
        } else {
            sp.setImagePath(shareImagePath);
        }

        Map<String, Object> data = new HashMap<>();
        switch (platform) {
            case WECHAT:
                sp.setText(TextUtils.isEmpty(shareContent) ? getString(R.string.share_from) : shareContent);
            case WECHAT_TIMELINE:
            case WECHAT_FAVORITE:
                data.put("type", "WECHATTIMELINE+WECHAT+WECHAT_FAVORITE");
                sp.setTitle(title);
                sp.setUrl(url);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText(shareContent);
                break;
            case MORE:
                // The generic target clears both image fields, then falls through to share text
                // only, like Weibo.
                sp.setImagePath(null);
                sp.setImageUrl(null);
            case WEIBO:
                data.put("type", "WEIBO");
                sp.setText(getString(R.string.browser_share_content, title, url));
        }

        shareTo(sp, platform);
    }
}
