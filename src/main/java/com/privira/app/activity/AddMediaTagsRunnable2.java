package com.privira.app.activity;

final class AddMediaTagsRunnable2 implements Runnable {
    final AddMediaTagsRunnable parent;

    AddMediaTagsRunnable2(AddMediaTagsRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The follow-up runs only when at least one media tag exists.
        if (this.parent.activity.mediaTags.size() > 0) AddMediaTagsActivity.access$1700(parent.activity);
    }
}
