/*
 * Refresh controller for the diet detail fragment; each finished refresh reloads the data through
 * fragment.loadData.
 */
package com.privira.app.diet.ui;

import com.privira.app.foundation.RefreshController;

final class ReloadCallback extends RefreshController {
    final DietDetailFragment fragment;

    ReloadCallback(DietDetailFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.loadData();
    }
}
