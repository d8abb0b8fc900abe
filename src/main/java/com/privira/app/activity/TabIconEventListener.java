/*
 * Reads the boolean from each sticky event. For true it renders a fresh dot bitmap into the
 * community tab's badge view and shows it. For false it hides the badge with GONE, so the badge
 * takes no layout space.
 */
package com.privira.app.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.privira.app.event.StickyBooleanEvent;
import com.privira.app.event.StickyBooleanSubscriber;
import com.privira.app.util.BadgeRenderer;
import com.privira.app.view.tab.MainTabItemView;

/**
 * Shows or hides the dot badge on the community tab from a sticky boolean event.
 */
final class TabIconEventListener extends StickyBooleanSubscriber {

    final NewMainActivity activity;

    TabIconEventListener(NewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(StickyBooleanEvent event) {
        boolean enabled = event.enabled;
        MainTabItemView tabView = NewMainActivity.getCommunityTabView(activity);
        if (enabled) {
            // A new dot bitmap is created on each true event; none is cached here.
            Bitmap bitmap = BadgeRenderer.INSTANCE.createDotBadge();
            tabView.badgeView.setImageBitmap(bitmap);
            tabView.badgeView.setVisibility(View.VISIBLE);
        } else {
            tabView.badgeView.setVisibility(View.GONE);
        }
    }
}
