/*
 * Immutable place entry with a required name, city, address and list of region strings, offering
 * value equality, hashing and Parcel round-tripping in field order.
 */
package com.privira.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_DianpingPOIItem extends DianpingPOIItem {

    private static final ClassLoader CL = AutoParcel_DianpingPOIItem.class.getClassLoader();

    private final String name;
    private final String city;
    private final String address;
    private final List<String> regions;

    /**
     * All four values are required; any null, including one read from a Parcel, throws a
     * NullPointerException naming the field.
     */
    AutoParcel_DianpingPOIItem(
	    String name,
	    String city,
	    String address,
	    List<String> regions) {
	if (name == null) {
	    throw new NullPointerException("Null name");
	}
	this.name = name;
	if (city == null) {
	    throw new NullPointerException("Null city");
	}
	this.city = city;
	if (address == null) {
	    throw new NullPointerException("Null address");
	}
	this.address = address;
	if (regions == null) {
	    throw new NullPointerException("Null regions");
	}
	// regions keeps the caller's list without copying, so changes made to it afterwards alter this
	// item's equality and hash.
	this.regions = regions;
    }

    @Override
    public String name() {
	return name;
    }

    @Override
    public String city() {
	return city;
    }

    @Override
    public String address() {
	return address;
    }

    @Override
    public List<String> regions() {
	return regions;
    }

    @Override
    public String toString() {
	return "DianpingPOIItem{"
		+ "name=" + name + ", "
		+ "city=" + city + ", "
		+ "address=" + address + ", "
		+ "regions=" + regions
		+ "}";
    }

    @Override
    public boolean equals(Object o) {
	if (o == this) {
	    return true;
	}
	if (o instanceof DianpingPOIItem) {
	    DianpingPOIItem that = (DianpingPOIItem) o;
	    // Regions compare in order, so lists ["A","B"] and ["B","A"] make different items.
	    return (this.name.equals(that.name()))
		    && (this.city.equals(that.city()))
		    && (this.address.equals(that.address()))
		    && (this.regions.equals(that.regions()));
	}
	return false;
    }

    @Override
    public int hashCode() {
	// Fields are mixed in declaration order by multiplying by 1000003 and XORing in each hash,
	// covering the same fields equals compares.
	int h = 1;
	h *= 1000003;
	h ^= name.hashCode();
	h *= 1000003;
	h ^= city.hashCode();
	h *= 1000003;
	h ^= address.hashCode();
	h *= 1000003;
	h ^= regions.hashCode();
	return h;
    }

    public static final Parcelable.Creator<AutoParcel_DianpingPOIItem> CREATOR = new Parcelable.Creator<AutoParcel_DianpingPOIItem>() {
	@Override
	public AutoParcel_DianpingPOIItem createFromParcel(Parcel in) {
	    return new AutoParcel_DianpingPOIItem(in);
	}

	@Override
	public AutoParcel_DianpingPOIItem[] newArray(int size) {
	    return new AutoParcel_DianpingPOIItem[size];
	}
    };

    private AutoParcel_DianpingPOIItem(Parcel in) {
	// The read order must match writeToParcel; the regions value is cast unchecked to
	// List<String>.
	this(
		(String) in.readValue(CL),
		(String) in.readValue(CL),
		(String) in.readValue(CL),
		(List<String>) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	dest.writeValue(name);
	dest.writeValue(city);
	dest.writeValue(address);
	dest.writeValue(regions);
    }

    @Override
    public int describeContents() {
	return 0;
    }
}
