package com.privira.app.entity;

/**
 * Plain status answer of the account and statistic calls; what a statusCode means depends on the
 * call.
 */
public class ResponseEntity {

    private int statusCode;

    public int statusCode() {
        return statusCode;
    }
}
