/*
 * Caches values by string key under weak references, so the collector may drop any value. A
 * phantom reference per value, on a shared queue, is enqueued once the value is collected, and
 * each put drains that queue to remove the matching keys; lookups never prune.
 */
package com.privira.foundation.util;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PassiveCacheManager {

    public void put(String key, Object value) {
        _put(key, value);
    }

    public Object get(String key) {
        return _get(key);
    }

    /**
     * Keys come straight from the map, so some may already point at collected values and return
     * null from get.
     */
    public List<String> find(String prefix) {
        List<String> result = new ArrayList<String>();
        for (String key : mCacheReference.keySet()) {
            if (key != null && key.startsWith(prefix)) {
                result.add(key);
            }
        }
        return result;
    }

    private void _put(String key, Object value) {
        // The phantom reference is enqueued after value is collected. The queue then tells cleanup
        // which key to drop.
        mMonitors.add(monitor(key, value));
        mCacheReference.put(key, new WeakReference<Object>(value));
        cleanup();
    }

    private Object _get(String key) {
        // Null means either no such key or a value already collected.
        Object result = null;
        if (mCacheReference.containsKey(key)) {
            WeakReference<Object> value = mCacheReference.get(key);
            if (value != null) {
                result = value.get();
            }
        }
        return result;
    }

    private PhantomReferenceWithKey monitor(String key, Object value) {
        return new PhantomReferenceWithKey(value, mRetained, key);
    }

    private void cleanup() {
        Reference<?> reference = null;
        // poll does not block, so this drains only what the collector has enqueued so far.
        while ((reference = mRetained.poll()) != null) {
            if (reference instanceof PhantomReferenceWithKey) {
                mMonitors.remove(reference);
                mCacheReference.remove(((PhantomReferenceWithKey) reference).key());
            }
        }
    }

    private final HashMap<String, WeakReference<Object>> mCacheReference =
            new HashMap<String, WeakReference<Object>>();
    private final ReferenceQueue<Object> mRetained = new ReferenceQueue<Object>();
    /**
     * Keeps the phantom references reachable; an unreachable reference object may be collected
     * without being enqueued, leaving its key behind.
     */
    private final Set<PhantomReferenceWithKey> mMonitors = new HashSet<PhantomReferenceWithKey>();

    /**
     * A phantom reference's get always returns null, so the key to remove is stored alongside it.
     */
    static class PhantomReferenceWithKey extends PhantomReference<Object> {

        public PhantomReferenceWithKey(Object r, ReferenceQueue<? super Object> q, String key) {
            super(r, q);
            mKey = key;
        }

        public String key() { return mKey; }

        private final String mKey;

    }
}
