/*
 * A Gson type token for a list of string-to-string maps, used to read the saved program-name
 * history back in that shape.
 */
package com.privira.app.fragment.checkin;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

final class HistoryTypeToken extends TypeToken<List<HashMap<String, String>>> {
    HistoryTypeToken(ProgramFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final ProgramFragment fragment;
}
