/*
 * Keeps the SpiceManager supplied at construction in a private final field.
 */
package com.privira.app.service;

public class SpiceServiceHolder {

    private final com.octo.android.robospice.SpiceManager spiceManager;

    public SpiceServiceHolder(final com.octo.android.robospice.SpiceManager spiceManager) {
        this.spiceManager = spiceManager;
    }
}
