package com.privira.app.view;

import android.view.View;

/**
 * Click callback kept apart from the platform listener.
 */
public interface OnViewClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    void onItemClick(View v);
}
