package com.privira.app.fragment.checkin;

import android.support.v7.widget.GridLayoutManager;

/**
 * Maps each position to 1 or 3 columns by its key_type, so every display item must carry a
 * key_type.
 */
final class ProgramSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ProgramLayoutManager layoutManager;

    ProgramSpanSizeLookup(ProgramLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    // Titles and history entries span the full row; other items take one column
    @Override
    public int getSpanSize(int position) {
        return (!layoutManager.fragment.displayItems.get(position).get("key_type").equals("type_title")
                && !layoutManager.fragment.displayItems.get(position).get("key_type").equals("type_history")) ? 1 : 3;
    }

}
