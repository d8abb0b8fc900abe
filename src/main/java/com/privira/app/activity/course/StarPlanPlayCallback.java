package com.privira.app.activity.course;

import com.privira.app.view.OnFinishListener;

/**
 * The rest count-down ran out: the next step opens, as with "next" during the rest.
 */
final class StarPlanPlayCallback implements OnFinishListener {

    final StarPlanCoursePlayActivity activity;

    StarPlanPlayCallback(StarPlanCoursePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.goNext();
        activity.exitRelaxMode();
    }
}
