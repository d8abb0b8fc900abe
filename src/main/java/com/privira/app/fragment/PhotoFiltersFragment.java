/*
 * Shows a horizontal strip of filter previews for the picture being edited. onAttach, which runs
 * before onCreate, takes the media and any ready thumbnail from a MediaHandleActivity or
 * DietHandleActivity host. onCreate builds the filter catalog and, when a host supplied media but
 * no bitmap, requests one that FilterBitmapListener stores back here. The adapter, holders and
 * listener read and write filterCatalog, sourceBitmap and selectedIndex directly, so these fields
 * are the strip's shared state.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.SpiceManager;
import com.privira.app.R;
import com.privira.app.activity.DietHandleActivity;
import com.privira.app.activity.MediaHandleActivity;
import com.privira.app.entity.extra.MediaTransmission;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.util.FilterList;
import com.privira.app.util.FilterType;
import com.privira.app.view.misc.FullyLinearLayoutManager;
import com.privira.foundation.io.BitmapRequest;

public final class PhotoFiltersFragment extends BaseSwipeListFragment implements View.OnClickListener {

    /**
     * Display names and filter types in matching order; row N shows name N rendered with type N.
     */
    FilterList filterCatalog;

    /**
     * The image every preview is rendered from. While it is null, rows show only their selection
     * state.
     */
    Bitmap sourceBitmap;

    /**
     * Media to handle
     */
    private MediaTransmission mediaTransmission;

    /**
     * Index of the highlighted row. It starts at 0, so the first entry is selected before any tap.
     */
    int selectedIndex;

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new FilterListAdapter(this);
    }

    public static PhotoFiltersFragment newInstance() {
        PhotoFiltersFragment fragment = new PhotoFiltersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Catalog order here is the row order, and every type added must have a case in
        // FilterViewHolder.bind, or binding throws.
        FilterList filters = new FilterList();
        filters.addFilter("原图", FilterType.PIXELATION);
        filters.addFilter("Contrast", FilterType.CONTRAST);
        filters.addFilter("Invert", FilterType.INVERT);
        filters.addFilter("Hue", FilterType.HUE);
        filters.addFilter("Gamma", FilterType.GAMMA);
        filters.addFilter("Sepia", FilterType.SEPIA);
        filters.addFilter("Grayscale", FilterType.GRAYSCALE);
        filters.addFilter("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        filters.addFilter("Emboss", FilterType.EMBOSS);
        filters.addFilter("Posterize", FilterType.POSTERIZE);
        filters.addFilter("Monochrome", FilterType.MONOCHROME);
        filters.addFilter("Vignette", FilterType.VIGNETTE);
        filterCatalog = filters;
        // A bitmap is requested only when the host supplied none, passing the picture path with
        // 100 and 100. With neither a bitmap nor media, the rows show no previews.
        if (sourceBitmap == null && mediaTransmission != null) {
            ((SpiceManager) serviceAgent.getService(BITMAP_SERVICE_KEY)).execute(
                    new BitmapRequest(mediaTransmission.getPictureFilePath(), 100, 100),
                    new FilterBitmapListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_filters, container, false);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        // Both host types are checked independently. If the host is neither, both fields stay
        // unset and onCreate makes no request.
        if (context instanceof MediaHandleActivity) {
            mediaTransmission = ((MediaHandleActivity) context).mediaTransmission;
            sourceBitmap = ((MediaHandleActivity) context).thumbnailSmall;
        }

        if (context instanceof DietHandleActivity) {
            mediaTransmission = ((DietHandleActivity) context).mediaTransmission;
            sourceBitmap = ((DietHandleActivity) context).sourceBitmap;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
