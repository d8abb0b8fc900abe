/*
 * Passes each boolean event, together with the fragment this listener was made for, to the static
 * CourseHomeFragment.onConnectivityEvent.
 */
package com.privira.app.fragment.course;

import com.privira.app.event.BooleanEvent;
import com.privira.app.event.BooleanSubscriber;

final class CourseHomeConnectivityListener extends BooleanSubscriber {

    final CourseHomeFragment fragment;

    CourseHomeConnectivityListener(CourseHomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onEvent(BooleanEvent booleanEvent) {

        CourseHomeFragment.onConnectivityEvent(fragment, booleanEvent);
    }
    
}
