package com.privira.app.foundation;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store for objects too large or too live to travel in an Intent. put returns a
 * Wrapper holding only the key; the Wrapper is what goes into the Intent or Bundle.
 */
public final class MemoryCache {

    private static final Map<String, Object> entries = new HashMap<>();

    private MemoryCache() {
    }

    public static synchronized <T> Wrapper<T> put(String key, T value) {
        entries.put(key, value);
        return new Wrapper<>(key);
    }

    public static synchronized Object get(String key) {
        return entries.get(key);
    }

    public static synchronized void remove(String key) {
        entries.remove(key);
    }

    public static synchronized void clear() {
        entries.clear();
    }

    public static final class Wrapper<T> implements Parcelable, Serializable {

        public static final Creator<Wrapper<?>> CREATOR = new WrapperCreator();

        public final String key;

        Wrapper(String key) {
            this.key = key;
        }

        Wrapper(Parcel parcel) {
            key = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
        }
    }
}
