/*
 * Share dialog for the workout step currently in progress. It walks from the workout's current
 * part to its group and set, takes that set's rep, and shares the rep's name, link and icon.
 * WeChat targets get a logo, title and link; Weibo and MORE get text with the link inside plus the
 * rep icon. If the current part, group or set is missing, nothing is shared.
 */
package com.privira.app.fragment;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutRepEntity;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.service.share.ShareTarget;

/**
 * <p/>
 * 动作分享<br>
 */
public final class WorkoutShareFragment extends ShareDialogFragment {

    /**
     * Stores the workout under SHARE_OBJECT_TAG for onShareSelected.
     */
    public static WorkoutShareFragment newInstance(WorkoutEntity workoutEntity) {
        WorkoutShareFragment fragment = new WorkoutShareFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SHARE_OBJECT_TAG, workoutEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onShareSelected(ShareTarget platform) {
        final WorkoutEntity workoutEntity = getArguments().getParcelable(SHARE_OBJECT_TAG);
        Platform.ShareParams params = new Platform.ShareParams();

        // Each level is checked before the next is read, since any of them may be null. Returning
        // here skips shareTo entirely, so the user's choice does nothing.
        if (workoutEntity.getCurrentWorkoutPartEntity() == null ||
                workoutEntity.getCurrentWorkoutPartEntity().
                        getCurrentWorkoutGroupEntity() == null ||
                workoutEntity.getCurrentWorkoutPartEntity().
                        getCurrentWorkoutGroupEntity().getCurrentWorkoutSetEntity() == null) {
            return;
        }

        final WorkoutRepEntity repEntity = workoutEntity.getCurrentWorkoutPartEntity().
                getCurrentWorkoutGroupEntity().getCurrentWorkoutSetEntity().rep();

        // The rep's icon address is passed unchanged as the Weibo and MORE image.
        String thumbBuildUrl = repEntity.iconUrl();
        String courseActionName = repEntity.name();
        //分享的链接url
        final String urlWorkout = getString(R.string.share_course_action_url, repEntity.id());
        //分享内容
        String contentWeibo = getString(R.string.course_action_share_content_weibo, courseActionName, urlWorkout);
        //标题
        String titleWx = getString(R.string.course_action_share_title_wx, courseActionName);

        switch (platform) {
            // WECHAT sets its description text, then falls through. The logo and title are set
            // again, and the URL and share type are added.
            case WECHAT:
                // 微信消息分享
                params.setImageData(loadAssetBitmap("logo.png"));
                params.setText(getString(R.string.course_detail_share_des));
                params.setTitle(titleWx);

            case WECHAT_TIMELINE:
            case WECHAT_FAVORITE:
                // 微信分享
                params.setImageData(loadAssetBitmap("logo.png"));
                params.setTitle(titleWx);
                params.setUrl(urlWorkout);
                params.setShareType(4/*'分享url'类型标记*/);
                break;

            // Weibo and MORE have no separate link, so the URL is carried inside contentWeibo.
            case WEIBO:
            case MORE:
                // 微博
                params.setText(contentWeibo);
                params.setImageUrl(thumbBuildUrl);
                break;
            // Other targets get empty parameters.
            default:
                break;
        }

        shareTo(params, platform);
    }

}
