/*
 * Receives the bitmap loaded for a tapped decal and passes it to the decal host through the
 * fragment's listener; a failed load sends nothing to the host.
 */
package com.privira.app.fragment.checkin;

import android.graphics.Bitmap;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

final class DecalImageCallback implements RequestListener {

    final DecalViewHolder holder;

    DecalImageCallback(DecalViewHolder decalViewHolder) {
        holder = decalViewHolder;
    }

    @Override
    public final void onRequestSuccess(Object o) {
        Bitmap bitmap = (Bitmap) o;
        holder.fragment.listener.onDecalAdded(bitmap);
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {

    }
}
