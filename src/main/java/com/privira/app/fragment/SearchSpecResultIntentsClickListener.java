/*
 * Starts a prepared chain of activities when a SearchSpecFragment result row is tapped.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SearchSpecResultIntentsClickListener implements View.OnClickListener {
    final SearchSpecFragment.ResultViewHolder holder;
    final Context context;
    final Intent[] intents;

    SearchSpecResultIntentsClickListener(SearchSpecFragment.ResultViewHolder holder, Context context, Intent[] intents) {
        this.holder = holder;
        this.context = context;
        this.intents = intents;
    }

    @Override
    public void onClick(View v) {
        // startActivities launches the intents in order, so the last one is shown on top and the
        // earlier ones form the back stack beneath it.
        this.context.startActivities(this.intents);
    }
}
