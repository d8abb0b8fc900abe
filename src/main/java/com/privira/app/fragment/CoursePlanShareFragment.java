/*
 * Share dialog for a course plan passed in as a Parcelable argument. On each target choice it
 * reads the course back and builds a share URL that depends on plan type and server environment.
 * It formats Weibo text and a WeChat title from string resources and passes the result to shareTo.
 * WECHAT falls through into the timeline and favorite settings.
 */
package com.privira.app.fragment;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.service.AppEnvironment;
import com.privira.app.service.ServerEnvironment;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.service.share.ShareTarget;
import com.privira.app.util.ImageLoader;

/**
 * 分享自定义计划和明星计划
 */
public final class CoursePlanShareFragment extends ShareDialogFragment {

    /**
     * Stores the course under SHARE_OBJECT_TAG. onShareSelected reads it back from the arguments,
     * so the fragment must be created here.
     */
    public static CoursePlanShareFragment newInstance(CourseEntity courseEntity) {
        CoursePlanShareFragment fragment = new CoursePlanShareFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SHARE_OBJECT_TAG, courseEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onShareSelected(ShareTarget platform) {
        final CourseEntity courseEntity = getArguments().getParcelable(SHARE_OBJECT_TAG);
        Platform.ShareParams params = new Platform.ShareParams();

        getContext();
        // True when the app points at the SANDBOX server, which selects the _test URL resources.
        boolean isReleaseRequired = AppEnvironment.getEnvironment().equals(ServerEnvironment.SANDBOX);
        // Type "single_plan" picks the single-plan URL and any other type picks the star-plan URL,
        // with the course id formatted in. For example, a single plan in SANDBOX uses
        // share_single_plan_url_test, while a star plan outside SANDBOX uses share_star_plan_url.
        final String share_url = getString(courseEntity.courseType().equals("single_plan") ?
                isReleaseRequired ? R.string.share_single_plan_url_test : R.string.share_single_plan_url
                : isReleaseRequired ? R.string.share_star_plan_url_test : R.string.share_star_plan_url,
                courseEntity.id());

        String titleWeibo = courseEntity.name();
        // Weibo text embeds the URL itself, because Weibo gets no separate link parameter.
        String contentWeibo = getString(R.string.star_plan_share_content_weibo, titleWeibo, share_url);
        // The WeChat title combines the course name with its overview instruction.
        String titleWx = getString(R.string.star_plan_share_title_wx, titleWeibo, courseEntity.overviewInstruction());

        switch (platform) {
            // WECHAT has no break. After its text it runs the timeline and favorite settings too,
            // which set the logo and title again and add the URL and share type.
            case WECHAT:
                //  微信消息分享
                params.setImageData(loadAssetBitmap("logo.png"));
                params.setText(getString(R.string.share_from));
                params.setTitle(titleWx);

            case WECHAT_TIMELINE:
            case WECHAT_FAVORITE:
                // 微信分享
                params.setImageData(loadAssetBitmap("logo.png"));
                params.setTitle(titleWx);
                params.setUrl(share_url);
                params.setShareType(4/*'分享url'类型标记*/);
                break;

            // Weibo and MORE share text with the link inside it. The image is a thumbnail of the
            // course cover loaded by URL, not the bundled logo.
            case WEIBO:
            case MORE:
                //  微博
                params.setImageUrl(ImageLoader.buildThumbnailUrl(courseEntity.coverImageUrl(), 4));
                params.setText(contentWeibo);
                break;
            default:
                break;
        }

        shareTo(params, platform);
    }

}
