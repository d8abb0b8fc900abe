/*
 * Wraps the list found under the JSON key "businesses", with each element a DianpingPOIItem, and
 * Jackson builds it through create.
 */
package com.privira.app.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.JsonObject;

import java.util.List;

public abstract class DianpingPOI implements Parcelable, JsonObject {

    @JsonCreator
    public static DianpingPOI create(@JsonProperty("businesses") List<DianpingPOIItem> businesses) {
        return new AutoParcel_DianpingPOI(businesses);
    }

    public abstract List<DianpingPOIItem> businesses();

}
