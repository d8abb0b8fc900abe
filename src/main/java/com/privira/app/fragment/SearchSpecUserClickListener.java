/*
 * Opens the screens for a tapped user row in SearchSpecFragment. It asks the user entity for its
 * intents at click time and starts them as one chain.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privira.app.entity.search.SearchUserEntity;

final class SearchSpecUserClickListener implements View.OnClickListener {
    final SearchSpecFragment.UserViewHolder holder;
    final SearchUserEntity entity;
    final Context context;

    SearchSpecUserClickListener(SearchSpecFragment.UserViewHolder holder, SearchUserEntity entity, Context context) {
        this.holder = holder;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent[] intents = this.entity.createIntents(this.context);
        // If createIntents returns null, the tap does nothing and startActivities is never called.
        if (intents != null) {
            this.context.startActivities(intents);
        }
    }
}
