/*
 * Forwards adapter data-set notifications to the wheel: a change calls updateData(false), and an
 * invalidation calls updateData(true).
 */
package com.privira.app.view.wheelView;

import android.database.DataSetObserver;

final class WheelDataObserver extends DataSetObserver {
    final WheelView wheelView;

    WheelDataObserver(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void onChanged() {
        wheelView.updateData(false);
    }

    @Override
    public final void onInvalidated() {
        wheelView.updateData(true);
    }
}
