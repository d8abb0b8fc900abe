package com.privira.app.service.misc;

import com.google.gson.Gson;

/**
 * Gson of the mall service, kept apart from {@link AutoGson} so mall parsing can differ.
 */
public enum MallGson {
    INSTANCE;

    public final Gson gson = new Gson();
}
