package com.privira.app.service.api;

import com.google.gson.annotations.SerializedName;

public class ApiListWrapper<T> {

    /**
     * Gson fills this from the JSON "result" array; it stays null if that key is absent.
     */
    @SerializedName("result")
    private T[] result;

    public T[] unwrap() {
        return result;
    }
}
