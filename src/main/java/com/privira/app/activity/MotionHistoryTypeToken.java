/*
 * Subclassing TypeToken keeps the List<String> type argument at runtime, so Gson can read a JSON
 * string list.
 */
package com.privira.app.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A Gson type token for List<String>.
 */
final class MotionHistoryTypeToken extends TypeToken<List<String>> {

    final AddMotionActivity activity;

    MotionHistoryTypeToken(AddMotionActivity addMotionActivity) {
        activity = addMotionActivity;
    }
}
