package com.privira.app.activity.checkin;

import android.view.MotionEvent;
import android.view.View;

import com.privira.app.entity.extra.TagInfo;

/**
 * Drags a placed tag with the finger; holding it still for the long-press time asks whether to
 * delete it (MediaTagDeletePrompt).
 */
final class MediaTagTouchListener implements View.OnTouchListener {

    final MediaHandleActivity activity;
    final TagInfo tagInfo;
    final View label;

    MediaTagTouchListener(MediaHandleActivity activity, TagInfo tagInfo, View label) {
        this.activity = activity;
        this.tagInfo = tagInfo;
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.downX = activity.touchX = activity.startTouchX = event.getRawX();
                activity.downY = activity.touchY = activity.startTouchY = event.getRawY();
                activity.dragging = true;
                activity.dragView = label;
                activity.selectedTag = tagInfo;
                activity.handler.removeCallbacks(activity.longPressRunnable);
                activity.handler.postDelayed(activity.longPressRunnable, activity.longPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                activity.touchX = event.getRawX();
                activity.touchY = event.getRawY();
                // A real move is a drag, not a long press.
                if (MediaHandleActivity.isMovedBeyondSlop(activity)) {
                    activity.handler.removeCallbacks(activity.longPressRunnable);
                }
                MediaHandleActivity.moveTag(activity, label, tagInfo);
                activity.startTouchX = activity.touchX;
                activity.startTouchY = activity.touchY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // While the delete prompt is open (it cleared dragging) its buttons end the drag.
                if (activity.dragging) {
                    MediaHandleActivity.cancelDrag(activity);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
