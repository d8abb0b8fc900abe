/*
 * Keeps one lazily created cache that loads a font from assets once and then reuses it.
 */
package com.privira.app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {

    private static volatile TypefaceCache instance;

    public Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Double-checked lazy singleton; the field is volatile.
     */
    public static TypefaceCache getInstance() {
        if (instance == null) {
            synchronized (TypefaceCache.class) {
                if (instance == null) {
                    instance = new TypefaceCache();
                }
            }
        }
        return instance;
    }

    public final Typeface getFuturaTypeface(final Context context) {
        final String font = "futura";
        // The first call loads Futura-Condensed.otf from the font asset folder and stores it under
        // the key futura; later calls return that same Typeface and ignore the context.
        Typeface typeface = typefaces.get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/Futura-Condensed.otf");
            typefaces.put(font, typeface);
        }
        return typeface;
    }

}
