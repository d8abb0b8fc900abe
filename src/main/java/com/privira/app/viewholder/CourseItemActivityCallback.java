/*
 * Context-bound callback that casts each value passed to onNext to an Intent and starts it from
 * the owning course item holder's context; any other value type fails the cast.
 */
package com.privira.app.viewholder;

import android.content.Context;
import android.content.Intent;

import com.privira.app.errors.ContextCallback;

final class CourseItemActivityCallback extends ContextCallback {

    final CourseItemViewHolder itemHolder;

    CourseItemActivityCallback(CourseItemViewHolder holder, Context context) {
        super(context);
        itemHolder = holder;
    }

    @Override
    public void onNext(Object o) {
        Intent intent = (Intent) o;
        itemHolder.context.startActivity(intent);

    }

}
