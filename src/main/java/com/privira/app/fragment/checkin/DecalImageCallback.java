package com.privira.app.fragment.checkin;

import android.graphics.Bitmap;

import com.octo.android.robospice.c.a.e;
import com.octo.android.robospice.e.a.c_2;

/**
 * Hands the decoded bitmap to the host activity; a failed decode does nothing.
 */
final class DecalImageCallback implements c_2 {

    final DecalViewHolder holder;

    DecalImageCallback(DecalViewHolder decalViewHolder) {
        holder = decalViewHolder;
    }

    @Override
    public final void a(Object o) {
        Bitmap bitmap = (Bitmap) o;
        holder.fragment.listener.onDecalAdded(bitmap);
    }

    @Override
    public final void a(e spiceException) {

    }
}
