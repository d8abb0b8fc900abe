/*
 * Switch listener for the reminder toggle in the schedule header. Switching on expands the time
 * row and makes sure a reminder time exists, and switching off collapses the row and clears the
 * time. Both paths then save the result.
 */
package com.privira.app.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.privira.app.view.misc.ViewVisibilityUtils;

final class NotifyToggleListener implements CompoundButton.OnCheckedChangeListener {

    final CourseScheduleActivity activity;
    final ScheduleHeaderViewHolder holder;

    NotifyToggleListener(ScheduleHeaderViewHolder holder, CourseScheduleActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Measures the date row at its parent's width and unspecified height to get its natural
            // height for the expand animation.
            this.holder.dateLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(((View) this.holder.dateLayout.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Both animations take 300 ms, and the expand grows the row up to the height just
            // measured.
            ViewVisibilityUtils.expand(this.holder.dateLayout, this.holder.dateLayout.getMeasuredHeight(), 300);
            // ensureNotifyTime has to run before updateNotifyTime, because updateNotifyTime leaves
            // the text untouched while notifyTime is null.
            CourseScheduleActivity.ensureNotifyTime(this.holder.activity);
            this.holder.updateNotifyTime();
        } else {
            ViewVisibilityUtils.collapse(this.holder.dateLayout, 300);
            // saveNotifyTime below runs after this line, so it sees the cleared value.
            this.holder.activity.notifyTime = null;
        }
        CourseScheduleActivity.saveNotifyTime(this.holder.activity);
    }
}
