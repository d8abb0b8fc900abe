/*
 * API host per environment; AppEnvironment stores and lists these by ordinal.
 */
package com.privira.app.service;

public enum ServerEnvironment {

    PRODUCTION("api.service.example"),
    SANDBOX("test.service.example");

    public final String host;

    ServerEnvironment(final String host) {
        this.host = host;
    }
}
