/*
 * Carries the full HashMap<String, String> type so Gson can parse the params JSON into that map.
 */
package com.privira.app.shop;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class ParamsTypeToken extends TypeToken<HashMap<String, String>> {
}
