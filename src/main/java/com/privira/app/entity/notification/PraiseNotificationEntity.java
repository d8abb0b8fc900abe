/*
 * Notification that someone praised a feed post. The praise time drives sorting, and the praising
 * user fills the title. The post supplies the preview image and the subject, and opens its detail
 * screen.
 */
package com.privira.app.entity.notification;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.privira.app.R;
import com.privira.app.activity.FeedDetailActivity;
import com.privira.app.entity.FeedEntity;
import com.privira.app.entity.ISubject;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.util.HtmlTagHandler;

import java.util.Date;

public class PraiseNotificationEntity extends NotificationBase {

    private FeedEntity activity;

    private Date praiseTime;

    private ProfileEntity user;

    @Override
    public Date getCreateTime() {
        return praiseTime;
    }

    @Override
    public ProfileEntity getUser() {
        return user;
    }

    @Override
    public String getPreviewImage() {
        // Needs the post to be set and to have a primary image, since neither is checked here.
        return activity.primaryImage().getUrl();
    }

    @Override
    public CharSequence getContent(Context context) {
        // A praise carries no body text, so content is always null.
        return null;
    }

    @Override
    public CharSequence getTittle(Context context) {
        ProfileEntity user = getUser();
        // Swapping in the placeholder profile lets the title still format with a name and id.
        if(user == null)
            user = ProfileEntity.nullProfile();

        // The string resource depends only on whether the post has a video; otherwise the image
        // wording is used.
        if(!activity.hasVideo())
            return HtmlTagHandler.getInstance(context).toSpannedFromResource(R.string.text_notification_praise_image, user.getName(), user.getUserId());
        else
            return HtmlTagHandler.getInstance(context).toSpannedFromResource(R.string.text_notification_praise_video, user.getName(), user.getUserId());
    }

    @Override
    public Intent[] createIntents(Context context) {
        return new Intent[]{FeedDetailActivity.createIntentWithId(context, activity.id())};
    }

    @Nullable
    @Override
    public ISubject getSubject() {
        return activity;
    }
}
