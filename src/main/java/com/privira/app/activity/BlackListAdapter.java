/*
 * Recycler adapter over the black list activity's blackUserList, read live so changes show after
 * notifyDataSetChanged; BlackUserEntity rows are built by BlackListItemFactory.
 */
package com.privira.app.activity;

import com.privira.app.entity.BlackUserEntity;
import com.privira.app.foundation.RecyclerListAdapter;

final class BlackListAdapter extends RecyclerListAdapter {

    BlackListAdapter(BlackListActivity activity) {
        this.activity = activity;
        registerFactory(BlackUserEntity.class, new BlackListItemFactory(this));
    }

    final BlackListActivity activity;

    @Override
    public Object getItem(int position) {
        return activity.blackUserList.get(position);
    }

    @Override
    public int getItemCount() {
        return activity.blackUserList.size();
    }
}
