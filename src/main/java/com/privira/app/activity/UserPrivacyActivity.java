/*
 * Privacy settings screen with one entry, the blacklist row, which opens BlackListActivity. The
 * activity is the row's click listener.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.foundation.BaseImmersiveActivity;

public class UserPrivacyActivity extends BaseImmersiveActivity implements View.OnClickListener{

    @Bind(R.id.black_list) RelativeLayout black_list;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserPrivacyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy);
        // Must follow setContentView so that black_list is bound before onCreate sets the listener
        // on it.
        ButterKnife.bind(this);

        black_list.setOnClickListener(this);
        setTitle(getString(R.string.privacy));
    }

    @Override
    public void onClick(View v) {
        // Only the blacklist row is handled; clicks from any other view fall through.
        switch (v.getId()){
            case R.id.black_list:
                BlackListActivity.start(activity);
                break;
        }
    }
}
