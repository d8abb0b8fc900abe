package com.privira.app.service;

/**
 * Wraps the given spice manager.
 */
public class SpiceServiceHolder {

    private final com.octo.android.robospice.a_2 spiceManager;

    public SpiceServiceHolder(final com.octo.android.robospice.a_2 spiceManager) {
        this.spiceManager = spiceManager;
    }
}
