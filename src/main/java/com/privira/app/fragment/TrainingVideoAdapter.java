/*
 * Adapter for the training grid that keeps no data of its own. Count and items come straight from
 * the fragment's videos list, and the registered factory builds TrainingVideoEntity rows.
 */
package com.privira.app.fragment;

import com.privira.app.entity.TrainingVideoEntity;
import com.privira.app.foundation.RecyclerListAdapter;

/*package*/
final class TrainingVideoAdapter extends RecyclerListAdapter {

    final TrainingTeachingListFragment fragment;

    TrainingVideoAdapter(TrainingTeachingListFragment fragment) {
        this.fragment = fragment;
        registerFactory(TrainingVideoEntity.class, new TrainingVideoViewHolderFactory(this));
    }

    @Override
    public final int getItemCount() {
        // Any change to videos must be followed by a notify call, as TrainingVideoPageCallback
        // does.
        return fragment.videos.size();
    }

    @Override
    public final Object getItem(int position) {
        return fragment.videos.get(position);
    }

}
