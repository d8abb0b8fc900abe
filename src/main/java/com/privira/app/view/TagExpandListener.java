/*
 * Clears the layout's animating flag when the expand animation ends, matching TagCollapseListener,
 * which clears it after a collapse.
 */
package com.privira.app.view;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

final class TagExpandListener extends ViewPropertyAnimatorListenerAdapter {

    final ExpandTagLayout layout;

    TagExpandListener(ExpandTagLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(View view) {
        super.onAnimationEnd(view);
        layout.animating = false;
    }
}
