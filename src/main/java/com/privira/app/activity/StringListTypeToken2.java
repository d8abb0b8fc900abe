package com.privira.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A Gson type token for List<String>.
 */
final class StringListTypeToken2 extends TypeToken<List<String>> {

    final AddMotionActivity activity;

    StringListTypeToken2(AddMotionActivity addMotionActivity) {
        activity = addMotionActivity;
    }
}
