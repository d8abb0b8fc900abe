/*
 * Subclassing TypeToken keeps ArrayList<String> at runtime, so Gson can read the saved history
 * back as strings.
 */
package com.privira.app.community.relation;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class HistoryListTypeToken extends TypeToken<ArrayList<String>> {

    final ChooseAtFragment fragment;

    HistoryListTypeToken(ChooseAtFragment fragment) {
        this.fragment = fragment;
    }
}
