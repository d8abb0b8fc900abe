/*
 * Builds a BaseViewHolder of the given type for a parent view.
 */
package com.privira.app.foundation;

import android.view.ViewGroup;

public interface ViewHolderFactory<VH extends BaseViewHolder> {
    VH createViewHolder(ViewGroup parent);
}
