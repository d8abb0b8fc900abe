/*
 * Mention notification built on the reply notification. When a comment of any kind is present, it
 * supplies time, author, content and the link target. Otherwise the feed post itself does, and the
 * link goes to a "feed" subject with no anchor.
 */
package com.privira.app.entity.notification;

import android.content.Context;
import android.content.Intent;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.util.DeepLinkRouter;
import com.privira.app.util.HtmlTagHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReferNotificationEntity extends ReplyNotificationEntity {

    @Override
    public Date getCreateTime() {
        // Without a comment, the inherited feed post must be set.
        return getComment() != null ? getComment().getCreateTime() : activity.createTime();
    }

    @Override
    public ProfileEntity getUser() {
        return getComment() != null ? getComment().getUser() : activity.user();
    }

    @Override
    public CharSequence getContent(Context context) {
        return getComment() != null ?
                HtmlTagHandler.getInstance(context).toSpanned(getComment().getHtmlContent())
                : HtmlTagHandler.getInstance(context).toSpanned(activity.contentHtml());
    }

    @Override
    public CharSequence getTittle(Context context) {
        ProfileEntity user = getUser();
        // Unlike the parent, a missing author gives an empty title rather than the placeholder
        // profile.
        return user != null ?
                HtmlTagHandler.getInstance(context).toSpannedFromResource(R.string.text_notification_at, user.getName(), user.getUserId())
                : "";
    }

    @Override
    public Intent[] createIntents(Context context) {
        String type;
        String subjectID;
        String postAnchorID = null;
        if (getComment() != null) {
            type = getComment().getSubjectType();
            subjectID = getComment().getTarget();
            postAnchorID = getComment().getId();
        } else {
            type = "feed";
            subjectID = activity.id();
        }
        Map<String, String> infoMap = new HashMap<>();
        // The anchor key is always put, holding null when the mention is on the post itself rather
        // than in a comment.
        infoMap.put("anchorId", postAnchorID);

        return DeepLinkRouter.createIntents(context, type, subjectID, infoMap);
    }
}
