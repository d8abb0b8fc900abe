/*
 * A share dialog for a topic. newInstance stores the topic as a parcelable together with the
 * absolute path of a captured image file. onShareSelected builds the share parameters for the
 * chosen target from those two arguments. The link is formatted from the topic id; the title and
 * body text come from string resources formatted with the topic title and the link.
 */
package com.privira.app.community.ui;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;

import com.privira.app.R;
import com.privira.app.entity.TopicEntity;
import com.privira.app.service.share.ShareDialogFragment;
import com.privira.app.service.share.ShareTarget;

import java.io.File;

public class ShareTopicFragment extends ShareDialogFragment {

    private static String tag = ShareTopicFragment.class.getSimpleName() + ".TAG";
    /**
     * The argument key is derived from the class name, giving "ShareTopicFragment.TAG.arg_image".
     */
    private static String argImagePath = tag + ".arg_image";

    public static ShareTopicFragment newInstance(TopicEntity topic, File file) {
        ShareTopicFragment shareTopicFragment = new ShareTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SHARE_OBJECT_TAG, topic);
        // The file must be non-null, since its path is read here.
        bundle.putString(argImagePath, file.getAbsolutePath());
        shareTopicFragment.setArguments(bundle);
        return shareTopicFragment;
    }

    @Override
    public final void onShareSelected(ShareTarget platform) {
        TopicEntity topic = getArguments().getParcelable(SHARE_OBJECT_TAG);
        Platform.ShareParams sp = new Platform.ShareParams();
        String shareLink = getString(R.string.share_topic_url, topic.id());
        String title = getString(R.string.topic_share_title, topic.title());
        String content = getString(R.string.topic_share_content, shareLink);
        // WECHAT has no break, so it sets its own text and then also receives the timeline and
        // favorite cases' title, webpage type, url and image. WEIBO and MORE get the image plus
        // one text of the title and the content with the link. Any other target reaches shareTo
        // with empty parameters.
        switch (platform) {
            case WECHAT: {
                sp.setText(getString(R.string.share_from));
            }
            case WECHAT_TIMELINE:
            case WECHAT_FAVORITE: {
                sp.setTitle(title);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setUrl(shareLink);
                sp.setImagePath(getArguments().getString(argImagePath));
                break;
            }
            case WEIBO:
            case MORE: {
                sp.setImagePath(getArguments().getString(argImagePath));
                sp.setText(title + " " + content);
            }
        }
        shareTo(sp, platform);
    }
}
