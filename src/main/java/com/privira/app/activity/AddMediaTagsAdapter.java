/*
 * Serves the add-tags list straight from the activity's items list and picks a view-holder factory
 * by each item's class: MotionTitle entries get title holders and TagInfo entries get tag holders.
 */
package com.privira.app.activity;

import com.privira.app.entity.extra.TagInfo;
import com.privira.app.foundation.RecyclerListAdapter;

final class AddMediaTagsAdapter extends RecyclerListAdapter {

    final AddMediaTagsActivity activity;

    AddMediaTagsAdapter(AddMediaTagsActivity activity) {
        this.activity = activity;
        registerFactory(AddMediaTagsActivity.MotionTitle.class, new TitleHolderFactory(this));
        registerFactory(TagInfo.class, new TagHolderFactory(this));
    }

    @Override
    public final Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return activity.items.size();
    }

}
