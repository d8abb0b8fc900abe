/*
 * Parcelable creator that rebuilds SelectableItem objects from a parcel, so the item list can
 * travel in the fragment's arguments bundle.
 */
package com.privira.app.fragment.course.customized;

import android.os.Parcel;
import android.os.Parcelable;

final class SelectableItemCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new SelectableFragment.SelectableItem(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SelectableFragment.SelectableItem[size];
	}

}
