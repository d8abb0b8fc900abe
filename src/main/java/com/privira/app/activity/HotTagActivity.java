/*
 * Shows the hot-tag list by hosting HotTagFragment in a single-fragment activity; start launches
 * it from any activity with no extras.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.fragment.HotTagFragment;

public class HotTagActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return HotTagFragment.newInstance();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HotTagActivity.class));
    }
}
