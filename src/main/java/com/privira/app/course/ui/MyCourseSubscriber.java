/*
 * Launches the Intent that a request emits, starting it from MyCourseViewHolder's context rather
 * than the context passed to the superclass.
 */
package com.privira.app.course.ui;

import android.content.Context;
import android.content.Intent;

import com.privira.app.errors.ContextCallback;

final class MyCourseSubscriber extends ContextCallback {
    final MyCourseViewHolder holder;

    MyCourseSubscriber(MyCourseViewHolder myCourseViewHolder, Context context) {
        super(context);
        this.holder = myCourseViewHolder;
    }

    @Override
    public final void onNext(Object intent) {
        this.holder.context.startActivity((Intent) intent);
    }
}
