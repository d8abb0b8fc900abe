/*
 * Recycler adapter over the activity's items list, which mixes MotionTitle and MotionEntity
 * entries, each class registered to its own holder factory.
 */
package com.privira.app.activity;

import com.privira.app.foundation.RecyclerListAdapter;

final class MotionEntryAdapter extends RecyclerListAdapter {

    final AddMotionActivity activity;

    MotionEntryAdapter(AddMotionActivity addMotionActivity) {
        activity = addMotionActivity;
        registerFactory(AddMotionActivity.MotionTitle.class, new MotionTitleHolderFactory(this));
        registerFactory(AddMotionActivity.MotionEntity.class, new MotionEntityHolderFactory(this));
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public int getItemCount() {
        return activity.items.size();
    }
}
