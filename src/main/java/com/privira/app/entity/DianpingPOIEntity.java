/*
 * A place-search result that holds a list of businesses, each an Item with a name, a city, an
 * address and a list of region strings. Both the outer entity and Item are Parcelable, and both
 * use writeValue and readValue with their own class loader. Writing the outer list with writeValue
 * writes each Item as a Parcelable, tagged with its class name, so reading it back depends on a
 * class loader that can find Item.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DianpingPOIEntity implements Parcelable {

    public static class Item implements Parcelable {

        /**
         * Passed to readValue so the regions list and its strings can be rebuilt.
         */
        private static final ClassLoader classLoader = Item.class.getClassLoader();

        private String name;
        private String city;
        private String address;
        private List<String> regions;

        public Item() {
        }

        public Item(String name, String city, String address, List<String> regions) {
            this.name = name;
            this.city = city;
            this.address = address;
            this.regions = regions;
        }

        public String name() {
            return name;
        }

        public String city() {
            return city;
        }

        public String address() {
            return address;
        }

        public List<String> regions() {
            return regions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.name);
            dest.writeValue(this.city);
            dest.writeValue(this.address);
            // writeValue writes a List as a tagged list of values; on reading, the result is an
            // ArrayList that the constructor casts without a check.
            dest.writeValue(this.regions);
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        /**
         * The read order matches writeToParcel: name, city, address, regions.
         */
        Item(Parcel in) {
            this((String) in.readValue(classLoader),
                    (String) in.readValue(classLoader),
                    (String) in.readValue(classLoader),
                    (List<String>) in.readValue(classLoader));
        }
    }

    /**
     * Used when reading the businesses list, whose elements are Item parcelables that need this
     * loader to be found by class name.
     */
    private static final ClassLoader classLoader = DianpingPOIEntity.class.getClassLoader();

    private List<Item> businesses;

    public DianpingPOIEntity() {
    }

    public DianpingPOIEntity(List<Item> businesses) {
        this.businesses = businesses;
    }

    public List<Item> businesses() {
        return businesses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole list is written as one tagged value; a null list reads back as null.
        dest.writeValue(this.businesses);
    }

    public static final Creator<DianpingPOIEntity> CREATOR = new Creator<DianpingPOIEntity>() {
        public DianpingPOIEntity createFromParcel(Parcel source) {
            return new DianpingPOIEntity(source);
        }

        public DianpingPOIEntity[] newArray(int size) {
            return new DianpingPOIEntity[size];
        }
    };

    /**
     * Reached only through CREATOR; the unchecked cast relies on the parcel holding the list that
     * writeToParcel wrote.
     */
    private DianpingPOIEntity(Parcel in) {
        this((List<Item>) in.readValue(classLoader));
    }
}
