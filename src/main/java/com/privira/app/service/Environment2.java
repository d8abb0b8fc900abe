package com.privira.app.service;

/**
 * Server environments; the ordinal is persisted, so keep declaration order.
 */
public enum Environment2 {

    PRODUCTION("api.service.example"),
    SANDBOX("test.service.example");

    public final String host;

    Environment2(final String host) {
        this.host = host;
    }
}
