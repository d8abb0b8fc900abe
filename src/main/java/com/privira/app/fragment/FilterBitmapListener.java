/*
 * Hands the bitmap loaded for the filter strip back to its fragment, then refreshes the list so
 * that each row can render its preview from it.
 */
package com.privira.app.fragment;

import android.graphics.Bitmap;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.foundation.RecyclerListAdapter;

final class FilterBitmapListener implements RequestListener<Bitmap> {

    final PhotoFiltersFragment fragment;

    FilterBitmapListener(PhotoFiltersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(Bitmap bitmap) {
        fragment.sourceBitmap = bitmap;
        ((RecyclerListAdapter) fragment.adapter).notifyDataSetChanged();
    }

    @Override
    public void onRequestFailure(SpiceException e) {
    }
}
