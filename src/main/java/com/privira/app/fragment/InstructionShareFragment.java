/*
 * Builds share parameters for a course instruction when a share target is picked, then passes them
 * to shareTo. The link is made from the instruction id, and the titles and texts come from string
 * resources formatted with its name.
 */
package com.privira.app.fragment;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.entity.course.InstructionEntity;
import com.privira.app.service.share.ShareTarget;
import com.privira.app.service.share.ShareDialogFragment;

public final class InstructionShareFragment extends ShareDialogFragment {

    public static InstructionShareFragment newInstance(InstructionEntity instructionEntity) {
        InstructionShareFragment instructionShareFragment = new InstructionShareFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SHARE_OBJECT_TAG, instructionEntity);
        instructionShareFragment.setArguments(bundle);
        return instructionShareFragment;
    }

    @Override
    public final void onShareSelected(ShareTarget platform) {
        InstructionEntity instruction = getArguments().getParcelable(SHARE_OBJECT_TAG);
        Platform.ShareParams sp = new Platform.ShareParams();
        String shareUrl = getString(R.string.share_course_action_url, instruction.getId());
        String iconUrl = instruction.getIconUrl();
        String name = instruction.getName();
        String shareText = getString(R.string.course_action_share_content_weibo, name, shareUrl);
        String shareTitle = getString(R.string.course_action_share_title_wx, name);
        // The WeChat targets share a webpage with the bundled logo.png as image data. Weibo and
        // More share the instruction icon URL with the combined text. A target not named here is
        // shared with empty parameters.
        switch (platform) {
            // WECHAT falls through to add the description text. The logo and title are then set
            // again below, together with the link.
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
                sp.setText(shareText);
                sp.setImageUrl(iconUrl);
                break;
        }
        shareTo(sp, platform);
    }
}
