/*
 * Final screen of the free diet setup. It holds the collected answers in params, which arrive as
 * an intent extra and are kept across recreation. submitDietPlan sends them to the diet API, and
 * CustomizedFreeDietEndSaveCallback receives the result.
 */
package com.privira.app.diet.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privira.app.diet.DietApi;
import com.privira.app.foundation.BaseActivity;

import java.util.HashMap;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EActivity
public class CustomizedFreeDietEndActivity extends BaseActivity {

    @ViewById
    View nextButton;

    @ViewById
    View courseDetailView;

    @ViewById
    TextView nameView;

    @ViewById
    TextView desView;

    /**
     * Read from the intent first and then overwritten by saved state when the activity is
     * recreated.
     */
    @Extra
    @InstanceState
    protected HashMap<String, String> params;

    void submitDietPlan() {
        subscribeObservable(DietApi.getMallApi().submitDietPlan(params), new CustomizedFreeDietEndSaveCallback(this, this));
    }

    public static Intent createIntent(Context context, HashMap<String, String> params) {
        // The map travels as an intent extra through the generated builder.
        return CustomizedFreeDietEndActivity_.builder(context).setParams(params).get();
    }
}
