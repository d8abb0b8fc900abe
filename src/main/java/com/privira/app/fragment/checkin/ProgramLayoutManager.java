/*
 * Lays out the program list as a three-column grid. The span of each item comes from a lookup that
 * reads the fragment's display list.
 */
package com.privira.app.fragment.checkin;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

final class ProgramLayoutManager extends GridLayoutManager {

    final ProgramFragment fragment;

    ProgramLayoutManager(ProgramFragment fragment, Context context) {
        super(context, 3);
        this.fragment = fragment;
        setSpanSizeLookup(new ProgramSpanSizeLookup(this));
    }

}
