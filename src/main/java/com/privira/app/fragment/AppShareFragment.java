/*
 * Share dialog for recommending the app itself. When the user picks a target, it fills one set of
 * share parameters from string resources and the launcher icon, then hands them to shareTo. The
 * WeChat cases rely on switch fall-through to share common settings, and so do the MORE and WEIBO
 * cases.
 */
package com.privira.app.fragment;

import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.service.share.ShareTarget;

public class AppShareFragment extends ShareDialogFragment {

    private static String TAG = AppShareFragment.class.getSimpleName() + ".TAG";

    /**
     * Takes no arguments, since everything shared comes from resources.
     */
    public static AppShareFragment newInstance() {
        return new AppShareFragment();
    }

    @Override
    public final void onShareSelected(ShareTarget platform) {
        Platform.ShareParams params = new Platform.ShareParams();

        //标题
        final String title = getString(R.string.share_app_title);
        //分享链接url
        final String url = getString(R.string.fittime_download_url);
        //内容
        final String content = getString(R.string.share_app_content);

        //分享的图片
        params.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.launcher_icon));

        // WECHAT has no break, so it adds the text and then also gets the title, URL and share
        // type of the two cases below. Timeline and favorite get no text.
        switch (platform) {
            case WECHAT:
                // 微信分享
                params.setText(content + " 分享自 @SampleApp");
            case WECHAT_TIMELINE:
            case WECHAT_FAVORITE:
                params.setTitle(title);
                params.setUrl(url);
                params.setShareType(4/*'分享url'类型标记*/);
                break;
            // MORE drops the launcher icon set above and then falls into WEIBO. It therefore
            // shares plain text only: title, content and URL joined by single spaces.
            case MORE:
                params.setImageData(null);
            case WEIBO:
                params.setText(title + " " + content + " " + url);
                break;
            // Any other target keeps only the icon image.
            default:
                break;
        }

        shareTo(params, platform);
    }
}
