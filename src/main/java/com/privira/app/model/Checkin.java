/*
 * Declares a check-in as an abstract value with a date string and a serial string, which Jackson
 * builds through create.
 */
package com.privira.app.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privira.app.model.component.Indexing;

public abstract class Checkin implements Parcelable, Indexing {

    /**
     * Jackson calls this factory with the id, date and serial keys. The id is handed to the
     * implementation, although this class declares no accessor for it.
     */
    @JsonCreator
    public static Checkin create(
            @JsonProperty("id") String id,
            @JsonProperty("date") String date,
            @JsonProperty("serial") String serial) {
        return new AutoParcel_Checkin(id, date, serial);
    }

    @JsonProperty("date")
    public abstract String date();

    @JsonProperty("serial")
    public abstract String serial();

}
