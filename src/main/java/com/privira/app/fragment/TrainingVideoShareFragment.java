/*
 * Share dialog for a training video passed as a Parcelable argument. It builds the video's share
 * URL from its id. WeChat targets get a logo, link and title; Weibo or MORE get text that embeds
 * the link, plus the video cover image.
 */
package com.privira.app.fragment;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.service.share.ShareTarget;

/**
 * 分享训练教学内容
 */
public final class TrainingVideoShareFragment extends ShareDialogFragment {

    /**
     * onShareSelected reads the video back from SHARE_OBJECT_TAG, so instances must come from
     * here.
     */
    public static TrainingVideoShareFragment newInstance(TrainingVideoEntity video) {

        final TrainingVideoShareFragment fragment = new TrainingVideoShareFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(SHARE_OBJECT_TAG, video);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onShareSelected(ShareTarget platform) {

        //训练视频实体类
        final TrainingVideoEntity trainingVideo = getArguments().getParcelable(SHARE_OBJECT_TAG);
        Platform.ShareParams params = new Platform.ShareParams();

        //分享链接url
        String Urls = getString(R.string.share_training_video_url, trainingVideo.getId());

        // The cover image address is passed to Weibo and MORE as is, with no thumbnail step.
        String BuildUrls = trainingVideo.getCoverImage();
        //视频名称
        String courseActionNames = trainingVideo.getTitle();
        //微博内容
        final String titleWeibo = getString(R.string.training_video_share_content_weibo, courseActionNames, Urls);
        //微信标题
        String titleWx = getString(R.string.training_video_share_title_wx, courseActionNames);

        // The three WeChat targets are grouped with no differences between them, so all get
        // identical parameters, including the "share from" text.
        switch (platform) {

            case WECHAT_TIMELINE://朋友圈
            case WECHAT_FAVORITE://微信收藏
            case WECHAT:
                //logo路径
                params.setImageData(loadAssetBitmap("logo.png"));
                params.setUrl(Urls);
                params.setShareType(4/*'分享url'类型标记*/);
                params.setText(getString(R.string.share_from));
                params.setTitle(titleWx);
                break;
            // Weibo and MORE get the link only inside the text, so no URL or share type is set for
            // them.
            case WEIBO://微博
            case MORE://更多
                params.setText(titleWeibo);
                params.setImageUrl(BuildUrls);
                break;
            default:
                break;
        }

        shareTo(params, platform);
    }

}
