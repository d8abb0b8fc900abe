package com.privira.app.activity;

import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

/**
 * Runs once the drawer screen is created: hands the drawer's item taps to the activity.
 */
final class PostCreateRunnable implements Runnable, NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    PostCreateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return activity.onNavigationItemSelected(item);
    }
}
