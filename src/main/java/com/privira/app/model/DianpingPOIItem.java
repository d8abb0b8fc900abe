/*
 * Holds one element of the businesses list: a name, a city, an address and a list of region
 * strings, each read from the JSON key of the same name.
 */
package com.privira.app.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.JsonObject;

import java.util.List;

public abstract class DianpingPOIItem implements Parcelable, JsonObject {

    /**
     * No parameter is checked here. Whatever Jackson supplies, including null for a missing key,
     * is handed to AutoParcel_DianpingPOIItem.
     */
    @JsonCreator
    public static DianpingPOIItem create(
            @JsonProperty("name") String name,
            @JsonProperty("city") String city,
            @JsonProperty("address") String address,
            @JsonProperty("regions") List<String> regions) {
        return new AutoParcel_DianpingPOIItem(name, city, address, regions);
    }

    public abstract String name();

    public abstract String city();

    public abstract String address();

    public abstract List<String> regions();

}
