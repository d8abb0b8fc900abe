/*
 * Hosts the settings fragment, built with the profile currently held by ProfileSession; the
 * fragment is placed into the container on every onCreate.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privira.app.R;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.fragment.SettingFragment;
import com.privira.app.util.ProfileSession;

public final class SettingActivity extends BaseImmersiveActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, SettingFragment.newInstance(ProfileSession.INSTANCE.getProfile()))
                .commit();
    }

}
