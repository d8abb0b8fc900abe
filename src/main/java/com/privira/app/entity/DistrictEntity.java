/*
 * Models one node of a place tree and parcels it recursively: the nested district and each child
 * are written along with their class, so a whole subtree crosses in one parcel.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One node of the province / city / district tree the address picker shows: the node itself and
 * its children.
 */
public class DistrictEntity implements Parcelable {

    private String districtName;

    private DistrictEntity district;

    private ArrayList<DistrictEntity> children;

    public DistrictEntity() {
    }

    public String getDistrictName() {
        return districtName;
    }

    public DistrictEntity getDistrict() {
        return district;
    }

    public ArrayList<DistrictEntity> getChildren() {
        return children;
    }

    /**
     * Reads in the same order writeToParcel writes (name, nested district, children); changing one
     * side alone misreads every later field.
     */
    protected DistrictEntity(Parcel in) {
        districtName = in.readString();
        district = (DistrictEntity) in.readValue(DistrictEntity.class.getClassLoader());
        // A list written as null comes back as null, not as an empty list, so getChildren can
        // return null.
        children = in.readArrayList(DistrictEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(districtName);
        dest.writeValue(district);
        dest.writeList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DistrictEntity> CREATOR = new Creator<DistrictEntity>() {
        @Override
        public DistrictEntity createFromParcel(Parcel in) {
            return new DistrictEntity(in);
        }

        @Override
        public DistrictEntity[] newArray(int size) {
            return new DistrictEntity[size];
        }
    };
}
