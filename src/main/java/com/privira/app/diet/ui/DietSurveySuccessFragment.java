/*
 * Confirms that a survey was sent. Attaching sets the activity title, and clicking buttonSubmit
 * ends the activity with RESULT_OK.
 */
package com.privira.app.diet.ui;

import android.app.Activity;
import android.view.View;

import com.privira.app.R;
import com.privira.app.foundation.BaseFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment
public class DietSurveySuccessFragment extends BaseFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The title here is fixed text, not a string resource as in DietSurveyFragment.
        activity.setTitle("评价服务");
    }

    @Click
    protected void onClick(View view){
        switch (view.getId()) {
            case R.id.buttonSubmit:
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

}
