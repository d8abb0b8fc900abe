/*
 * Shows HotUserListFragment as a promoted-user list. Each time the screen resumes, it records in
 * the user preferences that the promotion has been shown.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.fragment.HotUserListFragment;
import com.privira.app.util.AppPreferences;
import com.privira.app.util.UserPreferences;

public class UserPromoActivity extends SingleFragmentActivity {

    public static final String TAG = UserPromoActivity.class.getSimpleName();

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, UserPromoActivity.class);
        // SINGLE_TOP reuses the instance already on top of the task instead of stacking a second
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected final Fragment createFragment() {
        return HotUserListFragment.newInstance();
    }

    @Override
    public final int getNavigationIconRes() {
        // Returns -1 in place of a navigation icon resource id.
        return -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Written on every resume, not just the first; apply() saves the flag asynchronously.
        new UserPreferences(AppPreferences.INSTANCE
                .getUserPrefs())
                .newUserEditor()
                .putBoolean("feed_has_show_user_promote", true)
                .apply();
    }
}
