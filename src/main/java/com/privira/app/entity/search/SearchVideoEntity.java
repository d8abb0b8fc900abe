/*
 * Training video search hit. The title highlight and subtitle highlight feed the two text lines.
 * Each falls back to the video's own title or subtitle when the fragment is empty, and both are
 * null when no highlight exists. The image and link come from the video.
 */
package com.privira.app.entity.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.util.DeepLinkRouter;
import com.privira.app.util.HtmlTagHandler;

public class SearchVideoEntity implements SearchResult {

    TrainingVideoEntity trainingVideo;

    Highlight highlight;

    @Override
    public CharSequence getTitle(Context context) {
        if (highlight == null) {
            return null;
        }
        // The title highlight field is shared with articles.
        String title = highlight.getTitle();
        if(TextUtils.isEmpty(title)) {
            return trainingVideo.getTitle();
        } else {
            return HtmlTagHandler.getInstance(context).toSpanned(title);
        }
    }

    @Override
    public CharSequence getContent(Context context) {
        if (highlight == null) {
            return null;
        }
        // Videos show their subtitle as content, using the subtitle highlight.
        String content = highlight.getSubtitle();
        if(TextUtils.isEmpty(content)) {
            return trainingVideo.getSubTitle();
        } else {
            return HtmlTagHandler.getInstance(context).toSpanned(content);
        }
    }

    @Override
    public String getImage() {
        return trainingVideo.getPreviewImg();
    }

    @Override
    public Intent[] createIntents(Context context) {
        // The link uses the video's subject type and target, with no extra info.
        return DeepLinkRouter.createIntents(context, trainingVideo.getSubjectType(), trainingVideo.getTarget(), null);
    }
}
