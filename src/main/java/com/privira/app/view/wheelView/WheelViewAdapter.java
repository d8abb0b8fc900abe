package com.privira.app.view.wheelView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {

    /**
     * Gets a view for a position outside the data set.
     *
     * @param convertView The old view to reuse.
     * @param parent The parent that this view will eventually be attached to
     * @return the empty item View.
     */
    View getEmptyItemView(View convertView, ViewGroup parent);

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemCount();

    /**
     * Get a View that displays the data at the specified position in the data set.
     *
     * @param index The logical position of the item within the adapter's data set of the item whose view we want.
     * @param convertView The old view to reuse.
     * @param parent  The parent that this view will eventually be attached to
     * @return the wheel item View.
     */
    View getItemView(int index, View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * registerDataSetObserver.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
