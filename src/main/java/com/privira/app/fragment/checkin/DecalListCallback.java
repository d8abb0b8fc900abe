/*
 * Handles the remote decal list. After the base callback's success handling, it stores the list in
 * the fragment and rebuilds the download queue, which then shows either the update prompt or the
 * list.
 */
package com.privira.app.fragment.checkin;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.entity.checkin.DecalEntity;
import com.privira.app.foundation.BaseFragmentErrorCallback;

final class DecalListCallback extends BaseFragmentErrorCallback {

    final DecalListLoader loader;

    DecalListCallback(DecalListLoader decalListLoader) {
        super(decalListLoader.fragment);
        loader = decalListLoader;
    }

    @Override
    public final void onRequestSuccess(Object o) {
        DecalEntity decalEntity = (DecalEntity) o;
        super.onRequestSuccess(decalEntity);
        loader.fragment.remoteDecals = decalEntity.getDecalList();
        loader.fragment.buildDownloadQueue();
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
    }
}
