/*
 * Receives the intent resolved for a tapped course and starts it from the fragment, reached
 * through the listener's holder.
 */
package com.privira.app.fragment.course;

import android.content.Context;
import android.content.Intent;

import com.privira.app.errors.ContextCallback;

final class CourseClickSubscriber extends ContextCallback {

    final CourseClickListener listener;

    CourseClickSubscriber(CourseClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void onNext(Object t) {
        // Each value is cast to Intent, so the source must emit only intents.
        listener.holder.fragment.startActivity((Intent) t);
    }
}
