/*
 * Listens for date picks on the course home header; ItemHeaderViewHolderFactory attaches a new
 * instance each time it hands out the header view holder.
 */
package com.privira.app.fragment.course;

import java.util.Date;

import com.privira.app.util.DateUtils;
import com.privira.app.view.DateSelectListener;

final class CourseDateSelectListener implements DateSelectListener {

    final ItemHeaderViewHolderFactory factory;

    CourseDateSelectListener(ItemHeaderViewHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onDateSelected(Date date, boolean isCurrentMonth) {

        DateUtils.isSameDay(date, DateUtils.getCalendar().getTime());

    }

}
