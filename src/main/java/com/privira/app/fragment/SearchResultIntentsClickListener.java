/*
 * Starts a prepared chain of activities when a search result row is tapped, using an intents array
 * built before the listener was attached.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SearchResultIntentsClickListener implements View.OnClickListener {
    final SearchFragment.ResultViewHolder holder;
    final Context context;
    final Intent[] intents;

    SearchResultIntentsClickListener(SearchFragment.ResultViewHolder holder, Context context, Intent[] intents) {
        this.holder = holder;
        this.context = context;
        this.intents = intents;
    }

    @Override
    public void onClick(View v) {
        // startActivities launches the intents in order, so the last one is shown on top and the
        // earlier ones sit beneath it in the back stack.
        this.context.startActivities(this.intents);
    }
}
