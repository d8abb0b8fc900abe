/*
 * Touch handler attached to one tag view that lets the user drag the tag and tap it to flip its
 * side. It records gesture coordinates, the selected view and the selected tag in fields on
 * BaseAddTagActivity. A long-press runnable and other listeners read those fields, so the
 * selection follows the tag touched last.
 */
package com.privira.app.activity.checkin;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.privira.app.drawable.TagBackgroundDrawable;
import com.privira.app.entity.extra.TagInfo;
import android.support.v4.view.ViewCompat;

final class TagTouchListener implements View.OnTouchListener {

  final BaseAddTagActivity activity;

  final TagInfo info;

  final TextView view;

  TagTouchListener(BaseAddTagActivity activity, TagInfo info, TextView view) {
    this.activity = activity;
    this.info = info;
    this.view = view;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        activity.isClick = true;
        activity.lastX = event.getRawX();
        activity.lastY = event.getRawY();
        activity.downX = event.getRawX();
        activity.downY = event.getRawY();
        activity.currentX = event.getRawX();
        activity.currentY = event.getRawY();
        activity.selectedView = v;
        activity.selectedTag = info;
        // Cancels any pending long-press before scheduling a new one, so only one timer is pending
        // per gesture.
        activity.handler.removeCallbacks(activity.longPressRunnable);
        activity.handler.postDelayed(activity.longPressRunnable, activity.longPressDelay);
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        activity.currentX = event.getRawX();
        activity.currentY = event.getRawY();
        // lastX and lastY are updated only after moveTagView, so during the move they still hold
        // the previous position alongside currentX and currentY.
        activity.moveTagView(v, info);
        activity.lastX = activity.currentX;
        activity.lastY = activity.currentY;
        if (activity.isClick && activity.isWithinLimit()) {
          activity.refreshTagLayout();
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL:
        activity.refreshTagLayout();
        break;
      case MotionEvent.ACTION_UP:
        // A tap flips the tag between "left" and "right" and rebuilds its background from the new
        // style; any style other than "left" becomes "left".
        if (activity.isClick) {
          activity.refreshTagLayout();
          if (info.style.equals("left")) {
            info.style = "right";
            ViewCompat.setBackground(view, new TagBackgroundDrawable(activity, info.style, info.type));
          } else {
            info.style = "left";
            ViewCompat.setBackground(view, new TagBackgroundDrawable(activity, info.style, info.type));
          }
        }
        // Clears the recorded down position once the gesture ends.
        activity.downX = 0;
        activity.downY = 0;
        break;
    }
    // Returning true consumes every event, so this view keeps receiving the move and up events of
    // the gesture.
    return true;
  }

}
