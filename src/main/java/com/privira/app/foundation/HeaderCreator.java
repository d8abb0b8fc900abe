/*
 * Parcelable creator that rebuilds a RecyclerListAdapter.ItemHeader through its Parcel constructor
 * and makes typed arrays of it.
 */
package com.privira.app.foundation;

import android.os.Parcel;
import android.os.Parcelable;

final class HeaderCreator implements Parcelable.Creator<RecyclerListAdapter.ItemHeader> {

  @Override
  public final RecyclerListAdapter.ItemHeader createFromParcel(Parcel parcel) {
    return new RecyclerListAdapter.ItemHeader(parcel);
  }

  @Override
  public final RecyclerListAdapter.ItemHeader[] newArray(int i) {
    return new RecyclerListAdapter.ItemHeader[i];
  }
}
