/*
 * Parcelable creator that rebuilds a RecyclerListAdapter.ItemFooter through its Parcel constructor
 * and makes typed arrays of it.
 */
package com.privira.app.foundation;

import android.os.Parcel;
import android.os.Parcelable;

final class FooterCreator implements Parcelable.Creator<RecyclerListAdapter.ItemFooter> {

  @Override
  public final RecyclerListAdapter.ItemFooter createFromParcel(Parcel parcel) {
    return new RecyclerListAdapter.ItemFooter(parcel);
  }

  @Override
  public final RecyclerListAdapter.ItemFooter[] newArray(int i) {
    return new RecyclerListAdapter.ItemFooter[i];
  }
}
