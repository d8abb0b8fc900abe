/*
 * Rx Func1 that ignores its input and returns the category given at construction, the same
 * instance on every call.
 */
package com.privira.app.service;

import com.privira.app.entity.PushCategoryEntity;

public final class PushCategoryProvider implements rx.functions.Func1 {

    final PushCategoryEntity category;

    public PushCategoryProvider(final PushCategoryEntity category) {
        this.category = category;
    }

    @Override
    public final Object call(final Object ignored) {
        return this.category;
    }
}
