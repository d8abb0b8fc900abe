/*
 * Runnable that refreshes the add-media-tags screen through AddMediaTagsActivity.onTagsChanged,
 * but only when the parent's activity holds at least one media tag; with an empty list it does
 * nothing.
 */
package com.privira.app.activity;

final class AddMediaTagsRefreshRunnable implements Runnable {
    final AddMediaTagsRunnable parent;

    AddMediaTagsRefreshRunnable(AddMediaTagsRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.activity.mediaTags.size() > 0) AddMediaTagsActivity.onTagsChanged(parent.activity);
    }
}
