/*
 * Sets up page transitions for a fragment change, using framework Slide transitions on API 21 and
 * later and animator resources on older versions.
 */
package com.privira.app.util;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Build;
import android.transition.Slide;
import android.view.Gravity;

import com.privira.app.R;

public final class FragmentTransitions {

    public static void applyTransitions(final FragmentTransaction fragmentTransaction, final Fragment from, final Fragment to) {
        // On API 21+ the transitions are set on the fragments themselves and null fragments are
        // skipped; on older versions the transaction's custom animations apply only to operations
        // added after this call, so call it before add or replace.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (from != null) {
                applySlideTransitions(from);
            }
            if (to != null) {
                applySlideTransitions(to);
            }
        } else {
            fragmentTransaction.setCustomAnimations(
                    R.animator.page_enter,
                    R.animator.page_exit,
                    R.animator.page_reenter,
                    R.animator.page_return);
        }
    }

    @TargetApi(21)
    private static void applySlideTransitions(final Fragment fragment) {
        fragment.setEnterTransition(new Slide(Gravity.RIGHT));
        fragment.setExitTransition(new Slide(Gravity.LEFT));
        fragment.setAllowEnterTransitionOverlap(false);
        fragment.setAllowReturnTransitionOverlap(false);
    }
}
