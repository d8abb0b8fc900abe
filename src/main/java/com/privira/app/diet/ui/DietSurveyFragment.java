/*
 * Collects a diet survey. The layout holds DietRatingView rows inside scoreLayout, and the submit
 * button joins their scores into one string sent through DietApi's evaluate call.
 * DietSurveySubmitCallback handles success. createIntent opens the survey inside a
 * SimpleSingleFragmentActivity titled evaluate_diet.
 */
package com.privira.app.diet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.activity.SimpleSingleFragmentActivity;
import com.privira.app.diet.DietApi;
import com.privira.app.foundation.BaseFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DietSurveyFragment extends BaseFragment {

    @ViewById
    ViewGroup scoreLayout;

    /**
     * Passes the DietSurveyFragment_ subclass so that the view binding and click forwarding take
     * effect.
     */
    public static Intent createIntent(Context context){
        return SimpleSingleFragmentActivity.newIntent(context, DietSurveyFragment_.class, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.setTitle(R.string.evaluate_diet);
    }

    @Click
    protected void onClick(View view){
        switch (view.getId()) {
            case R.id.buttonSubmit: {
                // Scores are joined with ';', the trailing separator is dropped.
                StringBuilder builder = new StringBuilder();
                // Only DietRatingView children count, in layout order, and other children are
                // skipped.
                for (int i = 0, count = scoreLayout.getChildCount(); i < count; ++i){
                    View v = scoreLayout.getChildAt(i);
                    if (v instanceof DietRatingView){
                        builder.append(((DietRatingView)v).getScore());
                        builder.append(";");
                    }
                }
                // For example, scores 4, 5 and 3 build "4;5;3;", which becomes "4;5;3" here.
                builder.delete(builder.length()-1, builder.length());

                subscribe(DietApi.getMallApi().evaluate(builder.toString()),
                        new DietSurveySubmitCallback(this, getActivity()));
                break;
            }
            default:
                break;
        }
    }

}
