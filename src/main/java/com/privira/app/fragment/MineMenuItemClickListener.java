/*
 * Handles the mine tab's toolbar menu. The settings item opens the settings screen and returns
 * true to consume the click; any other item returns false.
 */
package com.privira.app.fragment;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.privira.app.R;
import com.privira.app.activity.SettingActivity;

/**
 * The settings item of the mine tab's toolbar.
 */
final class MineMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    final MineFragment fragment;

    MineMenuItemClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_mine_settings) {
            fragment.startActivity(SettingActivity.newIntent(fragment.getContext()));
            return true;
        }
        return false;
    }
}
