/*
 * Shared screen shown after a training session. It inflates a common layout and binds views, then
 * lets the subclass fill them in initViews. Share and check-in clicks are routed to abstract
 * hooks. Back always sets RESULT_OK and finishes, and so does a RESULT_OK answer to request code
 * 0.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privira.app.R;
import com.privira.app.foundation.BaseImmersiveActivity;

public abstract class BaseTrainingFinishActivity extends BaseImmersiveActivity implements View.OnClickListener {

    @Bind(R.id.trainingDay)
    public TextView trainingDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_training_finish);
        ButterKnife.bind(this);
        setTitle("");
        // initViews runs after binding, so trainingDay is set. The toolbar colour is applied after
        // it, so any colour a subclass sets there is overwritten.
        initViews();
        toolbar.setBackgroundColor(Color.WHITE);
    }

    public abstract void initViews();

    @Override
    @OnClick({R.id.trainingShare, R.id.toCheckInTraining})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trainingShare:
                onShare();
                break;
            case R.id.toCheckInTraining:
                onCheckIn();
                break;
            default:
                break;
        }
    }

    public abstract void onShare();

    public abstract void onCheckIn();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 returning RESULT_OK closes this screen, and RESULT_OK is passed on
        // to the caller.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
