/*
 * Fragment that holds rulers and labels for height, weight and birth year, plus a shared indicator
 * view. The ruler listeners write chosen values into personalInfo and call updateInfo. The views
 * are injected and the rulers wired in the PersonalInfoFragment_ subclass.
 */
package com.privira.app.diet;

import android.view.View;
import android.widget.TextView;

import com.privira.app.fragment.course.customized.CustomizedBaseFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class PersonalInfoFragment extends CustomizedBaseFragment {
    @ViewById
    TextView heightLabel;
    @ViewById
    RulerView heightRuler;

    @ViewById
    RulerView weightRuler;
    @ViewById
    TextView weightLabel;

    @ViewById
    TextView bornLabel;
    @ViewById
    RulerView bornRuler;

    @ViewById
    View indicatorView;

    /**
     * Created in PersonalInfoFragment_.onViewChanged, so it is null until the view exists.
     */
    PersonalInfoValue personalInfo;

    public static PersonalInfoFragment newInstance() {
        // Builds the PersonalInfoFragment_ subclass, since only that class injects and wires the
        // views.
        PersonalInfoFragmentBuilder builder = new PersonalInfoFragmentBuilder();
        PersonalInfoFragment_ fragment = new PersonalInfoFragment_();
        fragment.setArguments(builder.args());
        return fragment;
    }

    void updateInfo() {
        // Stores the whole value under the key "info" through the base fragment's putEntry.
        putEntry("info", personalInfo);
    }
}
