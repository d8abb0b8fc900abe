/*
 * Gson-filled error payload of a status code and a message. statusCode() turns a missing code into
 * 0, so callers always get a primitive int.
 */
package com.privira.app.entity;

import com.google.gson.annotations.SerializedName;

public class ErrorMessageEntity {

    @SerializedName("statusCode")
    private Integer statusCode;
    private String message;

    public ErrorMessageEntity() {
    }

    public ErrorMessageEntity(Integer statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    /**
     * The field is boxed so JSON may omit it; when absent, 0 is returned, so a missing code and an
     * explicit 0 look the same.
     */
    public int statusCode() {
        return statusCode != null ? statusCode : 0;
    }

    public String message() {
        return message;
    }
}
