/*
 * Opens the screens for a tapped user row in SearchFragment by asking the user entity for its
 * intents when the row is tapped and starting them as one chain.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privira.app.entity.search.SearchUserEntity;

final class SearchUserClickListener implements View.OnClickListener {
    final SearchFragment.UserViewHolder holder;
    final SearchUserEntity entity;
    final Context context;

    SearchUserClickListener(SearchFragment.UserViewHolder holder, SearchUserEntity entity, Context context) {
        this.holder = holder;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent[] intents = this.entity.createIntents(this.context);
        // If createIntents returns null, the tap does nothing and startActivities is not called.
        if (intents != null) {
            this.context.startActivities(intents);
        }
    }
}
