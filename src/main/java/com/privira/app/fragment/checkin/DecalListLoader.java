/*
 * Refresh controller whose onFinished requests the remote decal list. The fragment calls it once
 * when its view is created, and DecalListCallback handles the reply.
 */
package com.privira.app.fragment.checkin;

import com.privira.app.foundation.RefreshController;
import com.privira.app.service.request.DecalRequest;

final class DecalListLoader extends RefreshController {

    final DecalUpdateFragment fragment;

    DecalListLoader(DecalUpdateFragment decalUpdateFragment) {
        super(decalUpdateFragment);
        fragment = decalUpdateFragment;
    }

    @Override
    public final void onFinished() {
        DecalRequest request = new DecalRequest();
        fragment.executeDecalRequest(request, new DecalListCallback(this));
    }
}
