package com.privira.app.entity.notification;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.privira.app.entity.ISubject;
import com.privira.app.entity.ProfileEntity;

import java.util.Date;

/**
 * Notifications sort newest first; an entry with no create time, or a null other, sorts ahead of
 * the one it is compared with, unless both lack a create time.
 */
public abstract class NotificationBase implements Comparable<NotificationBase> {

    public abstract Date getCreateTime();

    @Nullable
    public abstract ProfileEntity getUser();

    @Nullable
    public abstract String getPreviewImage();

    public abstract CharSequence getTittle(Context context);

    public abstract CharSequence getContent(Context context);

    @Nullable
    public abstract ISubject getSubject();

    public abstract Intent[] createIntents(Context context);

    @Override
    public int compareTo(@Nullable NotificationBase another) {
        if(another == null)
            return -1;

        Date anotherTime = another.getCreateTime();
        Date myTime = this.getCreateTime();
        if(anotherTime == null)
            return myTime == null ? 0 : -1;

        if(myTime == null)
            return 1;

        // Argument order is reversed so that a later time gives a negative result and comes first.
        return anotherTime.compareTo(myTime);
    }
}
