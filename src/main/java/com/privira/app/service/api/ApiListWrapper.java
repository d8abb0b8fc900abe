package com.privira.app.service.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class ApiListWrapper<T> {

    /**
     * Gson fills this from the JSON "result" array; it stays null if that key is absent.
     * Jackson (the older API's models) reads the same key.
     */
    @SerializedName("result")
    @JsonProperty("result")
    private T[] result;

    public T[] unwrap() {
        return result;
    }
}
