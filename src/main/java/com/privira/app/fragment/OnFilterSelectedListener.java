/*
 * A callback that a host activity implements to receive the filter chosen in the strip.
 */
package com.privira.app.fragment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public interface OnFilterSelectedListener {
    public void onFilterSelected(GPUImageFilter filter);
}
