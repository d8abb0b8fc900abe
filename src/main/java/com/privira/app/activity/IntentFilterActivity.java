/*
 * Turns an incoming URI into app screens. DeepLinkRouter.matchIntents maps the URI to intents,
 * which are started as one batch, and the activity then finishes so it does not remain open.
 */
package com.privira.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.DeepLinkRouter;
import com.privira.app.util.ToastHelper;

public class IntentFilterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        Intent[] intents = DeepLinkRouter.matchIntents(this, uri);
        if (intents == null || intents.length == 0) {
            // No route for this URI: fall back to the app's launcher screen
            ToastHelper.showToastFromResource(activity, R.string.error_no_intent_to_handle_uri);
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        } else {
            // startActivities puts the last intent on top, with the earlier ones behind it in the
            // back stack.
            startActivities(intents);
        }
        // Runs on both branches; this activity sets no layout of its own.
        finish();
    }
}
