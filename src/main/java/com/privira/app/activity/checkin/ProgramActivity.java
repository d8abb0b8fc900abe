/*
 * Shows ProgramFragment in a single-fragment screen, passing it the MediaTransmission that start()
 * put into the launching intent.
 */
package com.privira.app.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.foundation.SingleFragmentActivity;
import com.privira.app.fragment.checkin.ProgramFragment;

/**
 * The check-in program screen: ProgramFragment with the transmission it was started with (a
 * topic's check-in sets the topic on it).
 */
public class ProgramActivity extends SingleFragmentActivity {

    /**
     * The key is the class's simple name plus a suffix, giving
     * "ProgramActivity.extra_transmission".
     */
    static final String EXTRA_TRANSMISSION = ProgramActivity.class.getSimpleName() + ".extra_transmission";

    public static void start(Activity activity, MediaTransmission transmission) {
        Intent intent = new Intent(activity, ProgramActivity.class);
        intent.putExtra(EXTRA_TRANSMISSION, transmission);
        activity.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        MediaTransmission transmission = getIntent().getParcelableExtra(EXTRA_TRANSMISSION);
        // An intent not built by start() has no extra, so the fragment then gets a newly
        // constructed MediaTransmission rather than null.
        return ProgramFragment.newInstance(transmission != null ? transmission : new MediaTransmission());
    }
}
