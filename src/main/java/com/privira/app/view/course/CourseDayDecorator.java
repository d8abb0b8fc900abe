/*
 * Calendar decorator that sets each day's indicator icon from the schedule's state for that day's
 * date; the schedule field is assigned from outside and may be null.
 */
package com.privira.app.view.course;

import android.widget.ImageView;

import com.privira.app.R;
import com.privira.app.course.CourseCalendar;
import com.privira.app.util.DateUtils;
import com.privira.app.view.DayDecorator;
import com.privira.app.view.DayView;

import java.util.Date;

public final class CourseDayDecorator implements DayDecorator {

    public CourseCalendar schedule;

    @Override
    public final void decorate(DayView dayView) {
        ImageView iv = dayView.getImageViewIndicator();
        Date date = dayView.getSelectedDate();
        // A null schedule gives 0, which like any state not listed reaches the default branch and
        // clears the icon.
        int type = schedule == null ? 0 : schedule.getDayStatus(date).state;
        switch (type) {
            // States 1 and 7 share the relax icon, and states 3 and 6 share the finished icon.
            case 1:
            case 7:
                iv.setImageResource(R.drawable.ic_cal_relax);
                break;
            case 2:
                iv.setImageResource(R.drawable.ic_cal_delay);
                break;
            case 3:
            case 6:
                iv.setImageResource(R.drawable.ic_cal_finished);
                break;
            case 4:
                // State 4 shows the today icon only when the day's Date equals today's Date to the
                // millisecond; any other value falls through to the ic_cal_noraml icon.
                if (DateUtils.today().getTime().equals(date)) {
                    iv.setImageResource(R.drawable.ic_cal_today);
                    break;
                }
                iv.setImageResource(R.drawable.ic_cal_noraml);
                break;
            default:
                iv.setImageDrawable(null);
        }
    }

}
