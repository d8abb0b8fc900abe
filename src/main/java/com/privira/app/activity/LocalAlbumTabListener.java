/*
 * Switches LocalAlbumActivity's mode to the selected tab's position.
 */
package com.privira.app.activity;

import com.privira.app.view.tab.TabListener;

final class LocalAlbumTabListener implements TabListener {
    final LocalAlbumActivity activity;

    LocalAlbumTabListener(LocalAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onInterceptTab() {
        // Returning false lets every tab change go through.
        return false;
    }

    @Override
    public final void onTabSelected(int position) {
        // The tab position is used directly as the mode value.
        LocalAlbumActivity.switchMode(this.activity, position);
    }

    @Override
    public final void onTabReselected(int position) {
    }
}
