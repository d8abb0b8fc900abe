/*
 * Parcelable creator for TabInfo that reads through TabInfo's package-private Parcel constructor,
 * passing 0 as the marker, and makes typed arrays.
 */
package com.privira.app.foundation;

import android.os.Parcel;
import android.os.Parcelable;

final class TabInfoCreator implements Parcelable.Creator<BaseTabPagerFragment.TabInfo> {
  final BaseTabPagerFragment.TabInfo tabInfo;

  TabInfoCreator(BaseTabPagerFragment.TabInfo tabInfo) {
    this.tabInfo = tabInfo;
  }

  @Override
  public final BaseTabPagerFragment.TabInfo createFromParcel(Parcel parcel) {
    return new BaseTabPagerFragment.TabInfo(parcel, (byte) 0);
  }

  @Override
  public final BaseTabPagerFragment.TabInfo[] newArray(int i) {
    return new BaseTabPagerFragment.TabInfo[i];
  }
}
