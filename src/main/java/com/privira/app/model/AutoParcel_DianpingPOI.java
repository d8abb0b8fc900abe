/*
 * Immutable wrapper around a required list of DianpingPOIItem businesses, with list-based equality
 * and hashing and Parcel support.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_DianpingPOI extends DianpingPOI {

    private static final ClassLoader CL = AutoParcel_DianpingPOI.class.getClassLoader();

    private final List<DianpingPOIItem> businesses;

    AutoParcel_DianpingPOI(
	    List<DianpingPOIItem> businesses) {
	if (businesses == null) {
	    throw new NullPointerException("Null businesses");
	}
	// The caller's list is kept as is, not copied, so later changes to it show through
	// businesses() and change equals and hashCode.
	this.businesses = businesses;
    }

    @Override
    public List<DianpingPOIItem> businesses() {
	return businesses;
    }

    @Override
    public String toString() {
	return "DianpingPOI{"
		+ "businesses=" + businesses
		+ "}";
    }

    @Override
    public boolean equals(Object o) {
	if (o == this) {
	    return true;
	}
	if (o instanceof DianpingPOI) {
	    DianpingPOI that = (DianpingPOI) o;
	    // List.equals compares element by element in order, so the same items in another order are
	    // not equal.
	    return (this.businesses.equals(that.businesses()));
	}
	return false;
    }

    @Override
    public int hashCode() {
	int h = 1;
	h *= 1000003;
	h ^= businesses.hashCode();
	return h;
    }

    public static final Parcelable.Creator<AutoParcel_DianpingPOI> CREATOR = new Parcelable.Creator<AutoParcel_DianpingPOI>() {
	@Override
	public AutoParcel_DianpingPOI createFromParcel(Parcel in) {
	    return new AutoParcel_DianpingPOI(in);
	}

	@Override
	public AutoParcel_DianpingPOI[] newArray(int size) {
	    return new AutoParcel_DianpingPOI[size];
	}
    };

    private AutoParcel_DianpingPOI(Parcel in) {
	// The list read back is cast unchecked; CL lets the Parcel rebuild its DianpingPOIItem
	// elements.
	this(
		(List<DianpingPOIItem>) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	dest.writeValue(businesses);
    }

    @Override
    public int describeContents() {
	return 0;
    }
}
