/*
 * Parcelable creator that rebuilds a MemoryCache.Wrapper from a Parcel and makes arrays of the raw
 * Wrapper type.
 */
package com.privira.app.foundation;

import android.os.Parcel;
import android.os.Parcelable;

final class WrapperCreator implements Parcelable.Creator<MemoryCache.Wrapper<?>> {

  @Override
  public final MemoryCache.Wrapper<?> createFromParcel(Parcel parcel) {
    return new MemoryCache.Wrapper<>(parcel);
  }

  @Override
  public final MemoryCache.Wrapper<?>[] newArray(int i) {
    return new MemoryCache.Wrapper[i];
  }
}
