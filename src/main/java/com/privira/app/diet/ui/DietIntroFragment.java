/*
 * Introduction screen for the diet feature, offering a free plan, an advance plan and an intro
 * video. The DietIntroFragmentBinder subclass binds its views and click handlers. A page view with
 * code F01 is reported on resume while the hint is visible, and whenever the visible hint turns
 * true.
 */
package com.privira.app.diet.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.privira.app.foundation.BaseFragment;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.util.RequestCodeGenerator;
import com.privira.app.util.ViewIds;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DietIntroFragment extends BaseFragment {
    /**
     * These three values are drawn once, when the class loads. The two request codes tag the
     * results of the free-plan and advance-plan activities.
     */
    static final int menuExceptionsId = ViewIds.nextViewId();
    static final int requestFreeDiet = RequestCodeGenerator.nextRequestCode();
    static final int requestAdvance = RequestCodeGenerator.nextRequestCode();

    @ViewById
    View layoutAdvance;
    @ViewById
    View layoutFree;
    @ViewById
    Toolbar toolbar;

    @ViewById
    View viewVideo;

    /**
     * Creates the binder subclass with the builder's empty argument bundle, just as
     * DietIntroFragmentBuilder.build does.
     */
    public static DietIntroFragment newInstance() {
        DietIntroFragmentBuilder builder = new DietIntroFragmentBuilder();
        DietIntroFragmentBinder fragment = new DietIntroFragmentBinder();
        fragment.setArguments(builder.args());
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserVisibleHint();
        // The report fires here and in setUserVisibleHint independently, so one visit can report
        // from both paths.
        if (getUserVisibleHint()) {
            StatisticReporter.reportPage("F01");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            StatisticReporter.reportPage("F01");
        }
    }
}
