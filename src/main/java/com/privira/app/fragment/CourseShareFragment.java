/*
 * Builds share parameters for a course when a share target is picked, then passes them to shareTo.
 * The link is made from the course id, and the WeChat and Weibo titles and texts come from string
 * resources formatted with the course name.
 */
package com.privira.app.fragment;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.service.share.ShareTarget;
import com.privira.app.service.share.ShareDialogFragment;

public final class CourseShareFragment extends ShareDialogFragment {

    public static CourseShareFragment newInstance(CourseEntity courseEntity) {
        CourseShareFragment courseShareFragment = new CourseShareFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SHARE_OBJECT_TAG, courseEntity);
        courseShareFragment.setArguments(bundle);
        return courseShareFragment;
    }

    @Override
    public final void onShareSelected(ShareTarget platform) {
        CourseEntity course = getArguments().getParcelable(SHARE_OBJECT_TAG);
        Platform.ShareParams sp = new Platform.ShareParams();
        String shareUrl = getString(R.string.share_course_detail_url, course.id());
        String name = course.name();
        String shareText = getString(R.string.course_detail_share_content_weibo, name, shareUrl);
        String shareTitle = getString(R.string.course_detail_share_title_wx, name);
        // The WeChat targets use the bundled logo.png asset as image data and share a webpage
        // link. Weibo and More use the course cover URL with the combined text. A target not named
        // here is shared with empty parameters.
        switch (platform) {
            // WECHAT falls through to add the description text. The image and title are then set
            // again below with the same values, together with the link.
            case WECHAT:
                sp.setImageData(loadAssetBitmap("logo.png"));
                sp.setText(getString(R.string.course_detail_share_des));
                sp.setTitle(shareTitle);
                //fall
            case WECHAT_FAVORITE:
            case WECHAT_TIMELINE:
                sp.setImageData(loadAssetBitmap("logo.png"));
                sp.setTitle(shareTitle);
                sp.setUrl(shareUrl);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                break;
            case WEIBO:
            case MORE:
                sp.setImageUrl(course.coverImageUrl());
                sp.setText(shareText);
                break;
        }
        shareTo(sp, platform);
    }
}
